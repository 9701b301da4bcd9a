/*
 * Builds a dialog whose content is only the inflated checkbanben layout at a width scale of 0.85,
 * and whose setUiBeforShow adds nothing, so this class wires no listeners.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.view.View;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.BaseDialog;

public class CheckbanbenDialog extends BaseDialog<CustomBaseDialog> {


    private Context context;

    public CheckbanbenDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.checkbanben, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

}
