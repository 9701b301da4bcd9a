/*
 * Shows a looping loading animation while orders are imported and lets the user leave the import
 * screen from it. onCreateView builds a three-frame AnimationDrawable, picks day or night frames
 * from the isday value in the login preferences, and starts it on the loading image.
 * setUiBeforShow wires the log text so that a tap sets Constant.isImport, closes the dialog and
 * finishes the import activity chosen by the code string given to the constructor. The context
 * passed in must be that activity, since the handler casts it to that class.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.mainpage.DangdangimportActivity;
import com.dorrezo.kuaidi.mainpage.JdimportActivity;
import com.dorrezo.kuaidi.mainpage.MeilishuoimportActivity;
import com.dorrezo.kuaidi.mainpage.SuningimportActivity;
import com.dorrezo.kuaidi.mainpage.TaobaoimportActivity;
import com.dorrezo.kuaidi.mainpage.YihaoimportActivity;
import com.dorrezo.kuaidi.utils.BaseDialog;
import com.dorrezo.kuaidi.utils.Constant;

/**
 * 类说明:导入订单弹出框
 */

public class OrderimportDialog extends BaseDialog<CustomBaseDialog> {

    private Context context;
    /**
     * Code string for the import activity that opened the dialog, "1" to "6"; it is read only in
     * the click handler set in setUiBeforShow.
     */
    private String activity;
    private RelativeLayout rlLoading1;
    private LinearLayout rlLoading2;
    private ImageView iv;
    private AnimationDrawable mAnimation;
    private ProgressBar progressbar;
    private RelativeLayout rlLoading;
    private TextView tvOrderimportlog;

    public OrderimportDialog(Context context, String activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.orderimportdialog, null);
        tvOrderimportlog = (TextView) inflate.findViewById(R.id.tvOrderimportlog);
        iv = (ImageView) inflate.findViewById(R.id.iv_loading);
        mAnimation = new AnimationDrawable();
        //isday为"0"时使用白天模式的动画图片
        SharedPreferences mySharedPreferencesequip = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
        // A missing key falls back to "0", so the day frames are used until the preference holds
        // some other value.
        String isday = mySharedPreferencesequip.getString("isday", "0");
        if (isday.equals("0")) {
            //根据需求，添加动画帧，添加顺序决定动画播放顺序

            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.importloading1_day), 350);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.importloading2_day), 350);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.importloading3_day), 350);
        } else {
            //根据需求，添加动画帧，添加顺序决定动画播放顺序

            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.importloading1), 350);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.importloading2), 350);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.importloading3), 350);
        }
        //设置是否重复播放动画
        mAnimation.setOneShot(false);
        // setBackground needs API 16, hence the TargetApi annotation; with three 350 ms frames one
        // cycle lasts 1050 ms and then repeats because one-shot is off.
        iv.setBackground(mAnimation);
        //启动动画
        if (null != mAnimation && !mAnimation.isRunning()) {
            mAnimation.start();
        }
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        //点击后关闭弹框并结束对应的导入页面
        tvOrderimportlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before dismiss and finish, so it is already true by the time the
                // import activity closes.
                Constant.isImport = true;
                dismiss();
                // Each code from "1" to "6" casts the context to its own import activity class and
                // finishes it; any other code only dismisses the dialog, and a context of a
                // different class makes the cast throw ClassCastException.
                if (activity.equals("1")) {
                    ((TaobaoimportActivity) context).finish();
                } else if (activity.equals("2")) {
                    ((JdimportActivity) context).finish();
                } else if (activity.equals("3")) {
                    ((SuningimportActivity) context).finish();
                } else if (activity.equals("4")) {
                    ((YihaoimportActivity) context).finish();
                } else if (activity.equals("5")) {
                    ((DangdangimportActivity) context).finish();
                } else if (activity.equals("6")) {
                    ((MeilishuoimportActivity) context).finish();
                }

            }
        });
    }
}
