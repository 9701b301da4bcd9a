/*
 * Binds a list of OnlineaddressBean entries to rows that show address, name and phone, a
 * radio-style marker for the chosen entry and a badge for the default entry. Until a row is
 * clicked, the marker goes to the row whose id equals the addressId passed in. setSelectedIndex
 * then moves the marker to a clicked position and sets addressId to -2, which also hides the
 * default badge on every row. The drawable for an unselected marker depends on the "isday" value
 * stored in the "login" preferences.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.OnlineaddressBean;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;

import java.util.ArrayList;

public class OnlineaddressAdapter extends BaseAdapter {
    private Context context;
    private RequestManager glideRequest;
    private LayoutInflater mInflater;
    private PhonecallDialog phonecallDialog;
    private ArrayList<OnlineaddressBean> list;
    /**
     * -1 means no row has been clicked yet, so no position matches it.
     */
    private int selectedIndex; // 选中位置

    /**
     * Id of the address to mark before any click; setSelectedIndex sets it to -2, and getView
     * reads -2 as the signal to hide the default badge.
     */
    private int addressId;

    public OnlineaddressAdapter(Context context, ArrayList<OnlineaddressBean> list, int addressId) {
        this.list = new ArrayList<OnlineaddressBean>();
        this.selectedIndex = -1;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // The caller's list itself is stored, so later changes to it appear after the next
        // notifyDataSetChanged.
        this.list = list;
        this.addressId = addressId;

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
        return position;
    }

    //选中被点击的item
    public void setSelectedIndex(int ind) {
        // After setSelectedIndex(2), for example, row 2 gets recyclechoose and the id match no
        // longer applies, because addressId is now -2.
        selectedIndex = ind;
        addressId = -2;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are looked up once per inflated row and cached in its tag; a recycled row
        // keeps the previous row's state, so every view is set again below.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.onlineaddressitem,
                    null);
            holder = new ViewHolder();
            holder.tvAdressitemad = (TextView) convertView.findViewById(R.id.tvAdressitemad);
            holder.tvAdressitemname = (TextView) convertView.findViewById(R.id.tvAdressitemname);
            holder.tvAdressitemnum = (TextView) convertView.findViewById(R.id.tvAdressitemnum);
            holder.ivOnlineaddressitem = (ImageView) convertView.findViewById(R.id.ivOnlineaddressitem);
            holder.rbOnlineaddress = (RadioButton) convertView.findViewById(R.id.rbOnlineaddress);
            holder.rbOnlineaddress.setBackgroundResource(R.drawable.recyclenochoose);
            holder.ivOnlineaddressdefault = (ImageView) convertView.findViewById(R.id.ivOnlineaddressdefault);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // isShow must be non-null; "0" hides the item image and any other value shows it.
        if (list.get(position).isShow.equals("0")){
            holder.ivOnlineaddressitem.setVisibility(View.GONE);
        }else {
            holder.ivOnlineaddressitem.setVisibility(View.VISIBLE);
        }

        holder.tvAdressitemad.setText(list.get(position).address);
        holder.tvAdressitemname.setText(list.get(position).name);
        holder.tvAdressitemnum.setText(list.get(position).phone );
        // The radio button only displays state; clicks are left to the list row.
        holder. rbOnlineaddress.setClickable(false);
        if (selectedIndex==position){
            holder.rbOnlineaddress.setBackgroundResource(R.drawable.recyclechoose);
        }

        else {
            // A missing "isday" defaults to "0", which picks nochoose_day; any other value picks
            // recyclenochoose.
            SharedPreferences mySharedPreferences5 = context.getSharedPreferences("login",Context.MODE_PRIVATE);
            if(mySharedPreferences5.getString("isday","0").equals("0")){
                holder.rbOnlineaddress.setBackgroundResource(R.drawable.nochoose_day);
            }
            else {
                holder.rbOnlineaddress.setBackgroundResource(R.drawable.recyclenochoose);
            }
            // id must parse as an int or parseInt throws NumberFormatException. A match replaces
            // the background chosen just above; for example, addressId 15 and row id "15" mark
            // that row even though nothing was clicked.
            if (addressId == Integer.parseInt(list.get(position).id)) {
                holder. rbOnlineaddress.setBackgroundResource(R.drawable.recyclechoose);
            }
            else  if(mySharedPreferences5.getString("isday","0").equals("0")){
                holder.rbOnlineaddress.setBackgroundResource(R.drawable.nochoose_day);
            }
            else {
                holder.rbOnlineaddress.setBackgroundResource(R.drawable.recyclenochoose);
            }
        }

        // isdefault "1" shows the badge only while addressId is not -2, that is, before any row is
        // clicked.
        if (list.get(position).isdefault.equals("1")) {

            if (addressId == -2) {
                holder.ivOnlineaddressdefault.setVisibility(View.GONE);
            } else {
                holder.ivOnlineaddressdefault.setVisibility(View.VISIBLE);
            }

        } else {
            holder.ivOnlineaddressdefault.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView tvAdressitemad, tvAdressitemname, tvAdressitemnum;
        public ImageView ivOnlineaddressitem;
        public RadioButton rbOnlineaddress;
        private ImageView ivOnlineaddressdefault;
    }
}
