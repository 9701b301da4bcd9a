/*
 * Binds CheckexpressoutletBean entries to rows of the distance item layout. Each row shows a
 * circular logo, the name, phone, area, an optional details marker and an optional label filled
 * from the round field. Rows are recycled through a ViewHolder kept in the view tag, and the
 * caller's list is shared rather than copied. The phone icon opens a PhonecallDialog, unless the
 * phone field holds the fixed "unknown contact" text, in which case a short toast is shown
 * instead.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.CheckexpressoutletBean;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;

import java.util.ArrayList;

public class CheckexpressoutletsotherAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list object.
     */
    private ArrayList<CheckexpressoutletBean> list = new ArrayList<CheckexpressoutletBean>();
    private Context context;
    private LayoutInflater mInflater;
    private boolean isCheckexpress;
    private RequestManager glideRequest;

    public CheckexpressoutletsotherAdapter(Context context, ArrayList<CheckexpressoutletBean> list, boolean isCheckexpress) {
        this.list = list;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.isCheckexpress = isCheckexpress;
        // One Glide request manager, built from the context, serves all rows.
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
        // Ids are plain positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflation and view lookup happen only for a new row; a recycled row takes its ViewHolder
        // from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.checkexpressoutletsitemdistance, null);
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
        // The logo is reloaded on every bind, so a recycled row's old image is replaced.
        glideRequest.load(list.get(position).express_smartico)
                .transform(  new GlideCircleTransform(context))
                .into(viewHolder.ivCheckexpressoutletitem);
        // Unlike CheckexpressoutletsAdapter, the title holds only the name, with no company
        // prefix.
        viewHolder.tvCheckexpressoutletitemcompany.setText(list.get(position).name);
        // The details view is shown when special_service is non-empty, but its text is not set
        // here, so it shows whatever its layout holds; special_service must be non-null.
        if (!list.get(position).special_service.equals("")) {
            viewHolder.tvCheckexpressoutletitemdetails.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCheckexpressoutletitemdetails.setVisibility(View.GONE);
        }

        viewHolder.tvCheckexpressoutletitemnumber.setText(list.get(position).phone);
        // The whole area string follows the label, with no indexing into a list.
        viewHolder.tvCheckexpressoutletitemscope.setText("收派范围:" + list.get(position).area);
        // The listener is rebuilt on each bind, so a recycled row acts on the position it
        // currently shows.
        final int po = position;
        viewHolder.ivCheckexpressoutletitemphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The phone field is compared with a fixed text that stands for "no known number";
                // for that value a toast saying no number was found replaces the dialog.
                if (!list.get(po).phone.equals("未知联系方式")) {
                    // A new dialog is built on each tap and set up by onCreateView, then
                    // setUiBeforShow, then show.
                    phonecallDialog = new PhonecallDialog(context, list.get(po).phone);
                    phonecallDialog.onCreateView();
                    phonecallDialog.setUiBeforShow();
                    phonecallDialog.show();
                } else {
                    Toast.makeText(context, "找不到电话号码", Toast.LENGTH_SHORT).show();
                }


            }
        });
        // An empty round hides the label; otherwise the label is shown and set to round, which
        // must be non-null. Both branches set visibility, so a recycled row does not keep the last
        // row's state.
        if (list.get(position).round.equals("")) {
            viewHolder.tvCheckexpressoutle.setVisibility(View.GONE);
        } else {
            viewHolder.tvCheckexpressoutle.setVisibility(View.VISIBLE);
            viewHolder.tvCheckexpressoutle.setText(list.get(po).round);
        }

        return convertView;
    }

    /**
     * Keeps the latest dialog opened by the phone click listener.
     */
    private PhonecallDialog phonecallDialog;

    /**
     * Holds the row's child views after the one lookup at inflation.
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
