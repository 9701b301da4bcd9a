/*
 * Shows the postal authority's complaint site in a WebView, scaled to the screen's width, under a
 * day or night theme read from saved settings. Tapped links load in the same view, so the WebView
 * builds its own history. The hardware back key steps back through that history and closes the
 * screen only when nothing is left, while both on-screen back controls close it at once. Every
 * exit goes through back(), so each one plays the same slide animation.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;

/**
 * 邮政局申诉: the postal authority's complaint site in a WebView, opened from the complaint screen.
 * Back goes back through the visited pages first.
 */
public class YouzhengjubaowebActivity extends BaseActivity {
    private static final String URL = "http://sswz.spb.gov.cn/";
    private ImageView ivBackgroundyouzheng;
    private WebView webViewyouzheng;

    @Override
    public int setLayoutId() {
        // A stored "isday" of "0", or no stored value, selects DeliveryActivity1; any other value
        // selects DeliveryActivity2.
        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        if (preferences.getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.youzhengjubaoweb;
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        ivBackgroundyouzheng = (ImageView) findViewById(R.id.ivBackgroundyouzheng);
        webViewyouzheng = (WebView) findViewById(R.id.webViewyouzheng);
        WebSettings settings = webViewyouzheng.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lays the page out at its full page width and zooms out
        // so it fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this WebView rather than in a browser.
        webViewyouzheng.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webViewyouzheng.loadUrl(URL);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        };
        findViewById(R.id.rlEncyclopedia).setOnClickListener(back);
        findViewById(R.id.ivYouzhengback).setOnClickListener(back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only the first time it opens.
        initBackground(ivBackgroundyouzheng);
    }

    private void back() {
        finish();
        // Must come right after finish() so it replaces the default exit animation.
        overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats of a held key are ignored, so one press steps back one page; the key is consumed
        // in both branches and never reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webViewyouzheng.canGoBack()) {
                webViewyouzheng.goBack();
            } else {
                back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
