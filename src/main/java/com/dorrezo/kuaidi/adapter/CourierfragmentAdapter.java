/*
 * Binds CheckexpressoutletBean entries to rows of the courierfragment layout. Each row shows a
 * circular logo, "company | name", the phone, the first scope entry and an authentication badge.
 * Rows are recycled through a ViewHolder kept in the view tag, and the caller's list object is
 * shared rather than copied. Tapping the phone icon opens a PhonecallDialog for that row's number
 * with no check on the value.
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
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;

import java.util.ArrayList;

public class CourierfragmentAdapter extends BaseAdapter {
    /**
     * Replaced in the constructor by the caller's list object.
     */
    private ArrayList<CheckexpressoutletBean> list = new ArrayList<CheckexpressoutletBean>();
    private Context context;
    private LayoutInflater mInflater;
    private boolean isCheckexpress;
    private RequestManager glideRequest;

    public CourierfragmentAdapter(Context context, ArrayList<CheckexpressoutletBean> list) {
        this.list = list;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // A single Glide request manager, made from the context, serves every row.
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
        // Positions serve as ids, so they move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a new row is inflated and has its child views cached; a recycled row takes its
        // holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.courierfragment, null);
            viewHolder = new ViewHolder();
            viewHolder.tvCheckexpressoutletitemcompany = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemcompany);
            viewHolder.tvCheckexpressoutletitemdetails = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemdetails);
            viewHolder.tvCheckexpressoutletitemnumber = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemnumber);
            viewHolder.tvCheckexpressoutletitemscope = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemscope);
            viewHolder.tvCheckexpressoutle = (TextView) convertView.findViewById(R.id.tvCheckexpressoutle);
            viewHolder.ivCheckexpressoutletitem = (ImageView) convertView.findViewById(R.id.ivCheckexpressoutletitem);
            viewHolder.ivCheckexpressoutletitemphone = (ImageView) convertView.findViewById(R.id.ivCheckexpressoutletitemphone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The logo is requested on every bind, so the image of a recycled row is replaced.
        glideRequest.load(list.get(position).express_smartico)
                .transform(  new GlideCircleTransform(context))
                .into(viewHolder.ivCheckexpressoutletitem);
        // Company and name are joined with " | "; a null field would appear as the text "null".
        viewHolder.tvCheckexpressoutletitemcompany.setText(list.get(position).company + " | " + list.get(position).name);
        viewHolder.tvCheckexpressoutletitemnumber.setText(list.get(position).phone);
        // Only the first element of the bean's list is shown; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        viewHolder.tvCheckexpressoutletitemscope.setText("收派范围:" + list.get(position).list.get(0));
        // authentication must be non-null; any value other than "0" shows the badge, and both
        // branches set visibility so recycled rows stay consistent.
        if (list.get(position).authentication.equals("0")) {//0表示未认证

            viewHolder.tvCheckexpressoutle.setVisibility(View.GONE);
        } else {
            viewHolder.tvCheckexpressoutle.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind, so a recycled row dials the number at the
        // position it now shows.
        final int po = position;
        viewHolder.ivCheckexpressoutletitemphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new dialog and runs onCreateView, setUiBeforShow and show in
                // that order.
                phonecallDialog = new PhonecallDialog(context, list.get(po).phone);
                phonecallDialog.onCreateView();
                phonecallDialog.setUiBeforShow();
                phonecallDialog.show();
            }
        });
        return convertView;
    }

    /**
     * Keeps only the most recently opened call dialog.
     */
    private PhonecallDialog phonecallDialog;

    /**
     * Caches one row's child views so later binds skip findViewById.
     */
    public class ViewHolder {
        public TextView tvCheckexpressoutletitemcompany;
        public TextView tvCheckexpressoutletitemdetails;
        public TextView tvCheckexpressoutletitemnumber;
        public TextView tvCheckexpressoutletitemscope;
        public ImageView ivCheckexpressoutletitem;
        public ImageView ivCheckexpressoutletitemphone;
        public TextView tvCheckexpressoutle;
    }
}
