/*
 * Binds the grid cells of one category: each cell loads a thumbnail with Glide from
 * Constant.URLIMAGE plus thumb, sized from the screen width. The item's status string decides
 * which overlay is visible. Tapping the not-downloaded overlay starts downloadFile, which sets
 * status to "3" and fetches path1 with signed query parameters into Constant.PATH as id plus
 * ".jpg". When progress reaches 1 the status becomes "1"; on error it becomes "0". The status
 * fields in the shared bean list carry the download state between the network callbacks and later
 * getView calls.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.WallpageritemBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.FileCallBack;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class WallpagergvAdapter extends BaseAdapter {
	private ArrayList<WallpageritemBean> list = new ArrayList<WallpageritemBean>();
	private Context context;
	private LayoutInflater mInflater;
	private int w;
	private int h;

	public WallpagergvAdapter(Context context,
			ArrayList<WallpageritemBean> list, int w, int h) {
		super();
		this.context = context;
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wallpagergvitem, null);
			holder = new ViewHolder();
			holder.ivWallpagergvitem = (ImageView) convertView
					.findViewById(R.id.ivWallpagergvitem);
			holder.rlWallpagernotdownload = (RelativeLayout) convertView
					.findViewById(R.id.rlWallpagernotdownload);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressbar);
			holder.ivWallpagerisdownload = (ImageView) convertView
					.findViewById(R.id.ivWallpagerisdownload);
			holder.rlWallpagerisused = (RelativeLayout) convertView
					.findViewById(R.id.rlWallpagerisused);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast requires ivWallpagergvitem's parent in the layout to be a RelativeLayout; any
		// other parent would throw ClassCastException.
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.ivWallpagergvitem
				.getLayoutParams(); // 取控件当前的布局参数
		// For w = 1080 the width is (1080 - 40) / 3 = 346 with integer division, and the height is
		// 346 * 3 / 2 = 519.
		linearParams.width = (this.w - 40) / 3;// 每行三列
		linearParams.height = (linearParams.width) * 3 / 2;// 高为宽的1.5倍
		holder.ivWallpagergvitem.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件
		// The thumbnail is reloaded on every bind, so a recycled cell takes the image of its new
		// position.
		Glide.with(context).load(Constant.URLIMAGE + list.get(position).thumb)
				.centerCrop().into(holder.ivWallpagergvitem);
		// The click listener needs a final reference to this cell's holder and is reinstalled on
		// every bind.
		final ViewHolder holder1 = holder;
		holder.rlWallpagernotdownload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The overlay is hidden before the request starts; downloadFile then shows the
				// progress bar.
				holder1.rlWallpagernotdownload.setVisibility(View.GONE);
				downloadFile(position,
						Constant.URLIMAGE + list.get(position).path1,
						holder1.progressBar, list.get(position).id,
						holder1.ivWallpagerisdownload);
			}
		});
		// Each known status shows exactly one of the four views. Any other value changes no
		// visibility, so a recycled cell keeps its previous state.
		if (list.get(position).status.equals("0")) {
			holder.rlWallpagernotdownload.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			holder.ivWallpagerisdownload.setVisibility(View.GONE);
			holder.rlWallpagerisused.setVisibility(View.GONE);
		} else if (list.get(position).status.equals("1")) {
			holder.rlWallpagernotdownload.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.ivWallpagerisdownload.setVisibility(View.VISIBLE);
			holder.rlWallpagerisused.setVisibility(View.GONE);
		} else if (list.get(position).status.equals("2")) {
			holder.rlWallpagernotdownload.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.ivWallpagerisdownload.setVisibility(View.GONE);
			holder.rlWallpagerisused.setVisibility(View.VISIBLE);
		} else if (list.get(position).status.equals("3")) {
			holder.rlWallpagernotdownload.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.ivWallpagerisdownload.setVisibility(View.GONE);
			holder.rlWallpagerisused.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		public ImageView ivWallpagergvitem;
		public RelativeLayout rlWallpagernotdownload;
		public ImageView ivWallpagerisdownload;
		public RelativeLayout rlWallpagerisused;
		public ProgressBar progressBar;
	}

	public void downloadFile(final int po, String urls,
			final ProgressBar progressBar, String id, final ImageView iv) {
		// Writes "isLocalpic" = "2" to the "login" preferences synchronously with commit, before
		// the request is sent.
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"login", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString("isLocalpic", "2");
		editor.commit();

		// Marking the item as downloading first lets any rebind during the request show the
		// progress state.
		list.get(po).status = "3";
		progressBar.setVisibility(View.VISIBLE);
		String url = urls;
		// The same millisecond timestamp is sent as a parameter and hashed with Constant.MD5STRING
		// into the token, so the two always correspond.
		String timestamp = String.valueOf(System.currentTimeMillis());
		// FileCallBack saves into Constant.PATH as id plus ".jpg", which is exactly the name
		// WallpagerAdapter's click handler searches for.
		OkHttpUtils
				.get()
				.addParams("timestamp", timestamp)
				.addParams("token",
						BaseUtils.getMD5(timestamp + Constant.MD5STRING))
				.addParams("client_id", BaseUtils.getMyUUID(context))
				.addParams("width", w+"").addParams("height", h+"")
				.url(url)
				.build()
				.execute(
						new FileCallBack(Constant.PATH, id + ".jpg")// 目标文件存储的文件夹路径和文件名
						{

							@Override
							public void onBefore(Request request) {
								super.onBefore(request);
							}

							@Override
							public void onError(Call call, Exception e) {
								// The cell shows its download button again.
								list.get(po).status = "0";
								notifyDataSetChanged();
							}

							@Override
							public void onResponse(File file) {
							}

							@Override
							public void inProgress(float progress, long total) {
								Log.e("progress", progress + "");
								Log.e("total", total + "");
								// progress is a fraction from 0 to 1 scaled to a percentage: 0.42
								// sets 42.
								progressBar
										.setProgress((int) (100 * progress));
								// Only an exact 1 triggers completion. The views passed in are
								// updated directly, but the adapter is not notified, so the new
								// status "1" takes effect on the next bind.
								if (progress == 1) {
									progressBar.setVisibility(View.GONE);
									iv.setVisibility(View.VISIBLE);
									list.get(po).status = "1";
								}
							}
						});
	}
}
