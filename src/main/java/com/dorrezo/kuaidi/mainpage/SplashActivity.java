/*
 * Shows a splash image and opens NewmainActivity only after two things finish: a 1.5-second timer
 * and the welcome request. Each one sets its own flag and calls goMain, so whichever ends second
 * starts the main screen. The welcome reply stores the picture's address in urll and its name in
 * the "first_pref" preferences. The downloaded file is only displayed on a later launch, once it
 * exists and is marked complete.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎页：显示欢迎图片（已下载的新图片或自带图片），向服务器取当前欢迎图片的地址和名称，
 * 新图片由 NewmainActivity 下载到 Constant.PATH/picname。显示满1.5秒且请求结束后进入首页。
 */
public class SplashActivity extends BaseActivity {
    /**
     * 欢迎图片的地址
     */
    public static String urll = "";
    private Handler handler = new Handler();
    /**
     * isTimeup is set by the timer, and isLoaded when the welcome request ends in any way; goMain
     * needs both.
     */
    private boolean isTimeup;
    private boolean isLoaded;

    @Override
    public int setLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.splash;
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        ImageView ivSplash = (ImageView) findViewById(R.id.ivSplash);
        SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
        File file = new File(Constant.PATH, preferences.getString("picname", ""));
        //安装或更新后第一次进入显示自带图片
        if (!preferences.getBoolean("isFirstInsplash", true) && file.isFile()
                && preferences.getBoolean("isdownloadcomplete", false)) {
            Glide.with(this).load(file).centerCrop().into(ivSplash);
        } else {
            ivSplash.setImageResource(R.drawable.splash_default);
        }
        SharedPreferences.Editor editor = preferences.edit();
        // The flag is cleared on the first entry, so the next launch can show the downloaded
        // picture.
        editor.putBoolean("isFirstInsplash", false);
        //第一次启动的时间
        if (!preferences.contains("stamp")) {
            editor.putLong("stamp", System.currentTimeMillis());
        }
        editor.apply();
        // The request starts before the timer, so even a fast reply still waits out the full 1.5
        // seconds.
        welcome();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isTimeup = true;
                goMain();
            }
        }, 1500);
    }

    /**
     * 取欢迎图片
     */
    public void welcome() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkHttpUtils
                .post()
                .url(Constant.URL + "Api/Index/welcome")
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        isLoaded = true;
                        goMain();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response).getJSONObject("result");
                            urll = result.getString("url");
                            String name = result.getString("name");
                            SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
                            //换了新图片，需要重新下载
                            if (!name.equals(preferences.getString("picname", ""))) {
                                // A new name also marks the download incomplete, so launches fall
                                // back to the bundled image until the new picture has been
                                // fetched.
                                preferences.edit().putString("picname", name)
                                        .putBoolean("isdownloadcomplete", false).apply();
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged. isLoaded is still set below, so
                            // the splash does not wait on it.
                            e.printStackTrace();
                        }
                        isLoaded = true;
                        goMain();
                    }
                });
    }

    private void goMain() {
        // isFinishing stops the main screen from opening once the splash is already closing, for
        // example after back was pressed during the wait.
        if (isTimeup && isLoaded && !isFinishing()) {
            Intent intent = new Intent();
            intent.setClass(this, NewmainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
