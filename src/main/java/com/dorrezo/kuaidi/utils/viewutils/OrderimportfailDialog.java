/*
 * Shows an import-failure dialog: onCreateView inflates the orderimportfaildialog layout, puts a
 * fixed failure heading in the first text view and the caller's reason in the second.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.BaseDialog;

public class OrderimportfailDialog extends BaseDialog<CustomBaseDialog> {

    private Context context;
    private String reason;
    private TextView tvOrderimportsuccess1, tvOrderimportsuccess2;
    private RelativeLayout rlLoading1;
    private LinearLayout rlLoading2;
    private ProgressBar progressbar;
    private RelativeLayout rlLoading;

    /**
     * reason is kept as given and shown verbatim; nothing is inflated until onCreateView runs.
     */
    public OrderimportfailDialog(Context context, String reason) {
        super(context);
        this.context = context;
        this.reason = reason;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.orderimportfaildialog, null);
        tvOrderimportsuccess1 = (TextView) inflate.findViewById(R.id.tvOrderimportsuccess1);
        tvOrderimportsuccess2 = (TextView) inflate.findViewById(R.id.tvOrderimportsuccess2);
        // The heading is a fixed string; only the detail line varies between uses.
        tvOrderimportsuccess1.setText("导入失败!");
        tvOrderimportsuccess2.setText(reason);
        return inflate;
    }

    /**
     * No listeners are set, so no control in this layout is wired here.
     */
    @Override
    public void setUiBeforShow() {

    }

}
