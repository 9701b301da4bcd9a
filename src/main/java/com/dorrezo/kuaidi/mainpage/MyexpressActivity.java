/*
 * Shows two switchable sets of four tabbed fragment pages. Each set is a ViewPager linked to a
 * ScrollIndicatorView, and two header texts swap which set is visible. An intent extra picks the
 * starting set, and another shows a short-lived import dialog. The theme, tab colours and
 * background all come from the "login" shared preferences. The second set keeps references to its
 * second and third page fragments, taken in getFragmentForPage and onAttachFragment, so that
 * onActivityResult and its page-change listener can call refresh on them, gated by the static
 * refresh flags.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.fragment.MyexpressallFragment;
import com.dorrezo.kuaidi.fragment.MyexpressnotsignforFragment;
import com.dorrezo.kuaidi.fragment.MyexpresssignforFragment;
import com.dorrezo.kuaidi.fragment.MyexpresssubscribeFragment;
import com.dorrezo.kuaidi.fragment.Myreservation1Fragment;
import com.dorrezo.kuaidi.fragment.Myreservation2Fragment;
import com.dorrezo.kuaidi.fragment.Myreservation3Fragment;
import com.dorrezo.kuaidi.fragment.Myreservation4Fragment;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportsuccessDialog;

public class MyexpressActivity extends FragmentActivity {
    /**
     * Tab labels for the first pager, indexed by page position; getViewForTab reads them modulo
     * the array length.
     */
    private String[] names = {"全部", "我的订阅", "已签收", "未签收"};
    /**
     * Tab labels for the second pager, read by MyAdapter1 at the same positions as the fragments
     * it builds.
     */
    private String[] names1 = {"我的订阅", "待取件", "运输中", "已送达"};
    private LayoutInflater inflate;
    private LayoutInflater inflate1;
    private ScrollIndicatorView indicator;
    private IndicatorViewPager indicatorViewPager;
    private ScrollIndicatorView indicator1;
    private IndicatorViewPager indicatorViewPager1;
    private LinearLayout llmoretab_indicator;
    private LinearLayout llmoretab_indicator1;
    private ImageView ivMycollectionback;
    /**
     * Set by a result code of 13 in onActivityResult and cleared once fragment1 has been
     * refreshed, either directly or from the page-change listener.
     */
    private boolean isRefresh;
    private TextView tvMycollectionexpress;
    private TextView tvMycollectionappoint;
    private ImageView ivMyexpressbackground;
    /**
     * True while the first pager set is showing. The two header click handlers only act when it
     * differs from the side clicked, so repeated clicks on the current side do nothing.
     */
    private boolean ismyexpressorappoint = true;
    /**
     * Static, so it outlives this instance. It becomes "2" once page 2 of the second pager has
     * been selected, and only then can a pending isRefresh trigger fragment1.refresh() on a later
     * change to that page. onDestroy puts it back to "1".
     */
    public static String isrefresh = "1";
    /**
     * Static flag; while it is "1", the next selection of page 1 in the second pager resets it to
     * "0" and refreshes fragment2. Nothing in this class sets it to "1".
     */
    public static String refreshone = "0";
    /**
     * Page 2 of the second pager. It is assigned in MyAdapter1 or onAttachFragment and stays null
     * until that page exists.
     */
    Myreservation3Fragment fragment1;
    Myreservation2Fragment fragment2;
    private OrderimportsuccessDialog orderimportsuccessDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so that the inflated layout uses it; "isday"
        // equal to "0", or missing, selects DeliveryActivity1.
        SharedPreferences mySharedPreferences5 = getSharedPreferences("login", Activity.MODE_PRIVATE);
        if (mySharedPreferences5.getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        setContentView(R.layout.activity_moretab);
        Intent in = getIntent();
        // A non-zero "size" extra shows a dialog built with that count as text. The dialog can be
        // dismissed by touch and closes on its own after 2000 ms.
        int size = in.getIntExtra("size", 0);
        ismyexpressorappoint = in.getBooleanExtra("expressoryuyue", true);

        if (size != 0) {
            orderimportsuccessDialog = new OrderimportsuccessDialog(MyexpressActivity.this, size + "");
            orderimportsuccessDialog.onCreateView();
            orderimportsuccessDialog.autoDismiss(true);
            orderimportsuccessDialog.autoDismissDelay(2000);
            orderimportsuccessDialog.setUiBeforShow();
            orderimportsuccessDialog.setCanceledOnTouchOutside(true);
            orderimportsuccessDialog.setCancelable(true);
            orderimportsuccessDialog.show();
        }

        ToggleButton toggleButton = (ToggleButton) findViewById(R.id.toggleButton1);
        llmoretab_indicator = (LinearLayout) findViewById(R.id.llmoretab_indicator);
        llmoretab_indicator1 = (LinearLayout) findViewById(R.id.llmoretab_indicator1);
        tvMycollectionexpress = (TextView) findViewById(R.id.tvMycollectionexpress);
        tvMycollectionappoint = (TextView) findViewById(R.id.tvMycollectionappoint);
        ivMyexpressbackground = (ImageView) findViewById(R.id.ivMyexpressbackground);
        ivMycollectionback = (ImageView) findViewById(R.id.ivMycollectionback);
        ivMycollectionback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        indicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        // Both indicators get the same coloured slide bar.
        indicator.setScrollBar(new ColorBar(this, Color.rgb(44, 180, 204), 5));
        final ViewPager viewPager1 = (ViewPager) findViewById(R.id.moretab_viewPager1);
        indicator1 = (ScrollIndicatorView) findViewById(R.id.moretab_indicator1);
        indicator1.setScrollBar(new ColorBar(this, Color.rgb(44, 180, 204), 5));
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The selected colour is the same in both modes; only the unselected tab text colour
        // depends on "isday".
        int selectColorId;int unSelectColorId;
        if (mySharedPreferences5.getString("isday", "0").equals("0")) {
            selectColorId=R.color.tab_top_text_2;
            unSelectColorId=R.color.color333;
        } else {
            selectColorId=R.color.tab_top_text_2;
            unSelectColorId=R.color.tab_top_text_1;
        }

        indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, selectColorId, unSelectColorId));
        indicator1.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, selectColorId, unSelectColorId));
        // A limit of 5 covers all four pages on either side of any page, so every page is created
        // up front and kept alive. fragment1 and fragment2 are then set as soon as the adapter is
        // attached and stay bound to live pages.
        viewPager.setOffscreenPageLimit(5);
        viewPager1.setOffscreenPageLimit(5);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        // Both adapters share the activity's support FragmentManager, and each hands out fresh
        // fragment instances per position.
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        indicatorViewPager1 = new IndicatorViewPager(indicator1, viewPager1);
        inflate1 = LayoutInflater.from(getApplicationContext());
        indicatorViewPager1.setAdapter(new MyAdapter1(getSupportFragmentManager()));
        // Only the second pager has a listener; it drives the deferred refreshes of its pages 1
        // and 2.
        indicatorViewPager1.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // For example, after result code 13 while page 0 is current, isRefresh is true. If
                // page 2 was selected earlier, so that isrefresh is "2", switching to page 2 here
                // clears isRefresh and refreshes fragment1. On a first visit, isrefresh is still
                // "1" and no refresh runs.
                if (currentItem == 2 && isRefresh && isrefresh.equals("2")) {
                    isRefresh = false;
                    fragment1.refresh(); //刷新
                }
                // Marking the first visit comes after the check above, so the visit that sets "2"
                // does not itself refresh.
                if (currentItem == 2) {
                    isrefresh = "2";
                }
                // refreshone is reset before refresh() runs, so a later return to page 1 does not
                // refresh again unless the flag is set to "1" once more.
                if (currentItem == 1 && refreshone.equals("1")) {
                    refreshone = "0";
                    fragment2.refresh();
                }


            }
        });

        //是否进入预约tab
        if (!ismyexpressorappoint) {
            ismyexpressorappoint = false;
            // Applies the same header styling and visibility swap as the appointment click
            // handler, for when the intent asked to start on the second set.
            tvMycollectionexpress.setBackgroundResource(R.drawable.myexpresscorner);
            tvMycollectionexpress.setTextColor(getResources().getColor(R.color.dialogblue));
            tvMycollectionappoint.setBackgroundResource(R.drawable.myappointment);
            tvMycollectionappoint.setTextColor(getResources().getColor(R.color.white));
            llmoretab_indicator.setVisibility(View.INVISIBLE);
            llmoretab_indicator1.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
            viewPager1.setVisibility(View.VISIBLE);
        }


        // The toggle only changes the first indicator's split mode; the second indicator is left
        // as it is.
        toggleButton.setOnCheckedChangeListener(onCheckedChangeListener);
        //我的快递
        tvMycollectionexpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the first set: header styles swap and the first indicator and pager become
                // visible. The second set is made INVISIBLE rather than GONE, so it keeps its
                // layout space and pages.
                if (!ismyexpressorappoint) {
                    ismyexpressorappoint = true;
                    tvMycollectionexpress.setBackgroundResource(R.drawable.myexpresscornerselect);
                    tvMycollectionexpress.setTextColor(getResources().getColor(R.color.white));
                    tvMycollectionappoint.setBackgroundResource(R.drawable.myappointmentselect);
                    tvMycollectionappoint.setTextColor(getResources().getColor(R.color.dialogblue));
                    llmoretab_indicator.setVisibility(View.VISIBLE);
                    llmoretab_indicator1.setVisibility(View.INVISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    viewPager1.setVisibility(View.INVISIBLE);
                }


            }
        });
        //我的预约
        tvMycollectionappoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the handler above: hides the first indicator and pager and shows the
                // second set.
                if (ismyexpressorappoint) {
                    ismyexpressorappoint = false;
                    tvMycollectionexpress.setBackgroundResource(R.drawable.myexpresscorner);
                    tvMycollectionexpress.setTextColor(getResources().getColor(R.color.dialogblue));
                    tvMycollectionappoint.setBackgroundResource(R.drawable.myappointment);
                    tvMycollectionappoint.setTextColor(getResources().getColor(R.color.white));
                    llmoretab_indicator.setVisibility(View.INVISIBLE);
                    llmoretab_indicator1.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.INVISIBLE);
                    viewPager1.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //背景
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // The background is reloaded on every resume, so wallpaper or day/night changes made
        // elsewhere show up when returning here. With an empty "usewallpager", one of two Constant
        // images is chosen by "isday".
        if (mySharedPreferences.getString("usewallpager", "").equals("")) {
            if (mySharedPreferences.getString("isday", "0").equals("0")) {
                Glide.with(MyexpressActivity.this).load(Constant.BACKGROUNDRESOURCER).centerCrop().into(ivMyexpressbackground);
            } else {
                Glide.with(MyexpressActivity.this).load(Constant.BACKGROUNDRESOURCE).centerCrop().into(ivMyexpressbackground);
            }

        } else {
            // A non-empty "usewallpager" loads whatever "USEPATH" holds; an empty path is passed
            // to Glide as is.
            Glide.with(MyexpressActivity.this).load(mySharedPreferences.getString("USEPATH", "")).centerCrop().into(ivMyexpressbackground);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 13 arms a refresh of the third reservation page and jumps there without
        // animation. That page change runs the listener that calls fragment1.refresh(); if the
        // page is already current, the refresh is done directly.
        if (resultCode == 13) {
            isRefresh = true;
            if (indicatorViewPager1.getCurrentItem() == 2) {
                // Already on that page, so no page change fires; refresh here instead.
                isRefresh = false;
                fragment1.refresh();
            } else {
                indicatorViewPager1.setCurrentItem(2, false);
            }
        }
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // setSplitAuto receives the toggle state directly, so checking and unchecking switch
            // the first indicator's tab layout back and forth.
            indicator.setSplitAuto(isChecked);
        }
    };

    /**
     * Page count for both adapters, kept equal to the four labels and the four positions each
     * getFragmentForPage handles; any other position would yield a null fragment.
     */
    private int size = 4;

    /**
     * Adapter for the first pager: four express-list fragments plus their text tabs.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused and only its text, padding and colour are reset; a new
            // one is inflated from tab_top, which must have a TextView as its root for the cast
            // below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }

            TextView textView = (TextView) convertView;

            textView.setText(names[position % names.length]);
            textView.setPadding(20, 0, 20, 0);
            // The tab text colour follows "isday": "0" gives tabchange_day, anything else gives
            // tab_top_selector.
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
            // Each call builds a new fragment, and no references are kept for this pager, so
            // nothing outside this adapter can refresh its pages.
            Fragment fragment = null;
            if (position == 0) {
                fragment = new MyexpressallFragment();
            } else if (position == 1) {
                fragment = new MyexpresssubscribeFragment();
            } else if (position == 2) {
                fragment = new MyexpresssignforFragment();
            } else if (position == 3) {
                fragment = new MyexpressnotsignforFragment();
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as gone on notifyDataSetChanged,
            // so it asks the adapter for the page again instead of keeping it.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Adapter for the second pager, the one shown after the appointment header is chosen.
     */
    private class MyAdapter1 extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter1(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate1.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The index is taken modulo names.length rather than names1.length; both arrays hold
            // four entries, so positions 0 to 3 map to themselves.
            textView.setText(names1[position % names.length]);
            textView.setPadding(20, 0, 20, 0);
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
            Fragment fragment = null;
            if (position == 0) {
                fragment = new Myreservation1Fragment();
            } else if (position == 1) {
                // Keeps the newest page-1 instance in fragment2 so the page-change listener can
                // refresh it.
                fragment2 = new Myreservation2Fragment();
                fragment = fragment2;
            } else if (position == 2) {
                // Keeps the newest page-2 instance in fragment1 for onActivityResult and the
                // page-change listener.
                fragment1 = new Myreservation3Fragment();
                fragment = fragment1;
            } else if (position == 3) {
                fragment = new Myreservation4Fragment();
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // As in MyAdapter, this forces the page to be requested again on notifyDataSetChanged,
            // which re-runs getFragmentForPage and replaces fragment1 or fragment2.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Restored pages are not created through getFragmentForPage, so keep the fields current here.
        if (fragment instanceof Myreservation2Fragment) {
            fragment2 = (Myreservation2Fragment) fragment;
        } else if (fragment instanceof Myreservation3Fragment) {
            fragment1 = (Myreservation3Fragment) fragment;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only isrefresh is reset here. refreshone keeps its value for the next instance, because
        // both flags are static.
        isrefresh = "1";
    }
}
