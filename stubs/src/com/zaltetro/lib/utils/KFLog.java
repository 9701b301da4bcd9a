// Stand-in for the customer-service chat SDK (com.zaltetro): debug log.
package com.zaltetro.lib.utils;

import android.util.Log;

public class KFLog {
    public static void d(String msg) {
        Log.d("KFLog", msg);
    }
}
