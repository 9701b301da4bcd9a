/*
 * Shows a static notice page. setLayoutId applies the day or night theme before returning the
 * layout, and doMainJob binds two back controls. onResume refreshes the background through the
 * inherited initBackground. The back controls and the hardware back key all go through back(), so
 * every exit plays the same slide-out animation.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;

/**
 * 寄件须知: the rules for booking a pickup, opened from the order screen.
 */
public class OrderinformationActivity extends BaseActivity {
    private ImageView ivBackgroundorderinformation;

    @Override
    public int setLayoutId() {
        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        if (preferences.getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.orderinformation;
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        ivBackgroundorderinformation = (ImageView) findViewById(R.id.ivBackgroundorderinformation);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        };
        findViewById(R.id.rlEncyclopedia).setOnClickListener(back);
        findViewById(R.id.ivOrderinformationback).setOnClickListener(back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivBackgroundorderinformation);
    }

    private void back() {
        finish();
        // The transition is set right after finish so it replaces the default close animation.
        overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 lets only the first event of a held key close the screen. Returning
        // true stops the default back handling from finishing the screen again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
