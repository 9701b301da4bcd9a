/*
 * Shows wallpaper categories as a numbered list, where each row holds a title, an English subtitle
 * for known names and an inner grid backed by WallpagergvAdapter with that category's items.
 * Tapping a grid cell picks an image source and opens WallpagerpreviewActivity with the extras
 * picPath, isLocal and id. For id "23" the source is a bundled drawable. Otherwise it is a file
 * named id plus ".jpg" in Constant.PATH, the name WallpagergvAdapter.downloadFile writes, or a
 * copy named "wallpager" plus id plus ".jpg" in Constant.COPYPATH. If neither exists, a toast is
 * shown instead.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.WallpagerBean;
import com.dorrezo.kuaidi.mainpage.WallpagerpreviewActivity;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.MeasureGridview;

import java.io.File;
import java.util.ArrayList;

public class WallpagerAdapter extends BaseAdapter {
	private ArrayList<WallpagerBean> list = new ArrayList<WallpagerBean>();
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Reassigned on every getView call, so it points at the grid adapter of whichever row was
	 * bound most recently, not at any fixed row.
	 */
	public WallpagergvAdapter wallpagergvAdapter;
	/**
	 * w and h are passed unchanged to each inner grid adapter, which uses them for cell sizing and
	 * as download parameters.
	 */
	private int w;
	private int h;

	public WallpagerAdapter(Context context, ArrayList<WallpagerBean> list,
			int w, int h) {
		super();
		this.context = context;
		// The list is kept by reference and read again on every bind and every click, so changes
		// made to it elsewhere show up here.
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.w = w;
		this.h = h;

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
		// Child views are looked up only when a row is first inflated; recycled rows reuse them
		// through the ViewHolder stored as the view's tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wallpageritem, null);
			holder = new ViewHolder();
			holder.tvWallpageritemtext1 = (TextView) convertView
					.findViewById(R.id.tvWallpageritemtext1);
			holder.tvWallpageritemtitleid = (TextView) convertView
					.findViewById(R.id.tvWallpageritemtitleid);
			holder.tvWallpageritemtext2 = (TextView) convertView
					.findViewById(R.id.tvWallpageritemtext2);
			holder.gvWallpageritem = (MeasureGridview) convertView
					.findViewById(R.id.gvWallpageritem);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The displayed number is 1-based: position 0 shows "1".
		holder.tvWallpageritemtitleid.setText((position + 1) + "");
		holder.tvWallpageritemtext2.setText(list.get(position).name);
		// Only these four category names set an English subtitle. For any other name
		// tvWallpageritemtext1 is cleared.
		if (list.get(position).name.equals("天空")) {
			holder.tvWallpageritemtext1.setText("THE SKY");
		} else if (list.get(position).name.equals("自然")) {
			holder.tvWallpageritemtext1.setText("NATURAL");
		} else if (list.get(position).name.equals("科幻")) {
			holder.tvWallpageritemtext1.setText("SCIENCE FICTION");
		} else if (list.get(position).name.equals("油画")) {
			holder.tvWallpageritemtext1.setText("OIL PAINTING");
		} else {
			holder.tvWallpageritemtext1.setText("");
		}

		// The listener needs a final copy of the row's position, and each bind installs a fresh
		// listener that captures it.
		final int po = position;
		// 把子对象传过去
		wallpagergvAdapter = new WallpagergvAdapter(context,
				list.get(position).list, w, h);
		holder.gvWallpageritem.setAdapter(wallpagergvAdapter);
		// item indexes into the inner list of category po, not into the outer list.
		holder.gvWallpageritem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int item,
					long id) {

				// 判断一下是否是默认静态图，如果是直接进预览页，不是则判断是否已有本地高清图
				if (list.get(po).list.get(item).id.equals("23")) {
					// In this branch picPath is an int resource id, while the other two branches
					// pass a String file path.
					Intent in = new Intent();
					in.setClass(context, WallpagerpreviewActivity.class);
					in.putExtra("picPath", R.drawable.beijing_1);
					in.putExtra("isLocal", "1");
					in.putExtra("id", list.get(po).list.get(item).id);
					context.startActivity(in);
				} else {
					// 判断是否已存在本地已下载高清图
					boolean isTurn = false;
					ArrayList<String> listfilename = new ArrayList<String>();
					// If the directory is missing, the name list stays empty, the loop below never
					// runs and isTurn stays false. For example, id "57" looks for "57.jpg".
					File file = new File(Constant.PATH);
					if (file.exists()) {
						File[] files = file.listFiles(); // 读取所有文件存入到数组中
						for (int s = 0; s < files.length; s++) {
							listfilename.add(files[s].getName());
						}
					}
					// The loop stops at the first matching name; a later non-match cannot reset
					// isTurn after a match.
					for (int k = 0; k < listfilename.size(); k++) {
						String filename = list.get(po).list.get(item).id
								+ ".jpg";
						if (filename.equals(listfilename.get(k))) {
							isTurn = true;
							break;
						} else {
							isTurn = false;
						}
					}

					if (isTurn) {
						Intent in = new Intent();
						in.setClass(context, WallpagerpreviewActivity.class);
						in.putExtra("picPath", Constant.PATH
								+ list.get(po).list.get(item).id + ".jpg");
						in.putExtra("isLocal", "0");
						in.putExtra("id", list.get(po).list.get(item).id);
						context.startActivity(in);
					} else {
						// 判断是否之前已经使用过
						boolean isUse = false;
						ArrayList<String> listfilename1 = new ArrayList<String>();
						// This is reached only when no file exists in Constant.PATH, so a
						// downloaded file wins over a copy. For id "57" the name checked here is
						// "wallpager57.jpg".
						File file1 = new File(Constant.COPYPATH);
						if (file1.exists()) {
							File[] files = file1.listFiles(); // 读取所有文件存入到数组中
							for (int s = 0; s < files.length; s++) {
								listfilename1.add(files[s].getName());
							}
						}
						for (int k = 0; k < listfilename1.size(); k++) {
							String filename = "wallpager"
									+ list.get(po).list.get(item).id + ".jpg";
							if (filename.equals(listfilename1.get(k))) {
								isUse = true;
								break;
							} else {
								isUse = false;
							}
						}
						// Like the downloaded-file case, this passes isLocal "0".
						if (isUse) {
							Intent in = new Intent();
							in.setClass(context, WallpagerpreviewActivity.class);
							in.putExtra("picPath", Constant.COPYPATH
									+ "wallpager"
									+ list.get(po).list.get(item).id + ".jpg");
							in.putExtra("id", list.get(po).list.get(item).id);
							in.putExtra("isLocal", "0");
							context.startActivity(in);
						} else {
							// 还没下载
							Toast.makeText(context, "请先下载图片",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public TextView tvWallpageritemtext1;
		public TextView tvWallpageritemtitleid;
		public TextView tvWallpageritemtext2;
		public MeasureGridview gvWallpageritem;
	}

}
