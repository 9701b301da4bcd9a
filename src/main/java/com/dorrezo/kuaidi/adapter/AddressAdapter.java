/*
 * Binds a list of online address records to list rows showing each entry's address, name and
 * phone, plus a marker image for entries whose isdefault is "1". The constructor keeps the
 * caller's list, and getView recycles row views through a ViewHolder stored in each view's tag.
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
import com.dorrezo.kuaidi.bean.OnlineaddressBean;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {
	//某个item的内容
	private ArrayList<OnlineaddressBean> list = new ArrayList<OnlineaddressBean>();
	private LayoutInflater mInflater;
	private PhonecallDialog phonecallDialog;
	private Context context;
	private RequestManager glideRequest;

	/**
	 * 构造函数
	 **/
	public AddressAdapter(Context context,
			ArrayList<OnlineaddressBean> list) {
		this.context=context;
		this.mInflater = LayoutInflater.from(context);// LayoutInflater.from()将xml布局转化为view
		// The caller's list is kept by reference, so entries the caller changes appear after
		// notifyDataSetChanged; the initial empty list is discarded.
		this.list = list;
		glideRequest = Glide.with(context);//获取glide请求管理器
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// child views are looked up once and cached in the holder; reused rows take the holder
		// from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adressitem, null);
			holder = new ViewHolder();
			holder.tvAdressitemad = (TextView) convertView.findViewById(R.id.tvAdressitemad);
			holder.tvAdressitemname = (TextView) convertView.findViewById(R.id.tvAdressitemname);
			holder.tvAdressitemnum = (TextView) convertView.findViewById(R.id.tvAdressitemnum);
			holder.ivAddressmoren = (ImageView) convertView.findViewById(R.id.ivAddressmoren);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvAdressitemad.setText(list.get(position).address);
		holder.tvAdressitemname.setText(list.get(position).name);
		holder.tvAdressitemnum.setText(list.get(position).phone);
		// Only the exact string "1" shows the marker, and isdefault must not be null since equals
		// is called on it; other values set GONE so a reused row doesn't keep the marker from an
		// earlier entry.
		if(list.get(position).isdefault.equals("1")){
			holder.ivAddressmoren.setVisibility(View.VISIBLE);
		}else{
			holder.ivAddressmoren.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	public class ViewHolder {
		public TextView tvAdressitemad,tvAdressitemname,tvAdressitemnum;
		public ImageView ivAddressmoren;
	}

}
