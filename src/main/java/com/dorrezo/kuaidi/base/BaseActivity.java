/*
 * Base screen for the app's activities: a subclass supplies its layout through setLayoutId,
 * onCreate sets it and binds views with ButterKnife, and onPostCreate binds again and then calls
 * doMainJob, which subclasses override for work that needs their own onCreate finished.
 * initBackground picks the backdrop from the "login" preferences.
 */
package com.dorrezo.kuaidi.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.utils.Constant;

import butterknife.ButterKnife;

/**
 * 页面基类：onCreate 设置 setLayoutId() 返回的布局（子类在其中设置主题），
 * 并绑定控件（子类的 onCreate 即可使用）；子类的 onCreate 结束后在 onPostCreate 中再次绑定并执行 doMainJob()。
 */
public abstract class BaseActivity extends FragmentActivity {

    public abstract int setLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = setLayoutId();
        setContentView(layoutId);
        if (layoutId != 0) {
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Called only after the second binding, so overrides can rely on the bound views.
        doMainJob();
    }

    protected void doMainJob() {
    }

    /**
     * 背景：设置了壁纸时显示 USEPATH 的图片，否则按 isday 显示日间（"0"）或夜间背景
     */
    public void initBackground(ImageView iv) {
        SharedPreferences mySharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        // An empty "usewallpager" means no wallpaper is set; any non-empty value switches to the
        // image at USEPATH.
        if (mySharedPreferences.getString("usewallpager", "").equals("")) {
            if (mySharedPreferences.getString("isday", "0").equals("0")) {
                Glide.with(this).load(Constant.BACKGROUNDRESOURCER).centerCrop().into(iv);
            } else {
                Glide.with(this).load(Constant.BACKGROUNDRESOURCE).centerCrop().into(iv);
            }
        } else {
            Glide.with(this).load(mySharedPreferences.getString("USEPATH", "")).centerCrop().into(iv);
        }
    }
}
