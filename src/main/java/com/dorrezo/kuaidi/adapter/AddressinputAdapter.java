/*
 * Shows saved address entries from the local FinalDb store as rows with a name and a number, and
 * deletes an entry when its row icon is tapped. The delete handler removes matching database rows,
 * drops the item from the caller's list, refreshes the view and hides the supplied container once
 * the list is empty. The list and container belong to the caller, so those changes are visible
 * there too.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.db.Address;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class AddressinputAdapter extends BaseAdapter {

	//某个item的内容
	private List<Address> list = new ArrayList<Address>();
	private LayoutInflater mInflater;
	private PhonecallDialog phonecallDialog;
	private FinalDb finalDb;
	private Context context;
	private RelativeLayout relativeLayout;
	private RequestManager glideRequest;
	/**
	 * 构造函数
	 **/
	public AddressinputAdapter(Context context,
			List<Address> list, FinalDb finalDb,RelativeLayout relativeLayout) {
		this.context=context;
		this.finalDb=finalDb;
		this.mInflater = LayoutInflater.from(context);// LayoutInflater.from()将xml布局转化为view
		this.list = list;
		this.relativeLayout=relativeLayout;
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
			convertView = mInflater.inflate(R.layout.addressinputitem, null);
			holder = new ViewHolder();
			holder.tvSearchexpresshistorynumber = (TextView) convertView.findViewById(R.id.tvSearchexpresshistorynumber);
			holder.tvSearchexpresshistorynumber1 = (TextView) convertView.findViewById(R.id.tvSearchexpresshistorynumber1);
			holder.ivSearchexpresshistoryitem = (ImageView) convertView.findViewById(R.id.ivSearchexpresshistoryitem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String string = list.get(position).getIsbn().replace("-", "");
		holder.tvSearchexpresshistorynumber.setText(list.get(position).getName());
		// Dashes are stripped for display, so a stored 123-456-789 shows as 123456789.
		holder.tvSearchexpresshistorynumber1.setText(list.get(position).getIsbn().replace("-", ""));
		// A new listener is set on every bind, replacing the one from the row's earlier use, so a
		// reused row deletes the entry it now shows.
		holder.ivSearchexpresshistoryitem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// quotes in the name are doubled so they stay inside the SQL literal
				finalDb.deleteByWhere(Address.class, "name = '"
						+ String.valueOf(list.get(position).getName()).replace("'", "''") + "'");
				// position is the value captured at the last bind; removing it keeps the in-memory
				// list in step with the database. The delete matches on name, so every stored row
				// with that name goes.
				list.remove(position);
				notifyDataSetChanged();
				// Once the last entry is gone the surrounding container is hidden rather than left
				// on screen empty.
				if(list.size() == 0){
					relativeLayout.setVisibility(View.GONE);
				}
			}
		});
		
		return convertView;
	}

	public class ViewHolder {
		public TextView tvSearchexpresshistorynumber,tvSearchexpresshistorynumber1;
		public ImageView ivSearchexpresshistoryitem;
	}

}
