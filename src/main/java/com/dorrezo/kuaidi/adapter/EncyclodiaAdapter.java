package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.EncyclodiaBean;
import com.dorrezo.kuaidi.utils.Constant;

import java.util.ArrayList;

/**
 * Row adapter for EncyclodiaBean items. The list passed in is kept as is, not copied, so later
 * changes to it show after notifyDataSetChanged.
 */
public class EncyclodiaAdapter extends BaseAdapter {
    private ArrayList<EncyclodiaBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;

    public EncyclodiaAdapter(Context context, ArrayList<EncyclodiaBean> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int po = position;
        // A new row is inflated only when no recycled view is offered. A recycled row carries its
        // ViewHolder as its tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.encyclodiaitem, null);
            holder = new ViewHolder();
            holder.tvEncyclodiamain = (TextView) convertView.findViewById(R.id.tvEncyclodiamain);
            holder.tvEncyclodiadate = (TextView) convertView.findViewById(R.id.tvEncyclodiadate);
            holder.ivEncyclodiamain = (ImageView) convertView.findViewById(R.id.ivEncyclodiamain);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvEncyclodiamain.setText(list.get(po).title);
        // Date and source share one line with three spaces between them, e.g. "date   source".
        holder.tvEncyclodiadate.setText(list.get(po).date + "   " + list.get(po).source);

        // The bean's url is appended to Constant.URLIMAGE. Loading into the holder's ImageView
        // replaces any earlier request on that view, so a reused row does not receive an old
        // image.
        Glide.with(context).load(Constant.URLIMAGE + list.get(po).url).
                centerCrop().into(holder.ivEncyclodiamain);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvEncyclodiamain, tvEncyclodiadate;
        public ImageView ivEncyclodiamain;
    }
}
