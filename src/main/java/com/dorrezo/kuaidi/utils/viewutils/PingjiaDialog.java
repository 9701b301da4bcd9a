/*
 * Shows an image dialog sized from the screen: onCreateView scales the image to the full screen
 * width at a 1080 by 880 ratio and pushes the container below it by that height less 20 pixels.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.BaseDialog;

public class PingjiaDialog extends BaseDialog<CustomBaseDialog> {

    private Context context;
    private ImageView ivPingjia;
    private RelativeLayout rlPinjg;

    public PingjiaDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View onCreateView() {
        //获取当前屏幕宽度
        Resources resources= context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        View inflate = View.inflate(context, R.layout.pingjiadialog, null);
        ivPingjia = (ImageView)inflate.findViewById(R.id.ivPingjia);
        rlPinjg = (RelativeLayout)inflate.findViewById(R.id.rlPinjg);

        // The params object is changed in place; no setLayoutParams call follows for the
        // container.
        RelativeLayout.LayoutParams layoutParamsrl = (RelativeLayout.LayoutParams) rlPinjg.getLayoutParams();
        // For a 720 px wide screen, 720*880/1080 is 586 after integer division, so the top margin
        // is 566 and the container overlaps the image bottom by 20 px.
        layoutParamsrl.setMargins(0,  width*880/1080-20, 0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPingjia.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width*880/1080;
        ivPingjia.setLayoutParams(layoutParams);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

}
