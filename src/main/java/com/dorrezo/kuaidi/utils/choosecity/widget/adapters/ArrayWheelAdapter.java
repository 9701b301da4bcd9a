/*
 * Wraps an array for WheelView: the count is the array length, and a row's text is the element's
 * toString, or "" for a null element.
 */
package com.dorrezo.kuaidi.utils.choosecity.widget.adapters;

import android.content.Context;

/**
 * 数组数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        return items[index] == null ? "" : items[index].toString();
    }
}
