package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.AlbumListAdapter;
import com.dorrezo.kuaidi.adapter.ShowPictureAdapter;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.MediaStoreHelper;
import com.dorrezo.kuaidi.utils.PhotoDirectory;
import com.dorrezo.kuaidi.utils.photocrop.ImageCaptureManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo picker grid. maxCount comes from the intent, defaults to 1, and is passed to the adapter
 * with every list change.
 */
public class MorePictureActivity extends FragmentActivity {
     
    private Context mContext = null;
    private GridView gv = null;
    private TextView tvComplete=null;
    private TextView listTv=null;
    private TextView cutpicTv=null;
    private ListView listView;
    private View view;
    private ShowPictureAdapter adapter;
    private Resources res;
    private Bitmap bitmap;
    private PopupWindow popupWindow;
    private List<PhotoDirectory> directories;
    private RelativeLayout listRl;
    private ImageView ivBack;
    private ImageView ivMorepicground;
    private String TAG="HandlerPhoto";
    private final int HANDLER_TEST=1;
    public static final int CAMERAREQUEST = 100;
    private int maxCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        maxCount = getIntent().getIntExtra("maxCount", 1);
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // The theme must be applied before setContentView to take effect. An "isday" of "0", which
        // is also the default, selects DeliveryActivity1.
        if (mySharedPreferences.getString("isday","0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        }else{
            setTheme(R.style.DeliveryActivity2);
        }
        setContentView(R.layout.picture);
        cutpicTv= (TextView) findViewById(R.id.cutpicTv);
        ivMorepicground= (ImageView) findViewById(R.id.ivMorepicground);
        tvComplete= (TextView) findViewById(R.id.tvComplete);
        listTv= (TextView) findViewById(R.id.listTv);
        listRl= (RelativeLayout) findViewById(R.id.listRl);
        ivBack= (ImageView) findViewById(R.id.ivBack);
        gv = (GridView) findViewById(R.id.gd);
        listTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击列表按钮显示底部弹框
                	showWindow(v);
            }
        });
        adapter = new ShowPictureAdapter(MorePictureActivity.this,tvComplete,MorePictureActivity.this);
        gv.setAdapter(adapter);
        directories=new ArrayList<>();
        captureManager=new ImageCaptureManager(this);
         mediaStoreArgs = new Bundle();
        MediaStoreHelper.getPhotoDirs(MorePictureActivity.this,mediaStoreArgs, new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> dirs) {
                directories.clear();
                directories.addAll(dirs);
             // Directory 0 is shown first, with the camera tile. This assumes the callback returns
             // at least one directory.
             adapter.setList(directories.get(0).getPhotos(),"isShowCamera",maxCount,false);
                adapter.notifyDataSetChanged();
            }
        });
        //返回事件
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // A custom wallpaper path overrides both built-in backgrounds. Otherwise "isday" "0" loads
        // BACKGROUNDRESOURCER and any other value loads BACKGROUNDRESOURCE.
        if (mySharedPreferences.getString("usewallpager","").equals("")) {
            if (mySharedPreferences.getString("isday","0").equals("0")) {
                Glide.with(this).load(Constant.BACKGROUNDRESOURCER).centerCrop().into(ivMorepicground);
            }else{
                Glide.with(this).load(Constant.BACKGROUNDRESOURCE).centerCrop().into(ivMorepicground);
          }
        }else{
            Glide.with(this).load(mySharedPreferences.getString("USEPATH","")).centerCrop().into(ivMorepicground);
       }
    }

    //定义弹出框
    private  void showWindow(View parent) {
                // The popup is created once and reused, while its item listener is reassigned on
                // every show.
                if (popupWindow == null) {
                            //创建PopupWindow的实例
                           initPopupWindow();

                }
                //动画效果 从底部弹起
                popupWindow.setAnimationStyle(R.style.anim_popup_downtoup);
        //点击其他地方消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

                //设置弹出框背景
                   popupWindow.setBackgroundDrawable(new BitmapDrawable(res,bitmap));

                //设置popupWindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
                   popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                //为弹出框中的控件设置响应事件
                         listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                      @Override
                                      public void onItemClick(AdapterView<?> parent, View view,
                                                                                                     int position, long id) {
                                                // Only album 0 keeps the camera tile. Both branches
                                                // clear the current selection and reset the button
                                                // text.
                                                if (position==0){
                                                        adapter.setList(directories.get(position).getPhotos(),"isShowCamera",maxCount,true);
                                                        adapter.clearlistAddress();
                                                        adapter.notifyDataSetChanged();
                                                         tvComplete.setText("完成");
                        	}else {
                                                        adapter.setList(directories.get(position).getPhotos(),"isNoCamera",maxCount,true);
                                                        adapter.clearlistAddress();
                                                         adapter.notifyDataSetChanged();
                                                          tvComplete.setText("完成");
                        	}
                                             if(popupWindow!=null){
                                           popupWindow.dismiss();
                                           }
                      		}
              		});
      }
    //创建PopupWindow的实例
    public void initPopupWindow(){
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
         view = inflater.inflate(R.layout.picture_list, null);
        listView = (ListView) view.findViewById(R.id.pictureList);
        AlbumListAdapter adapter = new AlbumListAdapter(MorePictureActivity.this, directories);
        listView.setAdapter(adapter);
           // Full width and a fixed height of 1000 pixels, whatever the screen density.
           popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,1000);
    }

    private ImageCaptureManager captureManager;
    Bundle mediaStoreArgs ;
    //监听相机是否拍照成功
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // On a successful capture, one device model first deletes the .png at picPath plus
        // picName. Then a rescan is posted to the handler. Any other result only redraws the grid.
        if(requestCode == CAMERAREQUEST && resultCode == Activity.RESULT_OK ) {

            if (Build.MODEL.equals("Lenovo S858t")){
                //删除图片
                File file = new File(ShowPictureAdapter.picPath + ShowPictureAdapter.picName + ".png");
                if(file.exists()){
                    file.delete();
                }
            }
                Message msg=new Message();
                msg.what=HANDLER_TEST;
                h.sendMessage(msg);

        }else {
            //相机未拍照成功时刷新列表
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Created on the UI thread, so this handler runs there. photoThread posts to it so the rescan
     * and adapter update happen on the main thread.
     */
    Handler h = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case HANDLER_TEST:
            /*相册扫描并刷新图片列表*/
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(ShowPictureAdapter.fileCameraBack);
                    mediaScanIntent.setData(contentUri);
                    MorePictureActivity.this.sendBroadcast(mediaScanIntent);//广播
                    MediaStoreHelper.getPhotoDirs(MorePictureActivity.this,mediaStoreArgs, new MediaStoreHelper.PhotosResultCallback() {
                        @Override
                        public void onResultCallback(List<PhotoDirectory> dirs) {
                            directories.clear();
                            directories.addAll(dirs);
                            adapter.setList(directories.get(0).getPhotos(),"isShowCamera",maxCount,false);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    Log.d(TAG, "The handler thread id = " + Thread.currentThread().getId() + "/n");
                    break;
            }
        }
    };

    /**
     * Reads the EXIF rotation, decodes a reduced copy, rotates it and writes it back over the
     * original path. The handler message is sent even when saving fails.
     */
    class photoThread extends Thread{
        @Override
        public void run() {
            Message msg =new Message();
            msg.what = HANDLER_TEST;

            /* 计算照相后的图片的角度*/
            int degree = readPictureDegree(ShowPictureAdapter.picPath + ShowPictureAdapter.picName + ".png");

            /*根据路径建立一个bitmap*/
            BitmapFactory.Options opts=new BitmapFactory.Options();//获取缩略图
            // The decoder rounds this down to a power of two, so 7 acts as 4. For example, a
            // 4000x3000 file decodes to 1000x750.
            opts.inSampleSize=7;
            Bitmap cbitmap=BitmapFactory.decodeFile(ShowPictureAdapter.picPath + ShowPictureAdapter.picName + ".png",opts);

            /*判断图片是否有旋转*/
            Bitmap newbitmap = rotaingImageView(degree,cbitmap);

            /*保存旋转后的图片*/
            File f = new File(ShowPictureAdapter.picPath + ShowPictureAdapter.picName + ".png");
            if(f.exists()){
                f.delete();
            }
            File file = new File(ShowPictureAdapter.picPath);
            if(!file.exists()){
                file.mkdirs();// 创建文件夹
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file.getPath().toString()+"/"+ShowPictureAdapter.picName+".png");
                /*压缩格式为PNG图像, 压缩率:100 %*/
                newbitmap.compress( Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                /*关流!*/
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            h.sendMessage(msg);
            Log.d(TAG, "The worker thread id = " + Thread.currentThread().getId() + "/n");
        }
    }
    /**
     * 判断旋转角度
     * @param path
     * @return 旋转角度
     */
    public static int readPictureDegree(String path) {
        // Stays 0 when the file cannot be read or the orientation is normal, mirrored or missing.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:// 照片顺时针旋转了90度
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
    /**
     * 把图片按照指定的角度进行旋转
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    public static Bitmap rotaingImageView(int angle , Bitmap bitmap) {
        // A 90 or 270 degree turn swaps the sides, e.g. 750x1000 becomes 1000x750. Filtering
        // smooths the resampled pixels.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

}
