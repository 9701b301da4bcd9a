/*
 * Sizes custom dialogs as a fraction of the screen and can close them on a timer. The
 * self-referencing type parameter lets the chained setters return the subclass, e.g. new
 * MyDialog(ctx).widthScale(0.8f).autoDismiss(true).show(). Scales and auto-dismiss are read in
 * onStart, so they must be set before show(). onStart runs again on each show, repeating
 * setUiBeforShow, the sizing and the timer.
 */
package com.dorrezo.kuaidi.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 自定义对话框的基类：子类在 onCreateView 中创建布局，在 setUiBeforShow 中设置监听。
 * 显示时 onCreate 用 onCreateView 的结果作为内容，onStart 调用 setUiBeforShow、按屏幕比例设置宽高，
 * 并在需要时延时自动关闭。
 */
@SuppressWarnings("unchecked")
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    /**
     * Scales are fractions of the screen, and 0 means wrap content. Width defaults to the full
     * screen width and height to wrapping, e.g. 0.8 on a 1080 px wide screen gives 864 px.
     */
    private float mWidthScale = 1;
    private float mHeightScale;
    private boolean mAutoDismiss;
    /**
     * In milliseconds; used only with autoDismiss on, and a value of 0 or less disables the timer.
     */
    private long mAutoDismissDelay = 1500;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background, so only the subclass's own view is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        getWindow().setLayout(mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.widthPixels * mWidthScale),
                mHeightScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.heightPixels * mHeightScale));
        if (mAutoDismiss && mAutoDismissDelay > 0) {
            mHandler.postDelayed(mDismissRunnable, mAutoDismissDelay);
        }
    }

    @Override
    public void dismiss() {
        // Clears a pending timer so that an early close, followed by a later show, is not cut
        // short by the old timer.
        mHandler.removeCallbacks(mDismissRunnable);
        super.dismiss();
    }

    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return (T) this;
    }

    public T autoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
        return (T) this;
    }

    public T autoDismissDelay(long delay) {
        mAutoDismissDelay = delay;
        return (T) this;
    }
}
