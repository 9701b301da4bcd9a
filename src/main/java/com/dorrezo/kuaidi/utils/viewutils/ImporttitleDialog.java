/*
 * Inflates the import-title layout with a 0.85 width scale. It stores only the context, binds no
 * views and registers no listeners, so its content is fixed by the layout.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.view.View;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.BaseDialog;

/**
 * 自定义dialog
 */
public class ImporttitleDialog extends BaseDialog<CustomBaseDialog> {

    private Context context;

    public ImporttitleDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.importtitledialog, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }

}
