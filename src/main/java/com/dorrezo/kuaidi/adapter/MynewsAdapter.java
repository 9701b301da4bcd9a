/*
 * Shows the user's messages one per row from the list it is given, keeping a reference to that
 * list so updates appear after notifyDataSetChanged. Rows are recycled: a fresh row is inflated
 * and its three text views cached in a ViewHolder tag only when convertView is null.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.MynewsBean;

import java.util.ArrayList;

/**
 * 我的消息列表：时间、消息内容、运单号
 */
public class MynewsAdapter extends BaseAdapter {
    private ArrayList<MynewsBean> list = new ArrayList<>();
    private LayoutInflater mInflater;

    public MynewsAdapter(Context context, ArrayList<MynewsBean> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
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
        // Reuse depends on every row carrying its ViewHolder as tag, which is set when the row is
        // inflated.
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mynewsitem, null);
            holder = new ViewHolder();
            holder.tvMynewsitemtime = (TextView) convertView.findViewById(R.id.tvMynewsitemtime);
            holder.tvMynewsitemmessage = (TextView) convertView.findViewById(R.id.tvMynewsitemmessage);
            holder.tvMynewsitemnumber = (TextView) convertView.findViewById(R.id.tvMynewsitemnumber);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are rewritten on each bind, so a recycled row shows nothing of its
        // previous message.
        MynewsBean mynewsBean = list.get(position);
        holder.tvMynewsitemtime.setText(mynewsBean.addtime);
        holder.tvMynewsitemmessage.setText(mynewsBean.message);
        // The number follows a fixed label; a null ordernumber appears as the text "null" through
        // string concatenation.
        holder.tvMynewsitemnumber.setText("运单号：" + mynewsBean.ordernumber);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvMynewsitemtime;
        public TextView tvMynewsitemmessage;
        public TextView tvMynewsitemnumber;
    }
}
