/*
 * ListView that measures the full height of all its items, so that every row shows when it sits
 * inside a scrolling parent.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部条目的 ListView，用于嵌套在 ScrollView 中
 */
public class MeasureListview extends ListView {
    public MeasureListview(Context context) {
        super(context);
    }

    public MeasureListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large limit lets ListView grow to all its items, and the
        // shift keeps that limit within MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
