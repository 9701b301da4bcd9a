/*
 * Feeds a ListView with one row per PriceBean. getView inflates a priceandcheck row or reuses one
 * through its ViewHolder tag, then loads the express_smartico image circle-cropped through one
 * shared Glide RequestManager. It builds two spanned lines, one for the time and one for the
 * price: the numbers are drawn in dialogblue, and the labels around them take a color picked from
 * the "isday" entry of the "login" SharedPreferences. Rows whose is_online is "1" show a tvOnline
 * button that opens OnlineorderActivity.
 */
package com.dorrezo.kuaidi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.PriceBean;
import com.dorrezo.kuaidi.mainpage.OnlineorderActivity;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;

import java.util.ArrayList;

public class PriceinquiryAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * The empty default is replaced in the constructor by the caller's list reference, so changes
	 * the caller makes to that list are read by the next getCount and getView.
	 */
	private ArrayList<PriceBean> list = new ArrayList<>();
	private RequestManager glideRequest;
	private PhonecallDialog phonecallDialog;
	public PriceinquiryAdapter(Context context,ArrayList<PriceBean> list){
		this.context=context;
		mInflater =LayoutInflater.from(context); 
		this.list=list;
		// Glide.with(context) ties image requests to that context's lifecycle; this one
		// RequestManager serves every row.
		glideRequest = Glide.with(context);
	}

	@Override
	public int getCount() {
		return  list.size();
	}

	@Override
	public Object getItem(int position) {
		return  list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 ViewHolder holder = null;
		// A row is inflated only when the ListView has no recycled view to offer; the ViewHolder
		// stored as the tag saves the findViewById calls on reuse.
		if( convertView == null){
			convertView = mInflater.inflate( R.layout.priceandcheck,null);
			holder = new ViewHolder();
			holder.tvCheckexpressoutletitemcompany  = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemcompany);
			holder.tvCheckexpressoutletitemnumber  = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemnumber);
			holder.tvCheckexpressoutletitemscope  = (TextView) convertView.findViewById(R.id.tvCheckexpressoutletitemscope);
			holder.ivCheckexpressoutletitems = (ImageView) convertView.findViewById(R.id.ivCheckexpressoutletitems);
			holder.tvOnline = (TextView) convertView.findViewById(R.id.tvOnline);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Image, text and visibility are all set on every call, so a recycled row never keeps the
		// previous item's content.
		glideRequest.load(list.get(position).express_smartico).transform(new GlideCircleTransform(context)).into(holder.ivCheckexpressoutletitems);
		holder.tvCheckexpressoutletitemcompany.setText(list.get(position).express_name);
		// The prefix is 7 characters, so the day count starts at index 7. For timeuse "3" the text
		// is 参考时间：预计3天: blue covers 7..8 and the trailing 天 sits at 8..9. timeuse must be non-null
		// because its length() is taken.
		SpannableString ss=new SpannableString("参考时间：预计"+list.get(position).timeuse+"天");
		ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dialogblue)), 7,7+list.get(position).timeuse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Same layout with a 5-character prefix: for price "12" the text 参考价格：12元 gets blue on
		// 5..7 and the 元 suffix occupies 7..8.
		SpannableString s=new SpannableString("参考价格："+list.get(position).price+"元");
		s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dialogblue)), 5,5+list.get(position).price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
		// A missing key defaults to "0" and picks color666666 for prefix and suffix; any other
		// stored value picks white. These ranges never overlap the blue span, so each character
		// gets one color.
		if(mySharedPreferences.getString("isday", "0").equals("0")){
			s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color666666)), 5+list.get(position).price.length(),5+list.get(position).price.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color666666)), 0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color666666)), 7+list.get(position).timeuse.length(),7+list.get(position).timeuse.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color666666)), 0,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else{
			s.setSpan(new ForegroundColorSpan(Color.WHITE), 5+list.get(position).price.length(),5+list.get(position).price.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new ForegroundColorSpan(Color.WHITE), 0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(Color.WHITE), 7+list.get(position).timeuse.length(),7+list.get(position).timeuse.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// set the texts only after all spans are applied, since TextView copies the spanned text
		holder.tvCheckexpressoutletitemnumber.setText(ss);
		holder.tvCheckexpressoutletitemscope.setText(s);
		// is_online must be non-null; only the exact string "1" shows the button.
		if(list.get(position).is_online.equals("1")){
			holder.tvOnline.setVisibility(View.VISIBLE);
		}else{
			holder.tvOnline.setVisibility(View.GONE);
		}
		// A new listener is set on each bind; it does not use the position and opens the same
		// activity for every row.
		holder.tvOnline.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				Intent ivMycollection = new Intent();
				// The intent carries no extras, so the opened activity gets nothing about the
				// clicked row.
				ivMycollection.setClass(context, OnlineorderActivity.class);
				context.startActivity(ivMycollection);
			}
			
		});
		return convertView;
	}
	/**
	 * Caches a row's child views; it is stored as the row's tag and read back when the row is
	 * recycled.
	 */
	public class ViewHolder {
		public ImageView ivCheckexpressoutletitems;
		public TextView tvCheckexpressoutletitemcompany;
		public TextView tvCheckexpressoutletitemnumber;
		public TextView tvCheckexpressoutletitemscope;
		public TextView tvOnline;
	}
}
