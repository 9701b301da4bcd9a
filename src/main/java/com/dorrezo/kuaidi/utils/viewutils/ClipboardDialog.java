/*
 * Offers to look up a tracking number found on the clipboard: the number given to the constructor
 * is put into the prompt text when the view is inflated. Confirming opens SearchexpressActivity
 * with that number as its "text" extra and then closes the dialog. Cancel only closes it.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.mainpage.SearchexpressActivity;
import com.dorrezo.kuaidi.utils.BaseDialog;

public class ClipboardDialog extends BaseDialog<CustomBaseDialog> {

    private LinearLayout llChecknet;
    private TextView tvChecknetdialogcancel;
    private Context context;
    private TextView tvDialogtitle;
    private TextView tvDialogdetails;
    private TextView tvChecknetdialogsure;
    private String photoNumber;

    public ClipboardDialog(Context context, String photoNumber) {
        super(context);
        this.context = context;
        this.photoNumber = photoNumber;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.clipboarddialog, null);
        llChecknet = (LinearLayout) inflate.findViewById(R.id.llChecknet);
        tvChecknetdialogcancel = (TextView) inflate.findViewById(R.id.tvChecknetdialogcancel);
        tvDialogtitle = (TextView) inflate.findViewById(R.id.tvDialogtitle);
        tvDialogdetails = (TextView) inflate.findViewById(R.id.tvDialogdetails);
        tvChecknetdialogsure = (TextView) inflate.findViewById(R.id.tvChecknetdialogsure);
        // The message is built once at inflation, so photoNumber must be set before onCreateView
        // runs, which the constructor ensures.
        tvDialogdetails.setText("检测到你复制了一段单号" + photoNumber+",是否查询");
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        // An empty listener makes the panel clickable, so taps on it are consumed and do nothing.
        llChecknet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvChecknetdialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvChecknetdialogsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(context, SearchexpressActivity.class);
                // The search screen reads the number from the "text" extra, and the dialog closes
                // only after the activity has been started.
                in.putExtra("text", photoNumber);
                context.startActivity(in);
                dismiss();
            }
        });
    }



}
