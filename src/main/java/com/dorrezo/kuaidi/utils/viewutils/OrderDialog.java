/*
 * Builds a small order-result dialog: the constructor stores a title, a message and a success
 * flag, and onCreateView inflates the orderdialog layout, writes the two strings into its text
 * views and chooses the image from the flag. setUiBeforShow is empty, so the dialog adds no click
 * handling of its own.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.BaseDialog;

public class OrderDialog extends BaseDialog<CustomBaseDialog> {

    private Context context;
    private String title;
    private EditText etDialognickname;
    private TextView tvOrderdialogtitle,tvPersonalinfoageis, tvOrderdialogtitle1;
    private String text;
    private boolean isok;
    private ImageView ivOrderdialog;

    /**
     * Only stores the values; they are read later in onCreateView, so the view shows whatever was
     * passed at construction.
     */
    public OrderDialog(Context context, String title, String text, boolean isok) {
        super(context);
        this.context = context;
        this.title = title;
        this.text = text;
        this.isok = isok;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.orderdialog, null);

        tvOrderdialogtitle = (TextView) inflate.findViewById(R.id.tvOrderdialogtitle);
        tvOrderdialogtitle1 = (TextView) inflate.findViewById(R.id.tvOrderdialogtitle1);
        ivOrderdialog = (ImageView) inflate.findViewById(R.id.ivOrderdialog);
        tvOrderdialogtitle.setText(title);
        tvOrderdialogtitle1.setText(text);
        // true picks the onlineorderok drawable, false the onlineorderfail one; the image is the
        // only part of the layout that depends on the flag.
        if (isok){
            ivOrderdialog.setImageResource(R.drawable.onlineorderok);
        }else{
            ivOrderdialog.setImageResource(R.drawable.onlineorderfail);
        }

        return inflate;

    }

    @Override
    public void setUiBeforShow() {

    }


}
