/*
 * GridView that measures the full height of all its rows, so that every item shows when it sits
 * inside a scrolling parent.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部条目的 GridView，用于嵌套在 ScrollView 中
 */
public class MeasureGridview extends GridView {
    public MeasureGridview(Context context) {
        super(context);
    }

    public MeasureGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large limit lets GridView grow to all its rows, and the
        // shift keeps that limit within MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
