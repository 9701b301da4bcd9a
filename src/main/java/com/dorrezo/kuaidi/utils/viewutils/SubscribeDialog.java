/*
 * Shows a dialog inflated from the subscribedialog layout with no views wired up. onCreateView
 * passes a 0.85 width scale to the base dialog and returns the inflated view, and setUiBeforShow
 * does nothing.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.view.View;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.BaseDialog;

public class SubscribeDialog extends BaseDialog<CustomBaseDialog> {
    private Context context;


    public SubscribeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        //自定义布局，应该在这里添加，然后在onCreateView中返回你的布局
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.subscribedialog, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }
}
