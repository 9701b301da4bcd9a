/*
 * Hosts a ZBar camera scanner view and returns the first decoded barcode to the calling activity.
 * doMainJob builds the scanner view and adds it to the content frame. onResume then registers this
 * activity as the result handler and starts the camera, and onPause stops it. A decode reaches
 * handleResult, which packs the contents into a result Intent and finishes.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * 二维码扫描
 */
public class SimpleScannerActivity extends BaseActivity implements ZBarScannerView.ResultHandler {
    private ZBarScannerView mScannerView;
    @Bind(R.id.content_frame)
    FrameLayout contentFrame;
    @Bind(R.id.ivScannerback)
    ImageView ivScannerback;

    @Override
    public void onResume() {
        super.onResume();

        // mScannerView is assigned only in doMainJob, so doMainJob must have run before the first
        // onResume.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();

        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.e("TAG", rawResult.getContents());
        Log.e("TAG", rawResult.getBarcodeFormat().getName());
        Intent in=new Intent();
        in.putExtra("getContents",rawResult.getContents());
        // Callers receive result code 2, with the scanned text under the extra key "getContents".
        setResult(2,in);
        finish();
    }

    @Override
    public int setLayoutId() {
        return R.layout.scanner;
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        mScannerView = new ZBarScannerView(this);
        ImageView ivScannerback = (ImageView) findViewById(R.id.ivScannerback);
        // ButterKnife also binds a click handler to this view, and whichever listener is set last
        // replaces the other; both of them just finish.
        ivScannerback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentFrame.addView(mScannerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick(R.id.ivScannerback)
    public void onClick() {
        finish();
    }
}
