/*
 * Asks the user to confirm a phone call and then places it. onCreateView reuses the checknetdialog
 * layout, setting the title from the makephonecall string and the detail line to the
 * ismakephonecall string followed by the number and a question mark. setUiBeforShow wires cancel
 * to dismiss and confirm to start a call intent, falling back to the dialer when direct calling is
 * refused.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.BaseDialog;

/**
 * 类说明:电话弹出框
 */

public class PhonecallDialog extends BaseDialog<CustomBaseDialog> {

    private Context context;
    private String photoNumber;
    private LinearLayout llChecknet;
    private TextView tvChecknetdialogcancel, tvChecknetdialogsure, tvDialogtitle, tvDialogdetails;

    public PhonecallDialog(Context context,String photoNumber) {
        super(context);
        this.context = context;
        this.photoNumber = photoNumber;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.checknetdialog, null);
        llChecknet = (LinearLayout) inflate.findViewById(R.id.llChecknet);
        tvChecknetdialogcancel = (TextView) inflate.findViewById(R.id.tvChecknetdialogcancel);
        tvDialogtitle = (TextView) inflate.findViewById(R.id.tvDialogtitle);
        tvDialogdetails = (TextView) inflate.findViewById(R.id.tvDialogdetails);
        tvChecknetdialogsure = (TextView) inflate.findViewById(R.id.tvChecknetdialogsure);
        tvDialogtitle.setText(context.getResources().getString(R.string.makephonecall));
        tvDialogdetails.setText(context.getResources().getString(R.string.ismakephonecall)+photoNumber+"?");
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Registering a listener makes the container clickable, so taps on it are consumed there
        // and do nothing.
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
                        Intent intent = new Intent();
                        // For photoNumber "12345" the data URI is tel:12345; ACTION_CALL dials at
                        // once and throws SecurityException when the CALL_PHONE permission is not
                        // granted.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + photoNumber));
                        try {
                            context.startActivity(intent);
                        } catch (SecurityException e) {
                            // The dialer action needs no permission and opens with the number
                            // filled in, leaving the user to press call; only the action of the
                            // same intent is changed.
                            intent.setAction(Intent.ACTION_DIAL);
                            context.startActivity(intent);
                        }
                // Reached after either branch, so the dialog closes whether a call or the dialer
                // was started.
                dismiss();

            }
        });


    }


}
