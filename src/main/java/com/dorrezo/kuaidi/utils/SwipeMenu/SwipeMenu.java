package com.dorrezo.kuaidi.utils.SwipeMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，菜单项按添加顺序编号
 */
public class SwipeMenu {
    private List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
