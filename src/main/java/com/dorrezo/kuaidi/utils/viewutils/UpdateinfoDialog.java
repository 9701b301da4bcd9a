/*
 * Offers a new app version and, if the user accepts, hands off to a download dialog. The
 * constructor stores the changelog, forced-update flag, APK URL and version. onCreateView inflates
 * the layout, caches its text views, and fills in the title and body. setUiBeforShow then attaches
 * the button listeners to those cached views, so onCreateView must have run first.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.BaseDialog;

public class UpdateinfoDialog extends BaseDialog<CustomBaseDialog> {
    private TextView tvMoidfydialogok;
    private TextView tvMoidfydialogcancel;
    private TextView tvDialogtitle;
    private TextView etDialognickname;
    private Context context;
    private String apk_url;
    private String version;
    private String forced_update;
    private String log;
    private DownloadDialog  downloadDialog;



    public UpdateinfoDialog(Context context,String log,String forced_update,String url,String version) {
        super(context);
        this.context = context;
        this.log=log;
        this.forced_update=forced_update;
        this.apk_url=url;
        this.version=version;

    }

    @Override
    public View onCreateView() {
        //自定义布局，应该在这里添加，然后在onCreateView中返回你的布局
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.updateinfodialog, null);
        tvMoidfydialogok = (TextView) inflate.findViewById(R.id.tvMoidfydialogok);
        tvMoidfydialogcancel = (TextView) inflate.findViewById(R.id.tvMoidfydialogcancel);
        tvDialogtitle = (TextView) inflate.findViewById(R.id.tvDialogtitle);
        etDialognickname = (TextView) inflate.findViewById(R.id.etDialognickname);
        // For version "2.1" the title reads 检测到新版本2.1是否下载更新?, with the version inserted between
        // the two fixed phrases.
        tvDialogtitle.setText("检测到新版本"+version+"是否下载更新?");
        etDialognickname.setText(log);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvMoidfydialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of "1" makes declining end the whole process through System.exit. Any
                // other value just closes the dialog.
                if (forced_update.equals("1")){
                    dismiss();
                    System.exit(0);
                }else{
                    dismiss();
                }
            }
        });
        tvMoidfydialogok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download dialog's setup methods are called here directly, in the order
                // onCreateView then setUiBeforShow, before show. Back presses and outside taps
                // cannot close it, and this dialog is dismissed only after the new one is shown.
                downloadDialog = new DownloadDialog(context,apk_url);
                downloadDialog.onCreateView();
                downloadDialog.setUiBeforShow();
                downloadDialog.setCanceledOnTouchOutside(false);
                downloadDialog.setCancelable(false);
                downloadDialog.show();
                dismiss();
            }
        });

    }
}
