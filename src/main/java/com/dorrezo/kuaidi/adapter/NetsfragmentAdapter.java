/*
 * Lists express outlets (CheckexpressoutletBean) with a round company icon, name, phone and
 * delivery area, and lets each row open a phone-call dialog for its own number. getView recycles
 * rows through a ViewHolder stored in the view tag and rebinds every field and the phone button's
 * listener on each call. The list passed in is kept by reference, so changes made by its owner
 * appear after notifyDataSetChanged.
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

public class NetsfragmentAdapter extends BaseAdapter {
    private ArrayList<CheckexpressoutletBean> list = new ArrayList<>();
    private boolean isCheckexpress;
    private LayoutInflater mInflater;
    private PhonecallDialog phonecallDialog;

    private RequestManager glideRequest;
    private Context context;

    /**
     * The caller's list is stored as is, not copied; the context is used for inflating rows, for
     * Glide and for the call dialogs.
     */
    public NetsfragmentAdapter(Context context, ArrayList<CheckexpressoutletBean> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply layout params from the row
            // layout's root.
            convertView = mInflater.inflate(R.layout.netsfragment, null);
            holder = new ViewHolder();
            holder.tvCheckexpressoutletitemcompany = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemcompany);
            holder.tvCheckexpressoutletitemdetails = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemdetails);
            holder.tvCheckexpressoutletitemnumber = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemnumber);
            holder.tvCheckexpressoutletitemscope = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemscope);
            holder.tvCheckexpressoutle = (TextView) convertView.findViewById(R.id.tvCheckexpressoutle);
            holder.ivCheckexpressoutletitem = (ImageView) convertView.findViewById(R.id.ivCheckexpressoutletitem);
            holder.ivCheckexpressoutletitemphone = (ImageView) convertView.findViewById(R.id.ivCheckexpressoutletitemphone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Icon URL cropped to a circle; rebinding on every call replaces whatever image a recycled
        // row held.
        glideRequest.load(list.get(position).express_smartico).transform(new GlideCircleTransform(context)).into(holder.ivCheckexpressoutletitem);
        holder.tvCheckexpressoutletitemcompany.setText(list.get(position).name);
        // Only the details view's visibility changes, not its text. It is GONE, taking no space,
        // when special_service is null, empty or the literal text "null", and VISIBLE otherwise.
        if (list.get(position).special_service == null || list.get(position).special_service.equals("") || list.get(position).special_service.equals("null")) {
            holder.tvCheckexpressoutletitemdetails.setVisibility(View.GONE);
        } else {
            holder.tvCheckexpressoutletitemdetails.setVisibility(View.VISIBLE);
        }

        holder.tvCheckexpressoutletitemnumber.setText(list.get(position).phone);
        holder.tvCheckexpressoutletitemscope.setText("收派范围:" + list.get(position).area);
        // po fixes the row for the listener, and every bind sets a new listener, so a recycled
        // view dials the current row's phone.
        final int po = position;
        holder.ivCheckexpressoutletitemphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new PhonecallDialog on each tap with this row's phone; onCreateView and
                // setUiBeforShow run before show.
                phonecallDialog = new PhonecallDialog(context, list.get(po).phone);
                phonecallDialog.onCreateView();
                phonecallDialog.setUiBeforShow();
                phonecallDialog.show();
            }
        });

        return convertView;
    }

    /**
     * Holds a row's child views so findViewById runs only when the row is first inflated.
     */
    public class ViewHolder {
        public TextView tvCheckexpressoutletitemcompany, tvCheckexpressoutletitemdetails, tvCheckexpressoutletitemnumber, tvCheckexpressoutletitemscope, tvCheckexpressoutle;
        public ImageView ivCheckexpressoutletitem, ivCheckexpressoutletitemphone;
    }
}
