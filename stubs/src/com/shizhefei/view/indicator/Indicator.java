// Stand-in for shizhefei's ViewPagerIndicator: a tab strip that IndicatorViewPager fills and keeps in step with its pager.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

public interface Indicator {

    interface TabSource {
        int getCount();

        View getViewForTab(int position, View convertView, ViewGroup container);
    }

    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    void setTabs(TabSource source);

    void setCurrentItem(int position);

    void setOnItemSelectListener(OnItemSelectedListener listener);
}
