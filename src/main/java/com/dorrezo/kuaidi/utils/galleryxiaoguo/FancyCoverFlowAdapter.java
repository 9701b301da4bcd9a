/*
 * BaseAdapter whose getView is final and forwards each call unchanged to getCoverFlowItem, the
 * only hook subclasses implement.
 */
package com.dorrezo.kuaidi.utils.galleryxiaoguo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * FancyCoverFlow 的适配器，子类只需实现 getCoverFlowItem
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public final View getView(int i, View reusableView, ViewGroup viewGroup) {
        return getCoverFlowItem(i, reusableView, viewGroup);
    }

    public abstract View getCoverFlowItem(int i, View reusableView, ViewGroup parent);
}
