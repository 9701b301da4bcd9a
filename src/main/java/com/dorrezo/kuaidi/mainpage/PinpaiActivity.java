/*
 * Shows a three-tab pager of courier, outlet and phone directory pages under a header whose title
 * text also works as a brand filter button. On the first two tabs, tapping the title opens
 * ChoosepinpaiActivity with that fragment's static address and coordinates. onActivityResult then
 * refreshes the title from the public static brand fields and asks the matching fragment to reload
 * its first page. Fragment references come from getFragmentForPage and from onAttachFragment, so
 * results and permission callbacks reach the live fragment instances. The static brand fields are
 * reset in onCreate and the lat flags in onPause.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.fragment.CheckexpressoutletsFragment;
import com.dorrezo.kuaidi.fragment.CourierFragment;
import com.dorrezo.kuaidi.fragment.PhonenumberFragment;
import com.dorrezo.kuaidi.utils.Constant;

import java.util.ArrayList;

public class PinpaiActivity extends FragmentActivity {

    /**
     * Tab titles; size is taken from this array's length, so the pager has exactly three pages and
     * getViewForTab indexes into it by position.
     */
    private String[] names = {"快递员", "快递网点", "电话大全"};
    private ImageView ivMycollectionback, ivMyexpressbackground;
    private TextView tvMycollectionexpress, tvMycollectiontitle;
    /**
     * Public static brand label and code for the courier tab, readable from other classes; the
     * label is what the header title shows while the first tab is selected.
     */
    public static String kuaidiyuan = "品牌筛选", kuaidiyuancode = "all";
    public static String wangdian = "品牌筛选", wangdiancode = "all";
    CourierFragment fragment1;
    CheckexpressoutletsFragment fragment2;
    /**
     * Index of the selected tab, kept current by the page change listener; it decides which
     * chooser the title opens. It starts at 0 to match the pager's first page.
     */
    private int mWhichpage = 0;

    private ScrollIndicatorView indicator;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * Both flags go back to "0" in onPause, so a keyword-based reload only applies while this
     * screen stays in front.
     */
    public static String kuaidiyuanlat = "0", wangdianlat = "0";//0默认是自定位，不是0是关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so that the inflated layout uses it; an
        // "isday" value of "0" (also the default when unset) means the day style.
        SharedPreferences mySharedPreferences5 = getSharedPreferences("login", Activity.MODE_PRIVATE);
        if (mySharedPreferences5.getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        setContentView(R.layout.pinpai);
        // Static values outlive the activity, so each new instance clears them and starts with no
        // brand filter.
        kuaidiyuan = "品牌筛选";
        kuaidiyuancode = "all";
        wangdian = "品牌筛选";
        wangdiancode = "all";
        ivMyexpressbackground = findViewById(R.id.ivMyexpressbackground);
        ivMycollectionback = findViewById(R.id.ivMycollectionback);
        tvMycollectionexpress = findViewById(R.id.tvMycollectionexpress);

        ViewPager viewPager = findViewById(R.id.moretab_viewPager);
        indicator = findViewById(R.id.moretab_indicator);
        indicator.setScrollBar(new ColorBar(this, Color.rgb(0x2c, 0xb4, 0xcc), 5));
        RelativeLayout rlEncyclopedia = findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tab text colors depend on day or night mode; the selected color is the same in both
        // modes, and only the unselected color changes.
        int selectColorId;
        int unSelectColorId;
        if (mySharedPreferences5.getString("isday", "0").equals("0")) {
            unSelectColorId = R.color.color333;
            selectColorId = R.color.tab_top_text_2;
        } else {
            unSelectColorId = R.color.tab_top_text_1;
            selectColorId = R.color.tab_top_text_2;

        }
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, selectColorId, unSelectColorId));
        tvMycollectionexpress.setText(kuaidiyuan);
        // With three pages, a limit of 3 keeps every fragment alive, so fragment1 and fragment2
        // stay attached while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Keeps mWhichpage and the header title in step with the pager; the phone directory tab
        // has no filter, so it shows the default label.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                mWhichpage = currentItem;
                if (currentItem == 0) {
                    tvMycollectionexpress.setText(kuaidiyuan);

                } else if (currentItem == 1) {
                    tvMycollectionexpress.setText(wangdian);
                } else {
                    tvMycollectionexpress.setText("品牌筛选");
                }
            }
        });
        ivMycollectionback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title click uses request codes 666 and 667, which onActivityResult pairs with result
        // codes 6666 and 6667 to tell the two tabs apart.
        tvMycollectionexpress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWhichpage == 0) {

                    tvMycollectionexpress.setText(kuaidiyuan);
                    Intent in = new Intent();
                    in.setClass(PinpaiActivity.this, ChoosepinpaiActivity.class);
                    // Address and coordinates come from the courier fragment's static fields, so
                    // the chooser searches around the fragment's current location.
                    in.putExtra("address", CourierFragment.courieraddress);
                    in.putExtra("type", "postman");
                    in.putExtra("lat", CourierFragment.latitude);
                    in.putExtra("lng", CourierFragment.longitude);
                    startActivityForResult(in, 666);
                } else if (mWhichpage == 1) {
                    tvMycollectionexpress.setText(wangdian);
                    Intent in = new Intent();
                    in.setClass(PinpaiActivity.this, ChoosepinpaiActivity.class);
                    in.putExtra("address", CheckexpressoutletsFragment.checkaddress);
                    in.putExtra("type", "station");
                    in.putExtra("lat", CheckexpressoutletsFragment.latitude);
                    in.putExtra("lng", CheckexpressoutletsFragment.longitude);
                    startActivityForResult(in, 667);

                } else {
                    tvMycollectionexpress.setText("品牌筛选");

                }
            }
        });
    }


    /**
     * A recreated activity starts with null fragment fields, so restored fragments have to be
     * captured here, or onActivityResult would dereference null.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments restored by the fragment manager are not created through getFragmentForPage.
        if (fragment instanceof CourierFragment) {
            fragment1 = (CourierFragment) fragment;
        } else if (fragment instanceof CheckexpressoutletsFragment) {
            fragment2 = (CheckexpressoutletsFragment) fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: a courier brand is picked and kuaidiyuanlat is still "0", so page 1 reloads
        // through getPostmanList using coordinates; any other value uses the variant without
        // latitude and longitude.
        if (requestCode == 666 && resultCode == 6666) {
            tvMycollectionexpress.setText(kuaidiyuan);
            if (kuaidiyuanlat.equals("0")) {
                fragment1.getPostmanList(1, this, true);
            } else {
                fragment1.getPostmanListnolalong(1, this, true);
            }
        } else if (requestCode == 667 && resultCode == 6667) {
            tvMycollectionexpress.setText(wangdian);
            if (wangdianlat.equals("0")) {
                fragment2.getStationList(1, this, true);
            } else {
                fragment2.getStationListnolalong(1, this, true);
            }
        } else if (requestCode == 250 && resultCode == 251) {//快递员选择关键字回调
            String etstr = data.getStringExtra("etstr");
            String area = data.getStringExtra("area");
            String keywords = data.getStringExtra("keywords");
            String mCurrentProviceName = data.getStringExtra("mCurrentProviceName");
            String mCurrentCityName = data.getStringExtra("mCurrentCityName");
            String mCurrentDistrictName = data.getStringExtra("mCurrentDistrictName");
            fragment1.showSelectedResult(etstr, area, keywords, mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);

        } else if (requestCode == 350 && resultCode == 251) {//网点选择关键字回调
            String etstr = data.getStringExtra("etstr");
            String area = data.getStringExtra("area");
            String keywords = data.getStringExtra("keywords");
            String mCurrentProviceName = data.getStringExtra("mCurrentProviceName");
            String mCurrentCityName = data.getStringExtra("mCurrentCityName");
            String mCurrentDistrictName = data.getStringExtra("mCurrentDistrictName");
            fragment2.showSelectedResult(etstr, area, keywords, mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
        }
    }


    /**
     * Supplies both the tab views and the page fragments to the indicator pager.
     */
    private class MyAdapter extends IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // size is a field of the outer activity declared below the adapter; it is initialized
            // from names.length, which is 3.
            return size;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside names even if a position past the last title is
            // requested.
            textView.setText(names[position % names.length]);
            textView.setPadding(20, 0, 20, 0);
            // The mode is read again for each tab view; day tabs use tabchange_day and night tabs
            // use tab_top_selector.
            SharedPreferences mySharedPreferences5 = getSharedPreferences("login", Activity.MODE_PRIVATE);
            if (mySharedPreferences5.getString("isday", "0").equals("0")) {
                setTheme(R.style.DeliveryActivity1);
                textView.setTextColor(getResources().getColor(R.color.tabchange_day));

            } else {
                textView.setTextColor(getResources().getColor(R.color.tab_top_selector));

            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each call builds a fresh fragment and repoints fragment1 or fragment2 at it;
            // positions outside 0 to 2 yield null, but getCount never exceeds 3.
            Fragment fragment = null;
            if (position == 0) {
                fragment1 = new CourierFragment();
                fragment = fragment1;
            } else if (position == 1) {
                fragment2 = new CheckexpressoutletsFragment();
                fragment = fragment2;
            } else if (position == 2) {
                PhonenumberFragment fragment3 = new PhonenumberFragment();
                fragment = fragment3;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no existing page keeps its position, so pages are
            // requested again whenever the data set is reported as changed.
            return PagerAdapter.POSITION_NONE;
        }

    }

    /**
     * Page count shared with getCount; it is set from names so that the titles and the pages
     * always agree.
     */
    private int size = names.length;

    private OnCheckedChangeListener onCheckedChangeListener = new OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            indicator.setSplitAuto(isChecked);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // An empty "usewallpager" means no custom wallpaper, so the built-in day or night
        // background is shown; otherwise the image at the stored "USEPATH" is loaded. Doing this
        // in onResume picks up changes made while the user was on another screen.
        if (mySharedPreferences.getString("usewallpager", "").equals("")) {
            if (mySharedPreferences.getString("isday", "0").equals("0")) { //白天
                Glide.with(this).load(Constant.BACKGROUNDRESOURCER).centerCrop().into(ivMyexpressbackground);
            } else {
                Glide.with(this).load(Constant.BACKGROUNDRESOURCE).centerCrop().into(ivMyexpressbackground);
            }
        } else {
            Glide.with(this).load(mySharedPreferences.getString("USEPATH", "")).centerCrop().into(ivMyexpressbackground);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Returns both tabs to coordinate-based reloading once the screen is left.
        kuaidiyuanlat = "0";
        wangdianlat = "0";
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 123 carries the location permission result; if permission is granted,
            // the courier fragment retries locating, and otherwise a toast reports that location
            // permission is missing.
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    fragment1.location();

                } else {
                    Toast.makeText(this, "没有定位权限!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragments' static lists would outlive this screen, so they are replaced with empty
        // lists and the next visit starts without old results.
        CourierFragment.list = new ArrayList<>();
        CheckexpressoutletsFragment.list = new ArrayList<>();
    }
}
