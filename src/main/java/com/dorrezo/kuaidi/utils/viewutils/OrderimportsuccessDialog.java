/*
 * Shows an import-success dialog: onCreateView inflates the orderimportsuccessdialog layout,
 * writes a fixed heading and a sentence carrying the imported count, and wires nothing else.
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

/**
 * 类说明:导入订单成功弹出框
 */

public class OrderimportsuccessDialog extends BaseDialog<CustomBaseDialog> {

    private Context context;
    /**
     * Count of imported orders as text; it is concatenated unchanged into the message.
     */
    private String size;
    private TextView tvOrderimportsuccess1,tvOrderimportsuccess2;
    private RelativeLayout rlLoading1;
    private LinearLayout rlLoading2;
    private ProgressBar progressbar;
    private RelativeLayout rlLoading;

    public OrderimportsuccessDialog(Context context,String size) {
        super(context);
        this.context = context;
        this.size = size;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.orderimportsuccessdialog, null);
        tvOrderimportsuccess1 = (TextView) inflate.findViewById(R.id.tvOrderimportsuccess1);
        tvOrderimportsuccess2 = (TextView) inflate.findViewById(R.id.tvOrderimportsuccess2);
        tvOrderimportsuccess1.setText("导入成功");
        // For size "12" the second line reads 恭喜，已成功导入12条; a null size would appear as the word
        // null.
        tvOrderimportsuccess2.setText("恭喜，已成功导入"+size+"条");
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

}
