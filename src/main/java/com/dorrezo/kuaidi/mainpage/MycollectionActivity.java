/*
 * Shows the favourites as two swipeable tabs. onCreate picks the theme from the isday preference,
 * wires two back controls, and joins a ScrollIndicatorView to a ViewPager through
 * IndicatorViewPager. The names array sets the tab count and labels. Page 0 gets a courier
 * fragment and the other page an outlet fragment. onResume reloads the background image each time
 * the screen returns, so a wallpaper change made elsewhere shows up here.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.fragment.MycollectioncourierFragment;
import com.dorrezo.kuaidi.fragment.MycollectionnetsFragment;
import com.dorrezo.kuaidi.utils.Constant;

/**
 * 我的收藏: favourite couriers and outlets in two tabs (Api/User/myFavorite, loaded by the tab
 * fragments).
 */
public class MycollectionActivity extends FragmentActivity {
    /**
     * Its length is the page count. Adding a label without a new branch in getFragmentForPage
     * would give that page another outlets fragment.
     */
    private String[] names = {"快递员", "快递网点"};
    private ImageView ivMyexpressbackground;
    private LayoutInflater inflate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences mySharedPreferences5 = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // A missing preference counts as "0", that is day. The flag is final because the tab
        // adapter below reads it.
        final boolean day = mySharedPreferences5.getString("isday", "0").equals("0");
        // The theme must be set before setContentView to affect the inflated layout.
        setTheme(day ? R.style.DeliveryActivity1 : R.style.DeliveryActivity2);
        setContentView(R.layout.mycollection);
        ivMyexpressbackground = (ImageView) findViewById(R.id.ivMyexpressbackground);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.ivMycollectionback).setOnClickListener(back);
        findViewById(R.id.rlEncyclopedia).setOnClickListener(back);
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        // Draws the selection bar under the current tab in RGB(44, 180, 204).
        indicator.setScrollBar(new ColorBar(this, Color.rgb(44, 180, 204), 5));
        // The selected tab's colour is tab_top_text_2 in both themes; the other colour follows the
        // day flag.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, R.color.tab_top_text_2,
                day ? R.color.color333 : R.color.tab_top_text_1));
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        // With two pages, a limit of 2 keeps both fragments alive once created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        inflate = LayoutInflater.from(getApplicationContext());
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return names.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // A recycled tab view is reused. Only the first call for a tab inflates tab_top.
                if (convertView == null) {
                    convertView = inflate.inflate(R.layout.tab_top, container, false);
                }
                // The cast requires tab_top's root view to be a TextView.
                TextView textView = (TextView) convertView;
                textView.setText(names[position]);
                textView.setPadding(20, 0, 20, 0);
                textView.setTextColor(getResources().getColor(day ? R.color.tabchange_day : R.color.tab_top_selector));
                return convertView;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                // Any position other than 0 gets the outlets fragment.
                return position == 0 ? new MycollectioncourierFragment() : new MycollectionnetsFragment();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wallpaper, or the day / night default, as on the other tab screens.
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // An empty usewallpager means no custom wallpaper. The day or night built-in background is
        // loaded; otherwise the image at the stored USEPATH is loaded.
        if (mySharedPreferences.getString("usewallpager", "").equals("")) {
            if (mySharedPreferences.getString("isday", "0").equals("0")) {
                Glide.with(this).load(Constant.BACKGROUNDRESOURCER).centerCrop().into(ivMyexpressbackground);
            } else {
                Glide.with(this).load(Constant.BACKGROUNDRESOURCE).centerCrop().into(ivMyexpressbackground);
            }
        } else {
            Glide.with(this).load(mySharedPreferences.getString("USEPATH", "")).centerCrop().into(ivMyexpressbackground);
        }
    }
}
