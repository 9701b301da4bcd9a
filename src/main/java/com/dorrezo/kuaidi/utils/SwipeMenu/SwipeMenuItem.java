package com.dorrezo.kuaidi.utils.SwipeMenu;

import android.content.Context;

/**
 * 侧滑菜单项：背景、图标（资源 id）、宽度和左右内边距（像素）
 */
public class SwipeMenuItem {
    private Context mContext;
    int background;
    int icon;
    int width;
    int left;
    int right;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setBackground(int resId) {
        background = resId;
    }

    public void setIcon(int resId) {
        icon = resId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }
}
