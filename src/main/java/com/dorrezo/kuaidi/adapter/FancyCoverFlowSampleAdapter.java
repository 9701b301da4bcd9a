package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.galleryxiaoguo.FancyCoverFlow;
import com.dorrezo.kuaidi.utils.galleryxiaoguo.FancyCoverFlowAdapter;

/**
 * Cover-flow adapter that cycles three fixed images and labels without end.
 */
public class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter {

    // =============================================================================
    // Private members
    // =============================================================================

    private int[] images = new int[] {
            R.drawable.deliverycompany, R.drawable.deliverymiles, R.drawable.deliveryexpress
    };

    private Context mContext;
    private LayoutInflater mInflater;
    private int width, height;

    // =============================================================================
    // Constructor
    // =============================================================================

    public FancyCoverFlowSampleAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The screen size is read once, at construction.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
    }

    // =============================================================================
    // Supertype overrides
    // =============================================================================

    @Override
    public int getCount() {
        // Integer.MAX_VALUE items let the flow scroll almost endlessly. Positions are folded back
        // onto the three entries with i % 3.
        return Integer.MAX_VALUE;
    }

    @Override
    public Integer getItem(int i) {
        // Only indices 0..2 are valid, because images has three entries. The caller passes i % 3.
        return images[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
        // The theme is set from the "isday" preference before inflating, so the item layout
        // resolves against that style. A missing value counts as "0", which selects
        // DeliveryActivity1.
        SharedPreferences mySharedPreferences = mContext.getSharedPreferences("login",
                Context.MODE_PRIVATE);
        if (mySharedPreferences.getString("isday", "0").equals("0")) {
            mContext.setTheme(R.style.DeliveryActivity1);
        } else {
            mContext.setTheme(R.style.DeliveryActivity2);
        }
        // reuseableView is ignored, so a fresh view is inflated on every call.
        View viewall = mInflater.inflate(R.layout.deliveryimageitem, null);
        ImageView ivImageitem = (ImageView) viewall.findViewById(R.id.ivImageitem);
        TextView tvImageitem = (TextView) viewall.findViewById(R.id.tvImageitem);
        ivImageitem.setImageResource(getItem(i % 3));
        // Labels follow the same i % 3 order as the images array.
        if (i % 3 == 0) {
            tvImageitem.setText("快递公司榜");
        } else if (i % 3 == 1) {
            tvImageitem.setText("快递里程榜");
        } else if (i % 3 == 2) {
            tvImageitem.setText("快递包裹榜");
        }
        // The width is a third of the screen after a 60 px margin, e.g. (1080 - 60) / 3 = 340 px.
        // The height is 130 dp converted to pixels.
        viewall.setLayoutParams(new FancyCoverFlow.LayoutParams((width - 60)/3, BaseUtils.dip2px(mContext, 130)));
        return viewall;
    }

    public class ViewHolder {
        public ImageView ivImageitem;
        public TextView tvImageitem;
    }
}
