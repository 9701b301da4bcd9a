/*
 * Shows the changelog for a new version with a banner image and a confirm button that starts the
 * download. onCreateView inflates the layout, fills in the changelog text, and picks the banner
 * drawable from a stored preference. setUiBeforShow wires the confirm button and depends on
 * onCreateView having cached it.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.BaseDialog;

/**
 * 更新日志
 */
public class UpdatelogDialog extends BaseDialog<CustomBaseDialog> {
    private TextView tvOrderdialogtitle;
    private TextView tvOrderdialogtitlesure;
    private ImageView ivNewbanben;
    private Context context;
    private DownloadDialog  downloadDialog;
    private String apk_url;

    private String logchange;

    public UpdatelogDialog(Context context,String logchange,String apkurl) {
        super(context);
        this.context = context;
        this.logchange=logchange;
        this.apk_url=apkurl;
    }

    @Override
    public View onCreateView() {
        //自定义布局，应该在这里添加，然后在onCreateView中返回你的布局
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.updatelogdialog, null);
        tvOrderdialogtitle = (TextView) inflate.findViewById(R.id.tvOrderdialogtitle);
        tvOrderdialogtitlesure = (TextView) inflate.findViewById(R.id.tvOrderdialogtitlesure);
        ivNewbanben = (ImageView) inflate.findViewById(R.id.ivNewbanben);
        tvOrderdialogtitle.setText(logchange);
        SharedPreferences loginStatusSharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        // A missing "isday" entry counts as "0", so the newbanben_day drawable is loaded unless
        // some other value is stored under the "login" preferences.
        String isday = loginStatusSharedPreferences.getString("isday", "0");
        if (isday.equals("0")){
            Glide.with(context).load(R.drawable.newbanben_day).centerCrop().into(ivNewbanben);
        }else{
            Glide.with(context).load(R.drawable.newbanben).centerCrop().into(ivNewbanben);
        }

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        tvOrderdialogtitlesure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same hand-off as the update prompt. The download dialog is built
                // from the stored APK URL, set up by hand, made non-cancelable, and shown, and
                // then this dialog closes.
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
