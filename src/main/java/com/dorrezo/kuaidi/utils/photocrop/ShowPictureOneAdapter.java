/*
 * Feeds a photo grid with one square thumbnail per Photo path, optionally preceded by a camera
 * tile, and turns taps into system camera or crop requests started through the hosting
 * SelectOneActivity. setList must run before the grid renders, because it installs the list, the
 * mode flag and the selection map that getCount and getView branch on. Taps record the chosen file
 * in public static File and String fields, which stay readable after the activity result with
 * request code 100 or 11 comes back. setFileCameraBack and clearlistAddress reset selection state
 * between uses.
 */
package com.dorrezo.kuaidi.utils.photocrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件选择逻辑
 *         flag = isNoCamera为无预览图片显示和预览
 *         flag = isShowCamera为有预览图片显示和预览
 *         
 */
public class ShowPictureOneAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	/**
	 * Replaced by reference in setList; until then flag is empty, so getCount returns the plain
	 * size of this empty list, 0.
	 */
	private List<Photo> list; // 初始化数据集
	private Context mContext;

	/**
	 * Maps each list index to a checked state; setList rebuilds it with every index false and
	 * setFileCameraBack sets them all back to false.
	 */
	HashMap<Integer, Boolean> isSelected;
	private int chooseCount = 0; // 已选图片数,用于控制最大图片数

	/**
	 * A path is appended on each photo tap in camera mode with no duplicate check, so tapping one
	 * photo twice stores it twice; emptied by clearlistAddress.
	 */
	private List<String> listAddress = new ArrayList<String>(); // 记录选择图片地址
	private int screenwidth, screenheight; // 屏幕宽度/高度
	private int maxCount; // 图片选择达到上限值

	/**
	 * Compared against "isShowCamera" and "isNoCamera"; any other value makes getView return an
	 * inflated cell with no image or listener.
	 */
	private String flag = ""; // 是否显示预览

	TextView tvComplete; // 完成键
	private boolean isCircle;

	
	/**
	 * Reads the display size once so each getView call can size cells without asking the
	 * WindowManager again.
	 */
	public ShowPictureOneAdapter(Context context, TextView tvComplete, boolean isCircle) {
		this.isCircle = isCircle;
		list = new ArrayList<Photo>();
		this.mContext = context;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		screenwidth = wm.getDefaultDisplay().getWidth();
		screenheight = wm.getDefaultDisplay().getHeight();

		// 完成键
		this.tvComplete = tvComplete;
		}

	@Override
	public int getCount() {

		// In camera mode the extra slot is the camera tile at position 0, so 9 photos yield 10
		// cells.
		return flag.equals("isShowCamera") ? list.size() + 1 : list.size();

	}

	@Override
	public Object getItem(int position) {
		// Returns list.get(position) with no camera-tile offset, while getView uses position - 1
		// for photo cells in camera mode.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new holder and view are inflated on every call and convertView is not reused, so each
		// cell gets listeners bound to its own final position.
		final ViewHolder holder = new ViewHolder();
		mInflater = LayoutInflater.from(mContext);
		convertView = mInflater.inflate(R.layout.albumlist, null);
		holder.iv = (ImageView) convertView.findViewById(R.id.ivalbum);
		holder.rlListAlbum = (RelativeLayout) convertView
				.findViewById(R.id.rlListAlbum);

		ViewGroup.LayoutParams para;
		para = holder.iv.getLayoutParams();
		// Three columns across the width minus 20 px of spacing: on a 1080 px screen each side is
		// (1080 - 20) / 3 = 353 px after integer division.
		para.height = (screenwidth - 10 * 2) / 3;
		para.width = (screenwidth - 10 * 2) / 3;
		holder.iv.setLayoutParams(para);

		if (flag.equals("isShowCamera")) // 允许单选并预览
		{
			// Position 0 is the camera tile; photo cells read the list at position - 1 to skip it.
			if (position == 0) {
				Glide.with(mContext).load(R.drawable.caremaon)
						.centerCrop().thumbnail(0.1f).into(holder.iv);

				// The string tag "plus" marks the camera tile so the click handler can tell it
				// apart from cells tagged with a Photo.
				holder.iv.setTag("plus");
			} else {
				Glide.with(mContext).load(new File(list.get(position - 1).getPath()))
						.centerCrop().thumbnail(0.1f).into(holder.iv);

				// 绑定并初始化加载内容
				holder.iv.setTag(list.get(position - 1));
			}

			// 照相获取图片,打开相机
			holder.iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getTag().equals("plus")) {
						holder.iv.setImageResource(R.drawable.cameraoff);

						// 保存图片的路径
						ShowPictureOneAdapterpath = Environment.getExternalStorageDirectory().toString()
								+ "/Android/";

						// 保存图片的名称
						ShowPictureOneAdaptername = String.valueOf(System.currentTimeMillis());

						// 拍照后照片文件
						fileCameraBack = new File(ShowPictureOneAdapterpath + ShowPictureOneAdaptername + ".png");

						// The capture target is <external
						// storage>/Android/<currentTimeMillis>.png, stored in the static fields
						// before the camera starts with request code 100 and EXTRA_OUTPUT pointing
						// at that file.
						Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

						// 获取拍摄后原图的Uri
						Uri imageUri = Uri.fromFile(fileCameraBack);

						// 将拍摄后原图的保存至指定的Uri中
						openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

						((SelectOneActivity) mContext).startActivityForResult(openCameraIntent, 100);
						
					} else // 点击了图片预览
					{
						// Every photo tap appends its path, whether or not isCircle leads on to a
						// crop.
						listAddress.add(list.get(position - 1).getPath());
						if (isCircle) {
							//圆形头像裁剪
							ShowPictureOneAdapter.fileCutPic = new File(list.get(position - 1).getPath());
							// Both statics now point at the tapped photo, so fileCameraBack names
							// the source image, not a camera capture, after this branch.
							ShowPictureOneAdapter.fileCameraBack = new File(list.get(position - 1).getPath());
							
							Uri originalUri = Uri.fromFile(fileCutPic);
							
							Intent intent = new Intent();                     
							// Implicit crop action asking for a 200x200 output at 1:1 aspect with
							// return-data true, so the result for request code 11 carries the
							// cropped bitmap.
							intent.setAction("com.android.camera.action.CROP"); 
							intent.setDataAndType(originalUri, "image/*");    
							intent.putExtra("crop", "true");    
							intent.putExtra("outputX", 200); 				//输出图片的最终像素，剪裁的长宽
							intent.putExtra("outputY", 200);
							intent.putExtra("aspectX", 1); 	//剪裁时，放大框的长宽比例设定，和上面的按比例显示
							intent.putExtra("aspectY", 1);
							intent.putExtra("return-data", true);        
							((SelectOneActivity) mContext).startActivityForResult(intent, 11);
						}
						
					}
				}
			});


			// Rebound on every getView call, so the listener from the most recently rendered cell
			// wins. The loop leaves strAddress as the last recorded path, e.g. [a, b] gives b.
			tvComplete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					String strAddress = "";
					for (int i = 0; i < listAddress.size(); i++) {
						strAddress = listAddress.get(i);
					}
					fileCutPic = new File(strAddress);
					
					Uri originalUri = Uri.fromFile(fileCutPic);
					
					if (isCircle) {
						//圆形头像裁剪
						Intent intent = new Intent();                     
						intent.setAction("com.android.camera.action.CROP"); 
						intent.setDataAndType(originalUri, "image/*");   
						intent.putExtra("crop", "true");    
						intent.putExtra("outputX", 200); 				//输出图片的最终像素，剪裁的长宽
						intent.putExtra("outputY", 200);
						intent.putExtra("aspectX", 1); 	//剪裁时，放大框的长宽比例设定，和上面的按比例显示
						intent.putExtra("aspectY", 1);
						intent.putExtra("return-data", true);        
						((SelectOneActivity) mContext).startActivityForResult(intent, 11);
					}
				}
			});
		}
		else if (flag.equals("isNoCamera")) // 不显示相机入口
		{
			// No camera offset here: the cell position is the list index.
			Glide.with(mContext).load(new File(list.get(position).getPath()))
					.centerCrop().thumbnail(0.1f).into(holder.iv);
			// 绑定并初始化加载内容
			holder.iv.setTag(list.get(position));

			holder.iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// This branch sets fileCutPic alone; fileCameraBack keeps whatever an earlier
					// tap or capture stored.
					fileCutPic = new File(list.get(position).getPath());
					Uri originalUri = Uri.fromFile(fileCutPic);
					if (isCircle) {
						//圆形头像裁剪
						Intent intent = new Intent();                     
						intent.setAction("com.android.camera.action.CROP"); 
						intent.setDataAndType(originalUri, "image/*");   
						intent.putExtra("crop", "true");    
						intent.putExtra("outputX", 200); 				//输出图片的最终像素，剪裁的长宽
						intent.putExtra("outputY", 200);
						intent.putExtra("aspectX", 1); 	//剪裁时，放大框的长宽比例设定，和上面的按比例显示
						intent.putExtra("aspectY", 1);
						intent.putExtra("return-data", true);        
						((SelectOneActivity) mContext).startActivityForResult(intent, 11);
					}
				}
			});

			tvComplete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					String strAddress = "";
					for (int i = 0; i < listAddress.size(); i++) {
						// Joins the recorded paths with commas, e.g. [a, b, c] becomes "a,b,c".
						if (i == listAddress.size() - 1) //最后一个地址不带","
							strAddress += listAddress.get(i);
						else
							strAddress += listAddress.get(i) + ",";
					}
					
				}
			});
		}
		return convertView;
	}

	/**
	 * 选中个数，是否显示照相预览
	 * @param listAlbumAll 图片列表
	 * @param flag 是否显示预览
	 * @param maxCount 图片最大数量
	 * @param isReset 未使用
	 */
	public void setList(List<Photo> listAlbumAll,String flag,int maxCount,boolean isReset) {
		// Stores the caller's list itself rather than a copy, so later changes to it appear on the
		// next render.
		list = listAlbumAll;
		this.flag = flag;
		this.maxCount = maxCount;
		chooseCount = 0;// 复位

		// 初始化
		isSelected = new HashMap<Integer, Boolean>();
		// One false entry per index, giving isSelected exactly list.size() keys.
		for (int i = 0; i < list.size(); i++) {
			isSelected.put(i, false);
		}
			
		}

	/**
	 * 复位
	 */

	public void setFileCameraBack() {

		// Must follow setList, because isSelected is created there.
		for (int i = 0; i < list.size(); i++) {
			isSelected.put(i, false);
		}
		chooseCount = 0;// 复位
		tvComplete.setText("完成");
	}

	/**
	 * 清空listAddress地址
	 */
	public void clearlistAddress() {
		listAddress.clear();
	}

	public final class ViewHolder {
		ImageView iv;
		RelativeLayout rlListAlbum;
	}

	/**
	 * Static, so the values outlive the adapter and are shared by every instance; each tap or
	 * capture overwrites them.
	 */
	public static String ShowPictureOneAdapterpath,ShowPictureOneAdaptername;		//记录保存图片的名称和路径
	public static File fileCameraBack,fileCutPic;									//拍照和裁剪的文件
	private final String IMAGE_TYPE = "image/*";
	private final int IMAGE_CODE = 0;
	private static final int PICTURE = 11;
}
