package com.dorrezo.kuaidi.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void doToast(Context context, String msg, boolean isLong) {
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
