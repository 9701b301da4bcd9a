package com.dorrezo.kuaidi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.FriendBean;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.util.ArrayList;

/**
 * Adapter for friend rows, each with a circular avatar and a name.
 */
public class FriendAdapter extends BaseAdapter {
    private ArrayList<FriendBean> listHistory = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    private LoadingDialog loadingDialog;
    private RequestManager glideRequest;

    public FriendAdapter(Context context, ArrayList<FriendBean> listHistory) {
        this.context = context;
        this.listHistory = listHistory;
        mInflater = LayoutInflater.from(context);
        glideRequest = Glide.with(context);
    }

    @Override
    public int getCount() {
        return listHistory.size();
    }

    @Override
    public Object getItem(int position) {
        return listHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // The theme from the "isday" preference is applied only when a new row is inflated.
        // Recycled rows keep the style they were built with.
        if (convertView == null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("login",
                    Activity.MODE_PRIVATE);
            if (mySharedPreferences.getString("isday", "0").equals("0")) {
                context.setTheme(R.style.DeliveryActivity1);
            } else {
                context.setTheme(R.style.DeliveryActivity2);
            }
            convertView = mInflater.inflate(R.layout.frienditem, null);
            holder = new ViewHolder();
            holder.tvFrienditem = (TextView) convertView.findViewById(R.id.tvFrienditem);
            holder.ivFrienditem = (ImageView) convertView.findViewById(R.id.ivFrienditem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // icon must not be null. An empty string shows the nologin placeholder instead. Both
        // branches crop the image to a circle.
        if (listHistory.get(position).icon.equals("")) {
            glideRequest.load(R.drawable.nologin).transform(new GlideCircleTransform(context)).
                    into(holder.ivFrienditem);
        } else {
            glideRequest.load(listHistory.get(position).icon).transform(new GlideCircleTransform(context)).
                    into(holder.ivFrienditem);
        }

        holder.tvFrienditem.setText(listHistory.get(position).name);

        return convertView;
    }

    public class ViewHolder {
        public TextView tvFrienditem;
        public ImageView ivFrienditem;
    }
}
