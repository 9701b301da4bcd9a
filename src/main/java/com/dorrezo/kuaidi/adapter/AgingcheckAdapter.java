/*
 * Binds delivery-time entries held in EncyclodiaBean records to list rows: each row shows a
 * circular image loaded from the record's id, the title as company name, the estimated time from
 * source, and a scope line joining url and date. Rows are recycled through a holder in the view's
 * tag, and every image goes through one Glide request manager made from the constructor's context.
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
import com.dorrezo.kuaidi.bean.EncyclodiaBean;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;

import java.util.ArrayList;

public class AgingcheckAdapter extends BaseAdapter {
	//某个item的内容
	private ArrayList<EncyclodiaBean> list = new ArrayList<EncyclodiaBean>();
	private LayoutInflater mInflater;
	private PhonecallDialog phonecallDialog;
	private Context context;
	private RequestManager glideRequest;

	/**
	 * 构造函数
	 **/
	public AgingcheckAdapter(Context context,
			ArrayList<EncyclodiaBean> list) {
		this.context=context;
		this.mInflater = LayoutInflater.from(context);// LayoutInflater.from()将xml布局转化为view
		this.list = list;
		// Made once per adapter so all getView calls share one request manager, which Glide ties
		// to the context's lifecycle.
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.agingcheckitem, null);
			holder = new ViewHolder();
			holder.tvCheckexpressoutletitemcompany = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemcompany);
			holder.tvCheckexpressoutletitemnumber = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemnumber);
			holder.tvCheckexpressoutletitemscope = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemscope);
			holder.ivCheckexpressoutletitems = (ImageView) convertView.findViewById(R.id.ivCheckexpressoutletitems);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The id field is used as the image source and cropped to a circle; loading into the
		// holder's view replaces any request still pending for the recycled row's earlier item.
		glideRequest.load(list.get(position).id).
				transform(new GlideCircleTransform(context)).into(holder.ivCheckexpressoutletitems);
		holder.tvCheckexpressoutletitemcompany.setText(list.get(position).title);
		// Adds the fixed labels for reference time and estimate before source, e.g. source 2天
		// shows as 参考时间: 预计2天.
		holder.tvCheckexpressoutletitemnumber.setText("参考时间: 预计"+list.get(position).source+"");
		// The empty strings force string concatenation, so url and date are joined with no
		// separator and a null field shows as the text null.
		holder.tvCheckexpressoutletitemscope.setText(""+list.get(position).url+""+list.get(position).date+"");
		return convertView;
	}

	public class ViewHolder {
		public TextView tvCheckexpressoutletitemcompany;
		public TextView tvCheckexpressoutletitemnumber;
		public TextView tvCheckexpressoutletitemscope;
		public ImageView ivCheckexpressoutletitems;
	}

}
