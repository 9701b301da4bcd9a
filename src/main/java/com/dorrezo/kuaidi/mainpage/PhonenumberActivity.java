/*
 * Hosts the phone book fragment. onCreate themes and inflates the screen, binds two back controls
 * that close it with a slide animation, and adds the fragment once. onResume reloads the
 * background from the wallpaper or day/night preferences each time the screen shows.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.fragment.PhonenumberFragment;
import com.dorrezo.kuaidi.utils.Constant;

/**
 * 电话大全: the express companies' phone book (PhonenumberFragment) under a title bar.
 */
public class PhonenumberActivity extends FragmentActivity {
    private ImageView ivBackgroundphonenumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        if (mySharedPreferences.getString("isday", "0").equals("0")) {
            // The theme is chosen before setContentView so the layout is inflated with it.
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        setContentView(R.layout.phonenumber);
        ivBackgroundphonenumber = (ImageView) findViewById(R.id.ivBackgroundphonenumber);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        };
        findViewById(R.id.rlEncyclopedia).setOnClickListener(back);
        findViewById(R.id.ivPhonenumberback).setOnClickListener(back);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flPhonenumber, new PhonenumberFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // With no custom wallpaper chosen, the built-in day or night background is loaded;
        // otherwise the image at the stored USEPATH is loaded.
        if (mySharedPreferences.getString("usewallpager", "").equals("")) {
            if (mySharedPreferences.getString("isday", "0").equals("0")) {
                Glide.with(this).load(Constant.BACKGROUNDRESOURCER).centerCrop().into(ivBackgroundphonenumber);
            } else {
                Glide.with(this).load(Constant.BACKGROUNDRESOURCE).centerCrop().into(ivBackgroundphonenumber);
            }
        } else {
            Glide.with(this).load(mySharedPreferences.getString("USEPATH", "")).centerCrop().into(ivBackgroundphonenumber);
        }
    }
}
