/*
 * Offers four share targets and passes the chosen one to the Umeng share SDK. onCreateView
 * inflates the sharedialog layout and finds the four icons; setUiBeforShow gives each a handler
 * that decodes the shareicon drawable, wraps it as a UMImage and runs a ShareAction for one
 * platform with the stored text, title and target URL, then dismisses. The handlers differ only in
 * the SHARE_MEDIA constant. The constructor's context must be an Activity because every handler
 * casts it to one.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.BaseDialog;

/**
 * 类说明:分享弹框
 */

public class ShareDialog extends BaseDialog<CustomBaseDialog> implements UMShareListener {

    private Context context;
    /**
     * The constructor takes url, title, content in that order, which differs from the order
     * declared here.
     */
    private String url,content,title;
    private ImageView ivshareqq,ivshareqqspace,ivsharewechat,ivsharewechatcircle;

    public ShareDialog(Context context,String url,String title,String content) {
        super(context);
        this.context = context;
        this.url = url;
        this.title = title;
        this.content = content;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.sharedialog, null);
        // The four ids must exist in sharedialog, or findViewById returns null and the
        // setOnClickListener calls in setUiBeforShow throw.
        ivshareqq = (ImageView) inflate.findViewById(R.id.ivshareqq);
        ivshareqqspace = (ImageView) inflate.findViewById(R.id.ivshareqqspace);
        ivsharewechat = (ImageView) inflate.findViewById(R.id.ivsharewechat);
        ivsharewechatcircle = (ImageView) inflate.findViewById(R.id.ivsharewechatcircle);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        ivshareqq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Resources res = context.getResources();
                // The bitmap is decoded again on every tap, so each share gets its own copy.
                Bitmap bmp= BitmapFactory.decodeResource(res, R.drawable.shareicon);
                UMImage image = new UMImage(context, bmp);
                // QQ target; the dialog is dismissed right after share is called, whatever the
                // outcome.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).
                        withText(content).
                        withTitle(title).
                        withTargetUrl(url).
                        withMedia(image).
                        share();
                dismiss();
            }
        });
        ivshareqqspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources res = context.getResources();
                Bitmap bmp=BitmapFactory.decodeResource(res, R.drawable.shareicon);
                UMImage image = new UMImage(context, bmp);

                // Same payload as the QQ handler, sent to SHARE_MEDIA.QZONE.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).
                        withText(content).
                        withTitle(title).
                        withTargetUrl(url).
                        withMedia(image).
                        share();
                dismiss();

            }
        });
        ivsharewechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources res = context.getResources();
                Bitmap bmp=BitmapFactory.decodeResource(res, R.drawable.shareicon);
                UMImage image = new UMImage(context, bmp);
                // WEIXIN target with the same text, title, URL and image.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).
                        withText(content).
                        withTitle(title).
                        withTargetUrl(url).
                        withMedia(image).
                        share();
                dismiss();
            }
        });
        ivsharewechatcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources res = context.getResources();
                Bitmap bmp=BitmapFactory.decodeResource(res, R.drawable.shareicon);
                UMImage image = new UMImage(context, bmp);
                // WEIXIN_CIRCLE target; apart from this constant the handler matches the other
                // three.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).
                        withText(content).
                        withTitle(title).
                        withTargetUrl(url).
                        withMedia(image).
                        share();
                dismiss();
            }
        });

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
