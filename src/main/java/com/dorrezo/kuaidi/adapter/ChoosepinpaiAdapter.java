/*
 * Fills a list of CheckexpressoutletBean entries as simple rows of a name and a circular image.
 * The first row always shows the bundled allpinpai drawable; every other row loads its bean's
 * express_smartico. Rows are recycled through a ViewHolder kept in the view tag, and the caller's
 * list object is shared.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.CheckexpressoutletBean;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;

import java.util.ArrayList;

public class ChoosepinpaiAdapter extends BaseAdapter {
    private ArrayList<CheckexpressoutletBean> list = new ArrayList<CheckexpressoutletBean>();
    private Context context;
    private LayoutInflater mInflater;
    private boolean isCheckexpress;
    private RequestManager glideRequest;
    /**
     * Takes no mode flag, unlike the outlet adapters in this package.
     */
    public ChoosepinpaiAdapter(Context context, ArrayList<CheckexpressoutletBean> list ) {
        this.list = list;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.isCheckexpress = isCheckexpress;
        // A single Glide request manager is built from the context and reused for every row.
        glideRequest = Glide.with(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated and its two child views cached; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.choosepinpaiitem, null);
            viewHolder = new ViewHolder();

            viewHolder.tvCheckexpressoutletitemnumber = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemnumber);

            viewHolder.ivCheckexpressoutletitem = (ImageView) convertView.findViewById(R.id.ivCheckexpressoutletitem);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The name is shown for every row, the first one included.
        viewHolder.tvCheckexpressoutletitemnumber.setText(list.get(position).name);
        // Row 0 ignores its bean's icon and always gets the allpinpai drawable, so the bean at
        // index 0 supplies only its name; every other row loads its own icon, and both paths apply
        // the same circular transform.
        if(position==0) {
            glideRequest.load(R.drawable.allpinpai)
                    .transform(  new GlideCircleTransform(context))
                    .into(viewHolder.ivCheckexpressoutletitem);
        }else{
            glideRequest.load(list.get(position).express_smartico)
                    .transform(  new GlideCircleTransform(context))
                    .into(viewHolder.ivCheckexpressoutletitem);
        }
        return convertView;
    }

    /**
     * Caches the name and image views of one row.
     */
    public class ViewHolder {

        public TextView tvCheckexpressoutletitemnumber;

        public ImageView ivCheckexpressoutletitem;
    }
}
