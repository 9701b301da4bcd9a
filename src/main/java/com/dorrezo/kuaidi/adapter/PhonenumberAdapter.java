/*
 * Lists courier companies (PhoneModel) with a letter header above the first row of each
 * sort-letter group, and implements SectionIndexer to find those rows. In normal mode each row
 * shows a logo and a call button; the button opens PhonecallDialog with the company's phone. In
 * star mode the row shows a star toggle instead, which saves or deletes a matching Company record
 * through FinalDb. updateListView swaps in a new list and redraws. setStarMode only sets the flag,
 * so its effect appears on the next redraw.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.companylist.Company;
import com.dorrezo.kuaidi.utils.companylist.ImageLoader;
import com.dorrezo.kuaidi.utils.companylist.PhoneModel;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class PhonenumberAdapter extends BaseAdapter implements
		SectionIndexer {
	private Context mContext;
	private List<PhoneModel> list = null;

	public ImageLoader imageLoader;
	private boolean isStarMode=false;
	private FinalDb finalDb;
	private PhonecallDialog phonecallDialog;
	private RequestManager glideRequest;
	public PhonenumberAdapter(Context mContext, List<PhoneModel> list, FinalDb finalDb) {
		this.mContext = mContext;
		this.list = list;
		this.imageLoader = new ImageLoader(mContext);
		this.finalDb = finalDb;
		glideRequest = Glide.with(mContext);
	}
	public void setStarMode(boolean isStar){
		this.isStarMode = isStar;
	}
	/**
	 * Headers appear on the first row of each letter in list order, so each letter shows as one
	 * group only when the list is sorted by sort letters.
	 */
	public void updateListView(List<PhoneModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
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
	public View getView(final int position, View view, ViewGroup arg2) {
		// Each call inflates a new row and builds a new holder; the view passed in is not reused.
		final PhoneModel mContent = list.get(position);
		final ViewHolder viewHolder = new ViewHolder();
		view = LayoutInflater.from(mContext).inflate(
				R.layout.phonenumberitem, null);
		viewHolder.tvHead = (ImageView) view.findViewById(R.id.company_logo);
		viewHolder.tvTitle = (TextView) view.findViewById(R.id.company_name);
		viewHolder.tvPhone = (TextView) view.findViewById(R.id.company_phone);
		viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
		viewHolder.star_iv_listview = (ImageView) view.findViewById(R.id.star_iv_listview);
		viewHolder.phone_iv_listview = (ImageView) view.findViewById(R.id.phone_iv_listview);

		view.setTag(viewHolder);
		final int po = position;
		// Star mode shows only the star toggle; otherwise the logo and the call button show.
		if(isStarMode){
			viewHolder.star_iv_listview.setVisibility(View.VISIBLE);
			viewHolder.tvHead.setVisibility(View.GONE);
			viewHolder.phone_iv_listview.setVisibility(View.GONE);
		}else{
			viewHolder.star_iv_listview.setVisibility(View.GONE);
			viewHolder.tvHead.setVisibility(View.VISIBLE);
			viewHolder.phone_iv_listview.setVisibility(View.VISIBLE);
		}
		viewHolder.phone_iv_listview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty phone string shows a short toast instead of opening the dialog.
				if(list.get(position).getPhone().equals("")){
					Toast.makeText(mContext,"找不到电话号码",Toast.LENGTH_SHORT).show();
				}else{
					phonecallDialog=new PhonecallDialog(mContext,list.get(position).getPhone());
					phonecallDialog.onCreateView();
					phonecallDialog.setUiBeforShow();
					phonecallDialog.show();

				}

			}
		});
		if(list.get(position).isStar()){
			viewHolder.star_iv_listview.setBackgroundResource(R.drawable.star_select);
		}else{
			viewHolder.star_iv_listview.setBackgroundResource(R.drawable.star_unselect);
		}
		final PhoneModel pm = list.get(position);
		final ImageView iv = viewHolder.star_iv_listview;
		viewHolder.star_iv_listview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unstarring updates the icon and the model, then deletes every Company record
				// whose name matches. Single quotes are doubled in the query, so the name A'B is
				// queried as name = 'A''B'.
				if(list.get(po).isStar()){
					iv.setBackgroundResource(R.drawable.star_unselect);
					list.get(po).setIsStar(false);
					String phone = list.get(po).getName();
					// 转义单引号，防止名称破坏 SQL 条件
					String safeName = phone == null ? null : phone.replace("'", "''");
					List<Company> companies = finalDb.findAllByWhere(Company.class,"name = '" + safeName +"'");
					if(companies.size() != 0){
						finalDb.deleteByWhere(Company.class,"name = '" + safeName +"'");
					}
				}else{
					// Starring saves a new Company built from this entry's type, name, phone and
					// image, then marks both the icon and the model as starred.
					Company company = new Company();
					company.setIsStar(true);
					company.setCompanytype(list.get(po).getCompanytype());
					company.setName(list.get(po).getName());
					company.setPhone(list.get(po).getPhone());
					company.setImgSrc(pm.getImgSrc());
					finalDb.save(company);
					iv.setBackgroundResource(R.drawable.star_select);
					list.get(po).setIsStar(true);
				}
			}
		});

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// For example, sort letters starting with "B" give section 66, and only the first
			// index whose uppercased first character is 'B' shows the header, whose text is the
			// full sort-letter string.
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}

		        glideRequest .load(pm.getImgSrc())
				.transform(new
						GlideCircleTransform(mContext))
				.into(viewHolder.tvHead);
		viewHolder.tvTitle.setText(pm.getName());
		viewHolder.tvPhone.setText(pm.getPhone());

		return view;

	}

	final static class ViewHolder {
		ImageView tvHead;
		TextView tvTitle;
		TextView tvPhone;
		TextView tvLetter;

		ImageView star_iv_listview;
		ImageView phone_iv_listview;
	}


	@Override
	public int getSectionForPosition(int position) {
		// Returns the code of the first sort character without uppercasing it. A lowercase "b"
		// gives 98, which the uppercased comparison in getPositionForSection never matches, so
		// such rows show no header. Empty sort letters throw StringIndexOutOfBoundsException.
		return list.get(position).getSortLetters().charAt(0);
	}
	@Override
	public int getPositionForSection(int section) {
		// Scans from the top and returns the first index whose uppercased first character equals
		// section, or -1 if none does.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	private String getAlpha(String str) {
		// Takes the first non-blank character and uppercases it; " shunfeng" gives "S" and "3x"
		// gives "#". A blank or empty str makes substring throw.
		String  sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
