/*
 * Shows a two-button dialog from the wechatdialog layout. onCreateView caches both text views, and
 * setUiBeforShow, which must come after it, attaches their click listeners. One copies a fixed
 * text to the clipboard and closes the dialog; the other closes it.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.BaseDialog;

public class WechatDialog extends BaseDialog<CustomBaseDialog> {
    private Context context;
    private TextView tvPersonalinfosexis;
    private TextView tvSexsecret;
    private TextView tvSexman;
    private LoadingDialog loadingDialog;


    public WechatDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        //自定义布局，应该在这里添加，然后在onCreateView中返回你的布局
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.wechatdialog, null);
        tvSexsecret = (TextView) inflate.findViewById(R.id.tvSexsecret);
        tvSexman = (TextView) inflate.findViewById(R.id.tvSexman);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvSexsecret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label and its plain-text content are the same fixed string, kuaidicom,
                // and it replaces whatever the primary clip held before.
                ClipData clipData = ClipData.newPlainText("kuaidicom", "kuaidicom");
                clip.setPrimaryClip(clipData);
                dismiss();
            }
        });
        tvSexman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.getSharedPreferences("login", Context.MODE_PRIVATE);
                dismiss();
            }
        });
    }
}
