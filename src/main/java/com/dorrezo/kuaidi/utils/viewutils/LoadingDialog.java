/*
 * Shows a modal loading dialog with an animated spinner image and a caption whose trailing dots
 * cycle every 300 ms. onCreateView inflates loading_all, starts the dot ticker on the shared
 * Handler and then picks the spinner source. On devices whose manufacturer string is exactly
 * "Xiaomi" it hands R.drawable.loadingdrawable and the image view to
 * Abc.animateRawManuallyFromXML; elsewhere it builds an eight-frame AnimationDrawable from day or
 * night images. setUiBeforShow uses the views that onCreateView looked up, so onCreateView must
 * run first. dismiss stops the ticker and, on Xiaomi devices, calls Abc.setIsend(true), the
 * counterpart of the constructor's Abc.isend = false.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.Abc;
import com.dorrezo.kuaidi.utils.BaseDialog;

public class LoadingDialog extends BaseDialog<CustomBaseDialog> {
    private ImageView iv;
    private AnimationDrawable mAnimation;

    private Context context;

    private RelativeLayout rlLoading;
    private RelativeLayout rlLoading1;
    private LinearLayout rlLoading2;
    private TextView rlLoading4;
    private TextView rlLoading3;
    /**
     * Starts true in the constructor and changeTrueorfalse flips it; dismiss calls
     * Abc.setIsend(true) on Xiaomi devices only while it is true.
     */
    public boolean isfirtstin;
    /**
     * Tick counter for the dot caption; it starts at 1 and is incremented before each text update,
     * so the first state shown after the plain layout text is two dots.
     */
    private int i = 1;
    /**
     * Created on the thread that constructs the dialog, so the ticker runs on that thread's
     * looper; this same instance both posts and removes the runnable.
     */
    Handler handler = new Handler();

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;

        isfirtstin = true;
        // Cleared on every construction; dismiss sets it back to true on Xiaomi devices.
        Abc.isend= false;
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView() {
        //自定义布局应该在onCreateView中进行。
        widthScale(0.85f);

        View inflate = View.inflate(context, R.layout.loading_all, null);
        rlLoading = (RelativeLayout) inflate.findViewById(R.id.rlLoading);
        rlLoading1 = (RelativeLayout) inflate.findViewById(R.id.rlLoading1);
        rlLoading2 = (LinearLayout) inflate.findViewById(R.id.rlLoading2);
        rlLoading3 = (TextView) inflate.findViewById(R.id.rlLoading3);
        rlLoading4 = (TextView) inflate.findViewById(R.id.rlLoading4);
        iv = (ImageView) inflate.findViewById(R.id.iv_loading);

        mAnimation = new AnimationDrawable();
        // Starts the dot ticker 300 ms from now, whichever spinner branch runs below; it keeps
        // rescheduling itself until dismiss removes it.
        handler.postDelayed(runnable, 300);
        // Exact, case-sensitive match on the manufacturer string; any other value takes the
        // AnimationDrawable branch. On the Xiaomi branch mAnimation is created but never filled or
        // started.
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            //小米
            Abc.animateRawManuallyFromXML(R.drawable.loadingdrawable, iv, new Runnable() {
                @Override
                public void run() {

                }
            }, new Runnable() {
                @Override
                public void run() {
                }
            });


        } else {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
            // A missing isday or a stored "0" selects the day frames; any other stored value
            // selects the _night frames. Each frame shows for 150 ms, so one loop of eight lasts
            // 1200 ms.
            if (mySharedPreferences.getString("isday", "0").equals("0")) {
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_01), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_02), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_03), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_04), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_05), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_06), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_07), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_08), 150);
            } else {
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_01_night), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_02_night), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_03_night), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_04_night), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_05_night), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_06_night), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_07_night), 150);
                mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_08_night), 150);
            }


            // Loops until stopped, and nothing in this class calls stop().
            mAnimation.setOneShot(false);
            // setBackground needs API level 16; the NewApi suppression on this method covers that
            // lint warning.
            iv.setBackground(mAnimation);
            if (mAnimation != null && !mAnimation.isRunning()) {
                mAnimation.start();
            }

        }


        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Empty listeners make these areas clickable, so taps on them are consumed with no action;
        // rlLoading4 gets no listener.
        rlLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlLoading1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlLoading2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlLoading3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            if (isfirtstin) {
                Abc.setIsend(true);
                isfirtstin = true;
            }

        }
        // Removes pending ticks so the runnable stops rescheduling itself and stops writing to
        // rlLoading4 after the dialog is gone.
        handler.removeCallbacks(runnable);

    }

    /**
     * Toggles isfirtstin; calling it an odd number of times before dismiss keeps the Xiaomi branch
     * of dismiss from calling Abc.setIsend(true).
     */
    public void changeTrueorfalse() {
        if (isfirtstin) {
            isfirtstin = false;
        } else {
            isfirtstin = true;
        }
    }

    /**
     * Reschedules itself before touching the text, so an exception from setText is logged while
     * the ticker keeps going. i % 3 picks the caption: i=2 gives "..", i=3 (remainder 0) gives
     * "...", i=4 gives ".".
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                i++;
                handler.postDelayed(this, 300);

                if (i % 3 == 1) {
                    rlLoading4.setText(".");
                } else if (i % 3 == 2) {
                    rlLoading4.setText("..");
                } else {
                    rlLoading4.setText("...");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
