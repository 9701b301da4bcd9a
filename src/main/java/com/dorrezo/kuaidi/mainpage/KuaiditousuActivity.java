package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;

/**
 * Contact screen: the icons open a number list, a call dialog for "12305", or a web page. The back
 * key and the top bar both finish with the same slide animation.
 */
public class KuaiditousuActivity extends BaseActivity {

    @Bind(R.id.ivBackgroundcourier)
    ImageView ivBackgroundcourier;
    @Bind(R.id.rlEncyclopedia)
    RelativeLayout rlEncyclopedia;
    @Bind(R.id.rlCourier)
    RelativeLayout rlCourier;
    @Bind(R.id.tvPhone1)
    TextView tvPhone1;
    @Bind(R.id.tvPhone2)
    TextView tvPhone2;
    @Bind(R.id.rlPhone)
    RelativeLayout rlPhone;
    @Bind(R.id.ivPhone1)
    ImageView ivPhone1;
    @Bind(R.id.tvCountry1)
    TextView tvCountry1;
    @Bind(R.id.tvCountry2)
    TextView tvCountry2;
    @Bind(R.id.rlCountry)
    RelativeLayout rlCountry;
    @Bind(R.id.ivCountry1)
    ImageView ivCountry1;
    @Bind(R.id.tvYouzheng1)
    TextView tvYouzheng1;
    @Bind(R.id.tvYouzheng2)
    TextView tvYouzheng2;
    @Bind(R.id.rlYouzheng)
    RelativeLayout rlYouzheng;
    @Bind(R.id.ivYouzheng1)
    ImageView ivYouzheng1;
    @Bind(R.id.tvtousu1)
    TextView tvtousu1;
    @Bind(R.id.tvtousu2)
    TextView tvtousu2;
    @Bind(R.id.tvtousu3)
    TextView tvtousu3;
    @Override
    public int setLayoutId() {
        // setTheme affects only views inflated afterwards, so this relies on setLayoutId running
        // before the layout is set. "isday" of "0" or missing selects DeliveryActivity1.
        SharedPreferences mySharedPreferences = KuaiditousuActivity.this.getSharedPreferences("login", Activity.MODE_PRIVATE);
        String isday = mySharedPreferences.getString("isday", "0");
        if (isday.equals("0")) {
            KuaiditousuActivity.this.setTheme(R.style.DeliveryActivity1);
        } else {
            KuaiditousuActivity.this.setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.kuaiditousu;
    }
    private PhonecallDialog phonecallDialog;
    @Override
    protected void doMainJob() {
        super.doMainJob();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so the background is refreshed whenever the screen comes back
        // to the front.
        initBackground(ivBackgroundcourier);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listeners below, which use the bound fields.
        ButterKnife.bind(this);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KuaiditousuActivity.this.finish();
                KuaiditousuActivity.this.overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
        ivPhone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent();
                in.setClass(KuaiditousuActivity.this,PhonenumberActivity.class);
                startActivity(in);
            }
        });
        ivCountry1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap; the previous one is only dropped from the
                // field.
                phonecallDialog = new PhonecallDialog(KuaiditousuActivity.this,"12305");
                phonecallDialog.onCreateView();//初始化dialog布局文件
                phonecallDialog.setUiBeforShow();//初始化控件
                phonecallDialog.show();
            }
        });
        ivYouzheng1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent();
                in.setClass(KuaiditousuActivity.this,YouzhengjubaowebActivity.class);
                startActivity(in);
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 limits this to the first event of a held back key, so finish runs once;
        // other keys fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
