package com.dorrezo.kuaidi.utils.SwipeMenu;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
