/*
 * Backs a grid of photo thumbnails from which the user picks at most maxCount images, optionally
 * with a camera tile in the first cell. setList installs the photos, the mode flag and the limit,
 * and resets the selection. getView then builds each cell and binds click handlers that toggle
 * that photo's entry in isSelected, keep chooseCount and listAddress in step, and refresh the
 * shared completion TextView. Tapping a photo opens a preview activity, tapping the camera tile
 * launches image capture into a timestamped file held in static fields, and tapping the completion
 * view returns the chosen paths with result code 10. setList must run before the grid is drawn,
 * because isSelected is only created there.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.mainpage.MorePictureActivity;
import com.dorrezo.kuaidi.mainpage.PictureWatchActivity;
import com.dorrezo.kuaidi.utils.photocrop.Photo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ShowPictureAdapter extends BaseAdapter {

	private Context mContext;
	private List<Photo> list; //图片列表
	/**
	 * Keys are indices into list, not grid positions: in camera mode, grid position p maps to key
	 * p-1. Created and filled by setList.
	 */
	HashMap<Integer, Boolean> isSelected; //复选框的选中状态
    private int screenwidth;//屏幕宽度
    private int screenheight;//屏幕高度
    
    /**
     * Changed only together with listAddress by the click handlers, and reset to 0 by setList and
     * setFileCameraBack.
     */
    private int chooseCount=0; //选择的图片的个数
    /**
     * Paths in the order they were picked. Removal uses List.remove(Object), which drops the first
     * equal path string.
     */
    private List<String> listAddress = new ArrayList<>(); //选择的图片地址列表
    
    private MorePictureActivity activity;

	TextView tvComplete; //完成按钮
	/**
	 * These three are static, so they outlive any adapter instance and are overwritten on every
	 * camera tap.
	 */
	public static String picPath;//拍照的图片路径
	public static String picName;//拍照的图片名称
	public static File fileCameraBack;//拍照调取摄像头图片保存路径
	/**
	 * "isShowCamera" adds a leading camera cell and "isNoCamera" shows photos only. Any other
	 * value makes getView return a sized but unbound cell.
	 */
	private String flag=""; //标记是否有摄像头按钮
	private String GameObject="Main Camera";
	private int maxCount; //最大张数
  
	/**
	 * Screen size is read once here through the Display getters. list stays empty and isSelected
	 * stays null until setList is called.
	 */
	public ShowPictureAdapter(Context c,TextView tvComplete,MorePictureActivity activity) {
		this.activity=activity;
		list = new ArrayList<>();
		mContext = c;
		WindowManager wm=(WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		screenwidth=wm.getDefaultDisplay().getWidth();
		screenheight=wm.getDefaultDisplay().getHeight();
		this.tvComplete=tvComplete;
		 
	}

	@Override
	public int getCount() {
		// The camera tile counts as one extra item, so 5 photos give 6 cells.
		if(flag.equals("isShowCamera"))
		   return list.size()+1;
		else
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
		// A fresh holder and view are inflated on every call and convertView is ignored, so no
		// state carries over from a recycled cell.
		final ViewHolder holder = new ViewHolder();
		mInflater = LayoutInflater.from(mContext);
		convertView = mInflater.inflate(R.layout.albumlist, null);
		holder.iv = (ImageView) convertView.findViewById(R.id.ivalbum);
		holder.cb=(CheckBox)convertView.findViewById(R.id.cb);
		holder.cb.setBackgroundResource(R.drawable.recycleselector);
		holder.rlListAlbumcb = (RelativeLayout) convertView .findViewById(R.id.rlListAlbumcb);
		holder.rlListAlbum = (RelativeLayout) convertView .findViewById(R.id.rlListAlbum);
		
	    ViewGroup.LayoutParams para = (ViewGroup.LayoutParams) holder.iv.getLayoutParams();
	    // Cells are square, a third of the screen width minus 20 px, using integer division: a
	    // 1080 px screen gives (1080-20)/3 = 353 px.
	    para.height=(screenwidth-20)/3;
	    para.width=(screenwidth-20)/3;
	    holder.iv.setLayoutParams(para);	
	    
	    
	    if(flag.equals("isShowCamera")){
		   // Position 0 is the camera tile. Its "plus" tag is what the image click handler checks,
		   // and its checkbox and overlay are hidden, so their listeners cannot fire there.
		   if(position==0){
	          //第一格显示拍照按钮
			  Glide.with(mContext)
				.load(R.drawable.caremaon)
				.centerCrop()
				.into(holder.iv);
	          holder.iv.setTag("plus");
	          holder.cb.setVisibility(View.GONE);
	          holder.rlListAlbumcb.setVisibility(View.GONE);
	       
		   }else{ //其余位置显示相册图片
			 
              holder.rlListAlbumcb.setVisibility(View.VISIBLE);
              holder.cb.setVisibility(View.VISIBLE);
              Glide.with(mContext)
      		    .load(new File(list.get(position-1).getPath()))
      		    .centerCrop()
      		    .thumbnail(0.1f)
      		    .into(holder.iv);
		      //更换图片的布局参数
			  ViewGroup.LayoutParams pa = (ViewGroup.LayoutParams) holder.iv.getLayoutParams();
			  pa.height = (screenwidth-20)/3;;
			  pa.width = (screenwidth-20)/3;;
			  holder.iv.setLayoutParams(pa);
			
			  // The tag is the Photo object rather than "plus", so tapping this image takes the
			  // preview path.
			  holder.iv.setTag(list.get(position-1));
			  // The checkbox is restored from the map, so a rebuilt cell shows the stored choice.
			  // The Boolean is unboxed, so the key must exist.
			  holder.cb.setChecked(isSelected.get(position-1));
			 			 
			  
		   }
		   
		   // A CheckBox toggles itself before onClick runs. This handler therefore only updates
		   // the map, the count and the paths, and forces the box back to unchecked when the limit
		   // is exceeded.
		   holder.cb.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
			        	// Example with maxCount 3: at count 3, tapping a picked photo unpicks it
			        	// (count 2). Tapping an unpicked one adds it and gives count 4, and the
			        	// check below then undoes the add. Below the limit the tap simply toggles.
			        	if(chooseCount<=maxCount){
			        		if(chooseCount==maxCount){
						        if(isSelected.get(position-1)){
						        	isSelected.put(position-1, false);
						        	chooseCount--;
						        	listAddress.remove(list.get(position-1).getPath());
	
						        }else{
						        	isSelected.put(position-1, true);
						        	chooseCount = chooseCount + 1;
						        	listAddress.add(list.get(position-1).getPath());
	
						        }
						        
						        // Rolls back the add just made: removes the path, clamps the count
						        // to maxCount, clears the flag, and shows a toast.
						        if(chooseCount>maxCount){
						        	listAddress.remove(list.get(position-1).getPath());
	
						        	chooseCount=maxCount;
						        	isSelected.put(position-1, false);
						        	
						        	Toast.makeText(mContext, "不能再多了", Toast.LENGTH_SHORT).show();
						        	
						 	        holder.cb.setChecked(false);
						        }else{
							        // Shows progress such as "2/3完成".
							        tvComplete.setText(chooseCount+"/"+maxCount+"完成");
	
						        }		
			        		}else{
						        if(isSelected.get(position-1)){
						        	isSelected.put(position-1, false);
	
						        	chooseCount--;
						        	listAddress.remove(list.get(position-1).getPath());
	
						        }else{
						        	isSelected.put(position-1, true);
	
						        	chooseCount = chooseCount + 1;
						        	listAddress.add(list.get(position-1).getPath());
	
						        }		
						        // The completion view is fully opaque while something is picked
						        // and drops to half opacity when the count returns to 0.
						        tvComplete.setAlpha(1f);
			        	        tvComplete.setBackgroundResource(R.drawable.selecttvcomplete);
			        	        if(chooseCount==0){
			        	        	tvComplete.setText("完成");
			        	        	tvComplete.setAlpha(0.5f);
	
			        	        }else{	
								    tvComplete.setText(chooseCount+"/"+maxCount+"完成");
			        	        }
			        		}
			        	}else{
			        		// Reached only if the count is already above maxCount: the path is
			        		// dropped and the count is clamped to maxCount.
			        		listAddress.remove(list.get(position-1).getPath());
	
				        	chooseCount=maxCount;
				        	isSelected.put(position-1, false);
				        	
				        	Toast.makeText(mContext, "不能再多了", Toast.LENGTH_SHORT).show();
				        	
				 	        holder.cb.setChecked(false);
						    
			        	}       		
		
			        }
				
		   });
		 
		   // Same limit logic for taps on the overlay around the checkbox. Since tapping the
		   // layout does not toggle the box, each branch sets its checked state explicitly.
		   holder.rlListAlbumcb.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View view) {
		            	if(chooseCount<=maxCount){
			        		if(chooseCount==maxCount){
						        if(isSelected.get(position-1)){
						        	isSelected.put(position-1, false);
						        	chooseCount--;
						        	holder.cb.setChecked(false);
						        	listAddress.remove(list.get(position-1).getPath());
	
						        }else{
						        	isSelected.put(position-1, true);
						        	chooseCount = chooseCount + 1;
						        	holder.cb.setChecked(true);
						        	listAddress.add(list.get(position-1).getPath());
	
						        }
						        
						        if(chooseCount>maxCount){
						        	listAddress.remove(list.get(position-1).getPath());
	
						        	chooseCount=maxCount;
						        	isSelected.put(position-1, false);
						        	
						        	Toast.makeText(mContext, "不能再多了", Toast.LENGTH_SHORT).show();
						        	
						 	        holder.cb.setChecked(false);
						        }else{
							        tvComplete.setText(chooseCount+"/"+maxCount+"完成");
	
						        }		
			        		}else{
						        if(isSelected.get(position-1)){
						        	isSelected.put(position-1, false);
	
						        	chooseCount--;
						        	holder.cb.setChecked(false);
						        	listAddress.remove(list.get(position-1).getPath());
	
						        }else{
						        	isSelected.put(position-1, true);
	
						        	chooseCount = chooseCount + 1;
						        	holder.cb.setChecked(true);
						        	listAddress.add(list.get(position-1).getPath());
	
						        }		
						        tvComplete.setAlpha(1f);
			        	        tvComplete.setBackgroundResource(R.drawable.selecttvcomplete);
			        	        if(chooseCount==0){
			        	        	tvComplete.setText("完成");
			        	        	tvComplete.setAlpha(0.5f);
	
			        	        }else{	
								    tvComplete.setText(chooseCount+"/"+maxCount+"完成");
			        	        }
			        		}
			        	}else{
			        		listAddress.remove(list.get(position-1).getPath());
	
				        	chooseCount=maxCount;
				        	isSelected.put(position-1, false);
				        	
				        	Toast.makeText(mContext, "不能再多了", Toast.LENGTH_SHORT).show();
				        	
				 	        holder.cb.setChecked(false);
						    
			        	}   
			        }
		   });
		 
		  //ImageView的Tag为plus则打开摄像头;否则打开图片预览界面
		  holder.iv.setOnClickListener(new View.OnClickListener() {
			       @Override
			       public void onClick(View view) {
			    	   // Only the camera tile carries the "plus" tag. Photo cells carry a Photo
			    	   // object, so equals is false for them.
			    	   if(view.getTag().equals("plus")){
								
							  Intent openCameraIntent;
							  Uri imageUri;
							  // The capture target is built from the external storage root plus
							  // "/Android", with the current time in milliseconds as the name and
							  // ".png" appended.
							  picPath = Environment.getExternalStorageDirectory().toString() +"/Android";
					          picName=String.valueOf(new Date().getTime());
					          fileCameraBack = new File(picPath+picName+".png");
							  // With EXTRA_OUTPUT, the camera app writes the full image to
							  // fileCameraBack. Request code 100 identifies the result in the
							  // activity, and mContext must be a MorePictureActivity for the cast
							  // to succeed.
							  openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							  imageUri = Uri.fromFile(fileCameraBack);
							  openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
							  ((MorePictureActivity)mContext).startActivityForResult(openCameraIntent,100);
			    	 
			    	   }else{
			              Intent inToPictureWatch=new Intent();
			    		  inToPictureWatch.setClass(mContext, PictureWatchActivity.class);
			    		  // The preview index is a list index, so the camera offset is removed.
			    		  // The list is cast to Serializable, so both it and its Photo elements
			    		  // must be serializable.
			    		  inToPictureWatch.putExtra("position", position-1);
			    		  inToPictureWatch.putExtra("photo", (Serializable) list);

			    		  ((MorePictureActivity)mContext).startActivity(inToPictureWatch);	
			    	   }
		
			       }
		  });
		  
		  // Reassigned on every getView call. Each listener reads the same fields, so the most
		  // recent one behaves the same as any other. In this mode an empty selection shows a
		  // toast instead of finishing.
		  tvComplete.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View view) {
		        	
		        	if(listAddress.size()==0){
		        		Toast.makeText(mContext, "请选择一张图片", Toast.LENGTH_SHORT).show();
		        	}else{
		        	    // The activity's own launch intent is reused as the result data, with the
		        	    // picked paths under "picpath" and result code 10.
		        	    Intent in=activity.getIntent();
		        	    in.putExtra("picpath",(Serializable) listAddress);
		        	    activity.setResult(10,in);
		        	    activity.finish();	
		        	}
		        }
		  });		
		  
	   }else if(flag.equals("isNoCamera")){
	     
		  // In this mode list indices equal grid positions, and the thumbnail() preview request is
		  // not used.
		  holder.cb.setVisibility(View.VISIBLE);
          Glide.with(mContext)
		      .load(new File(list.get(position).getPath()))
		      .centerCrop()
		      .into(holder.iv);
			
          holder.iv.setTag(list.get(position));
		  holder.cb.setChecked(isSelected.get(position));
		  
		  // Same limit logic as the camera mode, but indexed by position directly.
		  holder.rlListAlbumcb.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View view) {
	                	if(chooseCount<=maxCount){
			        		if(chooseCount==maxCount){
						        if(isSelected.get(position)){
						        	isSelected.put(position, false);
						        	chooseCount--;
						        	holder.cb.setChecked(false);
						        	listAddress.remove(list.get(position).getPath());
	
						        }else{
						        	isSelected.put(position, true);
						        	chooseCount = chooseCount + 1;
						        	holder.cb.setChecked(true);
						        	listAddress.add(list.get(position).getPath());
	
						        }
						        
						        if(chooseCount>maxCount){
						        	listAddress.remove(list.get(position).getPath());
	
						        	chooseCount=maxCount;
						        	isSelected.put(position, false);
						        	
						        	Toast.makeText(mContext, "不能再多了", Toast.LENGTH_SHORT).show();
						        	
						 	        holder.cb.setChecked(false);
						        }else{
							        tvComplete.setText(chooseCount+"/"+maxCount+"完成");
	
						        }		
			        		}else{
						        if(isSelected.get(position)){
						        	isSelected.put(position, false);
	
						        	chooseCount--;
						        	holder.cb.setChecked(false);
						        	listAddress.remove(list.get(position).getPath());
	
						        }else{
						        	isSelected.put(position, true);
	
						        	chooseCount = chooseCount + 1;
						        	holder.cb.setChecked(true);
						        	listAddress.add(list.get(position).getPath());
	
						        }		
						        tvComplete.setAlpha(1f);
			        	        tvComplete.setBackgroundResource(R.drawable.selecttvcomplete);
			        	        if(chooseCount==0){
			        	        	tvComplete.setText("完成");
			        	        	tvComplete.setAlpha(0.5f);
	
			        	        }else{	
								    tvComplete.setText(chooseCount+"/"+maxCount+"完成");
			        	        }
			        		}
			        	}else{
			        		listAddress.remove(list.get(position).getPath());
	
				        	chooseCount=maxCount;
				        	isSelected.put(position, false);
				        	
				        	Toast.makeText(mContext, "不能再多了", Toast.LENGTH_SHORT).show();
				        	
				 	        holder.cb.setChecked(false);
						    
			        	}   
			        }
		  });		      
		  
		  holder.cb.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
		            	if(chooseCount<=maxCount){
			        		if(chooseCount==maxCount){
						        if(isSelected.get(position)){
						        	isSelected.put(position, false);
						        	chooseCount--;
						        	listAddress.remove(list.get(position).getPath());
	
						        }else{
						        	isSelected.put(position, true);
						        	chooseCount = chooseCount + 1;
						        	listAddress.add(list.get(position).getPath());
	
						        }
						        
						        if(chooseCount>maxCount){
						        	listAddress.remove(list.get(position).getPath());
	
						        	chooseCount=maxCount;
						        	isSelected.put(position, false);
						        	
						        	Toast.makeText(mContext, "不能再多了", Toast.LENGTH_SHORT).show();
						        	
						 	        holder.cb.setChecked(false);
						        }else{
							        tvComplete.setText(chooseCount+"/"+maxCount+"完成");
	
						        }		
			        		}else{
						        if(isSelected.get(position)){
						        	isSelected.put(position, false);
	
						        	chooseCount--;
						        	listAddress.remove(list.get(position).getPath());
	
						        }else{
						        	isSelected.put(position, true);
	
						        	chooseCount = chooseCount + 1;
						        	listAddress.add(list.get(position).getPath());
	
						        }		
						        tvComplete.setAlpha(1f);
			        	        tvComplete.setBackgroundResource(R.drawable.selecttvcomplete);
			        	        if(chooseCount==0){
			        	        	tvComplete.setText("完成");
			        	        	tvComplete.setAlpha(0.5f);
	
			        	        }else{	
								    tvComplete.setText(chooseCount+"/"+maxCount+"完成");
			        	        }
			        		}
			        	}else{
			        		listAddress.remove(list.get(position).getPath());
	
				        	chooseCount=maxCount;
				        	isSelected.put(position-1, false);
				        	
				        	Toast.makeText(mContext, "不能再多了", Toast.LENGTH_SHORT).show();
				        	
				 	        holder.cb.setChecked(false);
						    
			        	}   
			        }
		  });		  
		 
		  // Opens the preview at this photo's own index, with the whole list attached.
		  holder.iv.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View view) {
		  		        Intent inToPictureWatch=new Intent();
		    		    inToPictureWatch.setClass(mContext, PictureWatchActivity.class);
		    		    inToPictureWatch.putExtra("position", position);
		    		    inToPictureWatch.putExtra("photo", (Serializable) list);
		    		    ((MorePictureActivity)mContext).startActivity(inToPictureWatch);
			        }
		  });
		  
		  // In this mode the completion view finishes and returns the paths even when none are
		  // picked.
		  tvComplete.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View view) {
	        	    Intent in=activity.getIntent();
	        	    in.putExtra("picpath",(Serializable) listAddress);
	        	    activity.setResult(10,in);
	        	    activity.finish();
		        }
		  });	
	   }
	   
	   return convertView;
	}
  
    //自定义控件集合
	public final class ViewHolder {
		public  ImageView iv;
		public  CheckBox cb;
		public  RelativeLayout rlListAlbumcb;

		public  RelativeLayout rlListAlbum;
	}
	
	/**
	 * Reassigned from mContext on every getView call.
	 */
	private LayoutInflater mInflater;
	
	//刷新数据
	public void setList(List<Photo> listAlbumAll,String flag,int  maxCount,boolean isReset) {
		// The caller's list reference is stored as is, so later changes to that list show up here.
		this.list=listAlbumAll;
		
		this.flag=flag;
		
		this.maxCount=maxCount;
		
		// A new list clears the whole selection: count, paths, flags and the completion label are
		// all reset.
		this.chooseCount=0;

		this.listAddress.clear();
		
		isSelected = new HashMap<>();  
		
		// Keys 0 to size-1, one per photo, all false.
		for(int i=0;i<list.size();i++){
	   	       isSelected.put(i, false);
		}
		
		tvComplete.setText("完成");
        // Half opacity marks the completion view as having nothing picked.
        tvComplete.setAlpha(0.5f);
	}
	
	/**
	 * Clears the flags and the count only. listAddress and the completion view's alpha are left as
	 * they are, so clearlistAddress is needed to drop the paths.
	 */
	public void setFileCameraBack() {

	    // Resets only keys for the current list size.
	    for(int i=0;i<list.size();i++){
		   	    isSelected.put(i, false);             //是否被点击，默认的点击都为false
		}
	    
	    this.chooseCount=0;

        tvComplete.setText("完成");
	}
	
	/**
	 * Empties the picked paths and resets the label, but leaves chooseCount and isSelected
	 * unchanged.
	 */
	public void clearlistAddress() {
		listAddress.clear();
	  
		tvComplete.setText("完成");
	}
}
