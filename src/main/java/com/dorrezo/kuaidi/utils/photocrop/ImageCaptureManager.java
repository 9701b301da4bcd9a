/*
 * Stores the Context given to its constructor and exposes nothing else.
 */
package com.dorrezo.kuaidi.utils.photocrop;

import android.content.Context;

/**
 * 拍照管理（拍照由 ShowPictureAdapter 直接发起，这里只持有上下文）
 */
public class ImageCaptureManager {
    private Context mContext;

    public ImageCaptureManager(Context mContext) {
        this.mContext = mContext;
    }
}
