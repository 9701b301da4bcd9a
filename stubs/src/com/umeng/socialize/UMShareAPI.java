// Stand-in for the Umeng social SDK: QQ / WeChat / Sina sign-in are outside services, so the signed-in identity is
// taken from this machine's System property "umeng.identity", e.g.
//   -Dumeng.identity=openid=123456,screen_name=Alice,profile_image_url=http://127.0.0.1:8686/a.png
// (comma-separated key=value pairs, handed to the listener as the data map). Both steps (doOauthVerify and
// getPlatformInfo) complete with that map on the main thread; when the property is not set they report onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        report(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        report(platform, 2, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform activity is started by this stand-in, so there is no result to take.
    }

    public void HandleQQError(Activity activity, int requestCode, UMAuthListener listener) {
        // No QQ activity is started by this stand-in, so there is no QQ error to handle.
    }

    private void report(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final String identity = System.getProperty("umeng.identity");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (identity == null) {
                    listener.onError(platform, action, new IllegalStateException("umeng.identity is not set"));
                    return;
                }
                Map<String, String> data = new HashMap<String, String>();
                for (String pair : identity.split(",")) {
                    int i = pair.indexOf('=');
                    data.put(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
                }
                listener.onComplete(platform, action, data);
            }
        });
    }
}
