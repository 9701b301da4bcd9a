// Stand-in for the Umeng social SDK: sharing goes to outside services (QQ, WeChat, Sina) that are not on this
// machine, so the content is not sent anywhere: share() keeps what would be shared in SHARED, for the host to show,
// and reports the result (onResult with the platform) to the callback on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    /** What was shared, one line a share: "PLATFORM: title / text / link". */
    public static final List<String> SHARED = Collections.synchronizedList(new ArrayList<String>());

    private SHARE_MEDIA platform;
    private String text, title, url;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public void share() {
        SHARED.add(platform + ": " + title + " / " + text + " / " + url);
        final UMShareListener listener = callback;
        final SHARE_MEDIA p = platform;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(p);
                }
            });
        }
    }
}
