/*
 * Binds a list of CheckexpressoutletBean entries to list rows. Each row shows a circular logo,
 * "company | name", the phone number, the first scope entry, and a badge whose visibility follows
 * the authentication field. Rows are recycled through a ViewHolder kept in the view tag, so child
 * lookups run only when a row is first inflated. The constructor keeps the caller's list object
 * itself, so the caller must call notifyDataSetChanged after changing it. Tapping the phone icon
 * opens a PhonecallDialog for that row's number.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class CheckexpressoutletsAdapter extends BaseAdapter {
    /**
     * The empty list is replaced in the constructor by the caller's list, which this adapter then
     * shares with the caller.
     */
    private ArrayList<CheckexpressoutletBean> list = new ArrayList<CheckexpressoutletBean>();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Only picks the badge text colour: white when true, rgb(44, 180, 204) when false.
     */
    private boolean isCheckexpress;
    /**
     * Created once from the context, so every row's image load goes through one Glide request
     * manager tied to that context's lifecycle.
     */
    private RequestManager glideRequest;

    public CheckexpressoutletsAdapter(Context context, ArrayList<CheckexpressoutletBean> list, boolean isCheckexpress) {
        this.list = list;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.isCheckexpress = isCheckexpress;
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
        // The position doubles as the id, so ids follow list order and change when items are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // child views are cached in a new ViewHolder; a recycled row reuses the holder stored in
        // its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.checkexpressoutletsitem, null);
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
        // The logo is requested on every bind, recycled rows included, so Glide replaces whatever
        // image the reused view showed before.
        glideRequest.load(list.get(position).express_smartico)
                .transform(new GlideCircleTransform(context))
                .into(viewHolder.ivCheckexpressoutletitem);
        viewHolder.tvCheckexpressoutletitemcompany.setText(list.get(position).company + " | " +list.get(position).name);

        // The details line is hidden on every bind, whatever the bean holds.
        viewHolder.tvCheckexpressoutletitemdetails.setVisibility(View.GONE);
        // Any authentication value other than "0" shows the badge; the field must be non-null or
        // equals throws NullPointerException.
        if(list.get(position).authentication.equals("0")){
            viewHolder.tvCheckexpressoutle.setVisibility(View.GONE);
        }else {
            viewHolder.tvCheckexpressoutle.setVisibility(View.VISIBLE);
        }
        // The colour is set on every bind, whether or not the badge is visible, so a recycled row
        // never keeps a colour from another mode.
        if (isCheckexpress) {
            viewHolder.tvCheckexpressoutle.setTextColor(Color.WHITE);
        } else {

            viewHolder.tvCheckexpressoutle.setTextColor(Color.rgb(44, 180, 204));


        }
        viewHolder.tvCheckexpressoutletitemnumber.setText(list.get(position).phone);
        // Only the first element of the bean's own list is shown, so that list must hold at least
        // one entry or get(0) throws IndexOutOfBoundsException.
        viewHolder.tvCheckexpressoutletitemscope.setText("收派范围: " + list.get(position).list.get(0));
        // The listener is replaced on every bind, so a recycled row dials the number of the
        // position it now shows, not the one it showed before.
        final int po = position;
        viewHolder.ivCheckexpressoutletitemphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog and then calls onCreateView, setUiBeforShow and
                // show in that order.
                phonecallDialog = new PhonecallDialog(context, list.get(po).phone);
                phonecallDialog.onCreateView();
                phonecallDialog.setUiBeforShow();
                phonecallDialog.show();
            }
        });
        return convertView;
    }

    /**
     * Holds only the most recently opened call dialog; the click listener in getView is the only
     * code that writes it.
     */
    private PhonecallDialog phonecallDialog ;
    /**
     * Caches the child views of one inflated row, so later binds of that row skip findViewById.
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
