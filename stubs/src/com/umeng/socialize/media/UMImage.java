// Stand-in for the Umeng social SDK: the image attached to a share (a bitmap, a URL or a resource id). Shares are
// not sent anywhere by the stand-in, so the image is not kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
