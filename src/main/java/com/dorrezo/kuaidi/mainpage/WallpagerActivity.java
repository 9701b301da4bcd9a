/*
 * Shows a wallpaper picker. On each resume it sets the screen background from saved preferences,
 * collects the file names in the wallpaper folder, then posts a signed request for the wallpaper
 * catalogue. The reply's categories and their items are parsed into WallpagerBean and
 * WallpageritemBean objects, and each item gets a status string before the list goes to
 * WallpagerAdapter with the screen size. An item's status depends on the "isLocalpic" preference,
 * on whether the folder holds a file named after the item id plus ".jpg", and on the stored
 * "usewallpagerid". The reply handler relies on the folder, file names and in-use id that onResume
 * sets before it starts the request.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.WallpagerAdapter;
import com.dorrezo.kuaidi.bean.WallpagerBean;
import com.dorrezo.kuaidi.bean.WallpageritemBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpagerActivity extends Activity {
    private ImageView ivWallpaperbackground;
    private ImageView ivWallpaggerback;
    private ListView lvWallpager;
    /**
     * Replaced with a fresh list on each successful response, and a new adapter is built around
     * it.
     */
    private ArrayList<WallpagerBean> list = new ArrayList<WallpagerBean>();
    private LoadingDialog loadingDialog;
    WallpagerAdapter wallpagerAdapter;
    /**
     * Both sizes are in pixels, read once from the default display in onCreate and passed to the
     * adapter.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Id of the wallpaper in use, read in onResume. When local pictures are enabled, an item with
     * this id is marked status "2".
     */
    private String usewallpagerid;
    /**
     * Wallpaper folder at Constant.PATH. It is assigned in onResume and checked again inside the
     * response handler.
     */
    File file;
    /**
     * Entry names of the wallpaper folder, rebuilt on each resume. It stays empty when the folder
     * does not exist.
     */
    ArrayList<String> listfilename = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.wallpager);
        // The header area and the back icon both just close the activity.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivWallpaperbackground = (ImageView) findViewById(R.id.ivWallpaperbackground);
        ivWallpaggerback = (ImageView) findViewById(R.id.ivWallpaggerback);
        lvWallpager = (ListView) findViewById(R.id.lvWallpager);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels; // 屏幕宽度（像素）
        screenHeight = metric.heightPixels;
        ivWallpaggerback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        // When "usewallpager" is empty or missing (the default is ""), the built-in background
        // resource is loaded. Otherwise the image at the saved "USEPATH" is loaded. Either way it
        // is center-cropped into the background view.
        if (mySharedPreferences.getString("usewallpager", "").equals("")) {

            Glide.with(this).load(Constant.BACKGROUNDRESOURCE).centerCrop().into(ivWallpaperbackground);
        } else {
            Glide.with(this).load(mySharedPreferences.getString("USEPATH", "")).centerCrop().into(ivWallpaperbackground);
        }
        // Reset before scanning so names from an earlier resume do not carry over.
        listfilename = new ArrayList<>();
        file = new File(Constant.PATH);
        if (file.exists()) {
            File[] files = file.listFiles();
            for (int s = 0; s < files.length; s++) {
                listfilename.add(files[s].getName());
            }
        }

        usewallpagerid = mySharedPreferences.getString("usewallpagerid", "");
        // The catalogue is fetched again on every resume, so returning to this screen recomputes
        // every status.
        getWallpaperList();
    }
    /**
     * 获取壁纸列表
     */
    public void getWallpaperList() {
        // A new cancelable dialog is created per request. It is dismissed on network error, after
        // the adapter is bound, and when parsing throws JSONException.
        loadingDialog = new LoadingDialog(WallpagerActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The token is the MD5 of the timestamp text followed by Constant.MD5STRING. The same
        // timestamp is also sent as its own parameter.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Wallpaper/getWallpaperList";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                      loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            list = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            // Each category needs "id", "name" and a nested "list" array. A
                            // missing key throws JSONException, which abandons the whole list,
                            // leaves the old adapter in place and only dismisses the dialog.
                            String result = jsonObject.getString("result");
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                WallpagerBean wallpagerBean = new WallpagerBean();
                                wallpagerBean.id = jsonObject1.getString("id");
                                wallpagerBean.name = jsonObject1.getString("name");
                                String lists = jsonObject1.getString("list");
                                JSONArray jsonArray1 = new JSONArray(lists);
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = (JSONObject) jsonArray1.get(j);
                                    WallpageritemBean wallpageritemBean = new WallpageritemBean();
                                    wallpageritemBean.id = jsonObject2.getString("id");
                                    wallpageritemBean.name = jsonObject2.getString("name");
                                    wallpageritemBean.thumb = jsonObject2.getString("thumb");
                                    wallpageritemBean.path1 = jsonObject2.getString("path1");
                                    wallpageritemBean.cate_id = jsonObject2.getString("cate_id");
                                    //0-未下载 1-已下载 2-正在使用
                                    SharedPreferences mySharedPreferences = getSharedPreferences("login",
                                            Activity.MODE_PRIVATE);
                                    // With "isLocalpic" equal to "0" (also its default), the
                                    // folder is ignored: item "23" is marked "2" and every other
                                    // item "0".
                                    if(mySharedPreferences.getString("isLocalpic","0").equals("0")){
                                        if (wallpageritemBean.id.equals("23")){
                                            wallpageritemBean.status = "2";
                                        }else {
                                            wallpageritemBean.status="0";}
                                    } else {
                                        // Otherwise the status starts from the folder scan.
                                        if (file.exists()) {//文件夹是存在的
                                            // Each non-matching name writes "0", and the first
                                            // match writes "1" and stops. Example: names [5.jpg,
                                            // 7.jpg] with id 7 give "0", then "1". With an empty
                                            // folder the loop never runs and no status is assigned
                                            // in this branch.
                                            for (int k = 0; k < listfilename.size(); k++) {
                                                String filename = jsonObject2.getString("id") + ".jpg";
                                                if (filename.equals(listfilename.get(k))) {
                                                    wallpageritemBean.status = "1";
                                                    break;

                                                } else {
                                                    wallpageritemBean.status = "0";

                                                }
                                            }
                                            String filename = jsonObject2.getString("id");
                                            // An item whose id equals the stored in-use id is
                                            // overridden to "2" after the scan.
                                            if (usewallpagerid.equals(filename)) {
                                                wallpageritemBean.status = "2";
                                            }
                                        } else {//文件夹不存在的时候
                                            wallpageritemBean.status = "0";
                                        }
                                        // Item "23" is then forced regardless of the folder: to
                                        // "1" when "isLocalpic" is "1", and to "2" when it is "2".
                                        // Any other non-"0" value leaves the scanned status.
                                        if(mySharedPreferences.getString("isLocalpic","0").equals("1")){
                                            if (wallpageritemBean.id.equals("23")){
                                                wallpageritemBean.status = "1";
                                            }
                                        }else{
                                            if(mySharedPreferences.getString("isLocalpic","0").equals("2")){
                                                if (wallpageritemBean.id.equals("23")){
                                                    wallpageritemBean.status = "2";
                                                }
                                            } }}
                                    wallpagerBean.list.add(wallpageritemBean);
                                }
                                list.add(wallpagerBean);
                            }
                            // The adapter is rebuilt with the fresh list and the pixel sizes taken
                            // in onCreate.
                            wallpagerAdapter = new WallpagerAdapter(WallpagerActivity.this,
                                    list,
                                    screenWidth,
                                    screenHeight
                            );
                            lvWallpager.setAdapter(wallpagerAdapter);
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }
}
