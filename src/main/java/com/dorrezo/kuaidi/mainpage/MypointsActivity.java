/*
 * Shows the points screen: it supplies the mypoints layout, binds eight views by annotation and
 * reapplies the background image on each resume. This class loads no data and sets no listeners.
 */
package com.dorrezo.kuaidi.mainpage;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.pullrefresh.XListView;

/**
 * 我的积分界面
 */
public class MypointsActivity extends BaseActivity {
    @Bind(R.id.ivMypointsbackground)
    ImageView ivMypointsbackground;
    @Bind(R.id.ivMypointsback)
    ImageView ivMypointsback;
    @Bind(R.id.tvMypointsrules)
    TextView tvMypointsrules;
    @Bind(R.id.rlMypointstitle)
    RelativeLayout rlMypointstitle;
    @Bind(R.id.rlMypointstext)
    RelativeLayout rlMypointstext;
    @Bind(R.id.tvMypointsrulesview)
    TextView tvMypointsrulesview;
    @Bind(R.id.rlMypointsrules)
    RelativeLayout rlMypointsrules;
    @Bind(R.id.lvMypoints)
    XListView lvMypoints;

    @Override
    public int setLayoutId() {
        return R.layout.mypoints;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//使用Butterknife框架，必须要加上这一句，才能使用Bind注解
    }

    /**
     * Runs on every return to the screen; onCreate has already bound ivMypointsbackground by then,
     * so the field is set when initBackground receives it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivMypointsbackground);
    }
}
