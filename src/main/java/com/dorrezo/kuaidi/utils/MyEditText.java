/*
 * EditText subclass that adds no behaviour; its two constructors let it be built in code or
 * inflated from XML.
 */
package com.dorrezo.kuaidi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 单号输入框
 */
public class MyEditText extends EditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
