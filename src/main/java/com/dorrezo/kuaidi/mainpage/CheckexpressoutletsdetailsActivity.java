/*
 * Shows one express outlet's details. onCreate sets a day or night theme, binds views and calls
 * initView, which reads the id and map extras from the launching intent and posts the detail
 * request; its handler fills the texts, sets the favourite icon, stores the server coordinates and
 * centers the 2D map on a red marker there. Taps all go through onClick, which opens map or price
 * screens, shows call or share dialogs, or toggles the favourite through a second signed POST. The
 * MapView's lifecycle calls are forwarded from the activity's own.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;
import com.dorrezo.kuaidi.utils.viewutils.ShareDialog;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own POI search, share and camera callback; only onPoiSearched has a body, the others
 * are empty.
 */
public class CheckexpressoutletsdetailsActivity extends Activity implements PoiSearch.OnPoiSearchListener, UMShareListener, AMap.CancelableCallback {
    @Bind(R.id.ivBackgroundchecknetexpressdetail)ImageView ivBackgroundchecknetexpressdetail;//背景
    @Bind(R.id.ivChecknetexpressdetailsback) ImageView ivChecknetexpressdetailsback; //返回
    @Bind(R.id.ivChecknetexpressdetailssave) ImageView ivChecknetexpressdetailssave; //收藏
    @Bind(R.id.ivChecknetexpressdetailsshare) ImageView ivChecknetexpressdetailsshare;//分享

    //网点信息
    @Bind(R.id.ivCheckexpressoutletdetailcompanyicon) ImageView ivCheckexpressoutletdetailcompanyicon;//网点公司品牌图标
    @Bind(R.id.tvCheckexpressoutletdetailcompany) TextView tvCheckexpressoutletdetailcompany;//网点公司名称
    @Bind(R.id.tvCheckexpressoutletdetailcompanyaddress) TextView tvCheckexpressoutletdetailcompanyaddress;//网点公司地址
    @Bind(R.id.ivCheckexpressoutletdetailphonecall) ImageView ivCheckexpressoutletdetailphonecall;//电话图标
    //分割符
    @Bind(R.id.viewLine1)View viewLine1;



    //服务范围与距离
    @Bind(R.id.llScopedistance) LinearLayout llScopedistance;//整体
    @Bind(R.id.tvCheckall) TextView tvCheckall;//展开查看
    @Bind(R.id.ivCheckall) ImageView ivCheckall;//展开查看图标
    @Bind(R.id.llCheckall) LinearLayout llCheckall;//展开查看区
    @Bind(R.id.rlScopedistance) RelativeLayout rlScopedistance;//范围距离区
    @Bind(R.id.wwCheckexpressoutletdetailscope) TextView wwCheckexpressoutletdetailscope;//服务范围
    /**
     * onPoiSearched keeps a result only when its query equals this field, which drops results
     * belonging to any other search.
     */
    private  PoiResult poiResult; // poi返回的结果
    private PoiSearch.Query query;
    /**
     * address and code come from the intent and are only passed on to MapallActivity; initView
     * replaces the empty defaults, with null when an extra is absent.
     */
    private String address = "";
    private String code = "";
    @Bind(R.id.viewLine2)View viewLine2;

    //特色服务
    @Bind(R.id.llSpecial) LinearLayout llSpecial;//整体
    @Bind(R.id.tvSpecialdetails) TextView tvSpecialdetails;//特色服务内容
    @Bind(R.id.viewLine3)View viewLine3;

    //网点信息
    @Bind(R.id.llNetinfo)LinearLayout llNetinfo;//整体
    @Bind(R.id.map)MapView map;//地图
    @Bind(R.id.rlMapclick)RelativeLayout rlMapclick;//点击地图
    @Bind(R.id.rlMap) RelativeLayout rlMap;//进入地图
    @Bind(R.id.llServicetime)LinearLayout llServicetime;//服务时间
    @Bind(R.id.viewLine4)View viewLine4;
    @Bind(R.id.llNetphonenumber)LinearLayout llNetphonenumber;//网点电话
    @Bind(R.id.ivAging)ImageView ivAging;
    @Bind(R.id.ivAgingjump)ImageView ivAgingjump;
    @Bind(R.id.rlAging)RelativeLayout rlAging;
    @Bind(R.id.viewLine5)View viewLine5;
    @Bind(R.id.ivExpresser)ImageView ivExpresser;
    @Bind(R.id.ivExpresserjump)ImageView ivExpresserjump;


    @Bind(R.id.tvCheckexpressservicetime)TextView tvCheckexpressservicetime;//服务时间
    @Bind(R.id.tvCheckexpressphone)TextView tvCheckexpressphone;//电话




    /**
     * A new dialog is made at the start of each request; the response callbacks dismiss whatever
     * this field holds when they run.
     */
    private LoadingDialog loadingDialog;
    /**
     * phone and favourite stay empty until the detail response fills them; favorite() then sets
     * favourite to "0" or "1" after a successful toggle.
     */
    private String phone = "";
    private String favourite = "";
    private RequestManager glideRequest;
    private ShareDialog shareDialog;
    /**
     * Outlet id from the intent; sent as id to the detail endpoint, as dot_id when toggling the
     * favourite, and embedded in the share link.
     */
    private String id;

    private AMap aMap;

    /**
     * Start as the intent's lat and lng extras and are replaced by the server's values once the
     * detail reply parses; they stay strings and are parsed as floats only for the camera and
     * marker.
     */
    private String lat;
    private String lng;
    private PhonecallDialog phonecallDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing isday reads as "0", so DeliveryActivity1 is the default and any other stored
        // value gives DeliveryActivity2; setTheme must precede setContentView to affect the
        // inflated views.
        SharedPreferences mySharedPreferences= getSharedPreferences("login",MODE_PRIVATE);
        if(mySharedPreferences.getString("isday","0").equals("0")){
            setTheme(R.style.DeliveryActivity1);
        }else{
            setTheme(R.style.DeliveryActivity2);
        }

        setContentView(R.layout.checkexpressoutletsdetails);
        // A header area outside the bound fields that also closes the screen, with the same exit
        // animation as the back arrow and back key.
        RelativeLayout rlEncyclopedia=(RelativeLayout)findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });

        // Binding has to come before initView, which sets the image of the bound ivCheckall.
        ButterKnife.bind(this);
        initView();

        // Repeats the R.id.map lookup bind already did, then starts the MapView with any state
        // onSaveInstanceState stored; the MapView needs onCreate before its other lifecycle calls.
        map = (MapView) findViewById(R.id.map);
        map.onCreate(savedInstanceState);// 此方法必须重写
    }



    /**
     * detail(id) is called before address, code, lat and lng are read; its response later
     * overwrites lat and lng with the server's coordinates.
     */
    private void initView() {
        Intent in=getIntent();
        id=in.getStringExtra("id");

        detail(id);
        address=in.getStringExtra("address");
        code=in.getStringExtra("code");
        lat=in.getStringExtra("lat");
        lng=in.getStringExtra("lng");


        ivCheckall.setImageResource(R.drawable.openscope);
    }

    /**
     * Takes the AMap from the MapView on first use only, so later detail responses reuse the same
     * map object.
     */
    private void mapInit(){
        if (aMap == null) {
            aMap = map.getMap();
        }
    }



    /**
     * 关键字查询回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is treated as success; any other code, like a null or query-less result, hides both
        // map areas and shows the no-map-info toast.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果


                // A result for a different query leaves the view unchanged.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    // POI hits take priority over city suggestions; clear first removes the marker
                    // and any earlier overlay.
                    if (poiItems != null && poiItems.size() > 0) {
                        aMap.clear();

                        // removeFromMap before addToMap keeps this overlay from being added twice,
                        // and zoomToSpan moves the camera to fit every returned POI.
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                        map.setVisibility(View.VISIBLE);
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        showSuggestCity(suggestionCities);
                        map.setVisibility(View.VISIBLE);
                    } else {
                        map.setVisibility(View.GONE);
                        rlMap.setVisibility(View.GONE);
                        Toast.makeText(CheckexpressoutletsdetailsActivity.this,getResources().getString(R.string.nomapinfo),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                map.setVisibility(View.GONE);
                rlMap.setVisibility(View.GONE);
                Toast.makeText(CheckexpressoutletsdetailsActivity.this, getResources().getString(R.string.nomapinfo),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            map.setVisibility(View.GONE);
            rlMap.setVisibility(View.GONE);
            Toast.makeText(CheckexpressoutletsdetailsActivity.this, getResources().getString(R.string.nomapinfo),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty: a single-item search result changes nothing on this screen.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * Concatenates a header and one line per suggested city with its name, city code and ad code;
     * an empty list leaves only the header.
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
    }



    /**
     * map.onResume pairs with map.onPause below; the background is reloaded on every resume, so a
     * wallpaper chosen on another screen shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();//重写方法

        SharedPreferences mySharedPreferences= getSharedPreferences("login",MODE_PRIVATE);
        // An empty or missing usewallpager means the built-in background, picked by isday as in
        // onCreate; otherwise the image at the USEPATH preference is loaded, center-cropped.
        if(mySharedPreferences.getString("usewallpager","").equals("")){
            if(mySharedPreferences.getString("isday","0").equals("0")){
                Glide.with(this).load(Constant.BACKGROUNDRESOURCER).centerCrop().into(ivBackgroundchecknetexpressdetail);
            }else{
                Glide.with(this).load(Constant.BACKGROUNDRESOURCE).centerCrop().into(ivBackgroundchecknetexpressdetail);
            }
        }else{
            Glide.with(this).load(mySharedPreferences.getString("USEPATH","")).centerCrop().into(ivBackgroundchecknetexpressdetail);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();//重写方法
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map's state goes into the same bundle that onCreate later passes to map.onCreate.
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();//重写方法

    }


    /**
     * Only the first down event of the back key finishes the screen; held-key repeats have a
     * nonzero count and fall through to the default. Returning true consumes the event so the
     * default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




    /**
     * Single handler for every id in the annotation, reached through the binder's debounced
     * listeners; the view id picks the branch and any other id hits default.
     */
    @OnClick({R.id.ivChecknetexpressdetailsback,R.id.ivChecknetexpressdetailssave,R.id.ivChecknetexpressdetailsshare,
            R.id.llCheckall,R.id.map,R.id.ivCheckexpressoutletdetailphonecall,
            R.id.rlAging,R.id.rlMapclick})
    public void onClick(View view) {
        switch (view.getId()) {
            // The overlay tap also passes lat and lng, which hold the server coordinates once the
            // detail reply has parsed, or the intent extras before that.
            case R.id.rlMapclick:{
                Intent in=new Intent();
                in.setClass(CheckexpressoutletsdetailsActivity.this, MapallActivity.class);
                in.putExtra("address", address);
                in.putExtra("code", code);
                in.putExtra("lat", lat);
                in.putExtra("lng", lng);
                startActivity(in);
                break;
            }
            // Opens the price inquiry screen with a forward slide, the reverse of the exit
            // animation used when going back.
            case R.id.rlAging:{
                Intent in=new Intent();
                in.setClass(CheckexpressoutletsdetailsActivity.this, PriceinquiryActivity.class);
                startActivity(in);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            }
            // Tapping the MapView sends only address and code, without coordinates.
            case R.id.map:{
                Intent in=new Intent();
                in.setClass(CheckexpressoutletsdetailsActivity.this, MapallActivity.class);
                in.putExtra("address", address);
                in.putExtra("code", code);
                startActivity(in);
                break;
            }
            case R.id.rlMap:{
                Intent in=new Intent();
                in.setClass(CheckexpressoutletsdetailsActivity.this, MapallActivity.class);
                in.putExtra("address", address);
                in.putExtra("code", code);
                startActivity(in);
                break;
            }
            case R.id.ivChecknetexpressdetailsback:{
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            }
            // phone is empty until detail succeeds, so an early tap or an outlet with no phone
            // gives the no-phone toast.
            case R.id.ivCheckexpressoutletdetailphonecall:{
                if(phone.equals("")){
                    Toast.makeText(CheckexpressoutletsdetailsActivity.this,"暂无电话",Toast.LENGTH_SHORT).show();
                }else{
                    phonecallDialog=new PhonecallDialog(CheckexpressoutletsdetailsActivity.this,phone);
                    phonecallDialog.onCreateView();
                    phonecallDialog.setUiBeforShow();
                    phonecallDialog.show();
                }

                break;
            }
            // Requires a stored uid; without one only a login toast appears and no request is
            // sent.
            case R.id.ivChecknetexpressdetailssave: {
                if (getSharedPreferences("login", MODE_PRIVATE).getString("uid", "").equals("")) {
                    Toast.makeText(CheckexpressoutletsdetailsActivity.this, "请登录!", Toast.LENGTH_SHORT).show();
                } else {
                    // Asks for the opposite of the current flag: "0" sends "1", while "1", or the
                    // empty value before detail returns, sends "0".
                    if (favourite.equals("0")) {
                        favorite("1");
                    } else {
                        favorite("0");
                    }

                }

                break;
            }
            // Link built from id, e.g. id "42" gives Constant.SHAREPATH + "mindex-info-42.html";
            // the dialog closes on back or an outside tap.
            case R.id.ivChecknetexpressdetailsshare:{
                shareDialog=new ShareDialog(CheckexpressoutletsdetailsActivity.this,Constant.SHAREPATH+"mindex-info-"+id+".html",
                "快递网网点查询","海量网点信息一键查询，查网点预约寄件，还得上快递网");
                shareDialog.onCreateView();
                shareDialog.setUiBeforShow();
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setCancelable(true);
                shareDialog.show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Posts the outlet id with timestamp, token, client id and the stored uid (empty when logged
     * out) and fills the screen from the reply; the loading dialog is dismissed on network error,
     * success or a parse failure.
     */
    public void detail(final String id) {
        loadingDialog=new LoadingDialog(CheckexpressoutletsdetailsActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        SharedPreferences mySharedPreferences= getSharedPreferences("login",MODE_PRIVATE);
        // Timestamp in milliseconds; the token hashes this same string, so both parameters come
        // from one value.
        String timestamp=String.valueOf(System.currentTimeMillis());
        final String url= Constant.URL+"Api/Station/detail";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp+Constant.MD5STRING))//MD5(timestamp + MD5STRING)
                .addParams("client_id",  BaseUtils.getMyUUID(this))
                .addParams("uid", mySharedPreferences.getString("uid",""))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(CheckexpressoutletsdetailsActivity.this, "请稍候重试", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Skips all view and map work if the activity is already finishing when
                        // the reply arrives.
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            // result is read as a string and parsed again, which works whether the
                            // server nests an object or sends it as JSON text.
                            String result = jsonObject1.getString("result");
                            JSONObject jsonObject = new JSONObject(result);
                            glideRequest = Glide.with(CheckexpressoutletsdetailsActivity.this);
                            glideRequest.load(jsonObject.getString("express_smartico")).transform( new GlideCircleTransform(CheckexpressoutletsdetailsActivity.this)).into(ivCheckexpressoutletdetailcompanyicon);

                            // An empty branch name falls back to the company's express_name.
                            if (jsonObject.getString("name").equals("")) {
                                tvCheckexpressoutletdetailcompany.setText(jsonObject.getString("express_name"));
                            } else {
                                tvCheckexpressoutletdetailcompany.setText(jsonObject.getString("name"));
                            }
                            tvCheckexpressoutletdetailcompanyaddress.setText(jsonObject.getString("address"));

                            // The literal text "null", "-" or an empty value all show the
                            // placeholder 暂无; special_service below does the same except for "-".
                            if (jsonObject.getString("area").equals("-")||jsonObject.getString("area").equals("")||jsonObject.getString("area").equals("null")) {
                                wwCheckexpressoutletdetailscope.setText("暂无");
                            } else {
                                wwCheckexpressoutletdetailscope.setText(jsonObject.getString("area"));
                            }

                            if (jsonObject.getString("special_service").equals("")||jsonObject.getString("special_service").equals("null")) {
                                tvSpecialdetails.setText("暂无");
                            } else {
                                tvSpecialdetails.setText(jsonObject.getString("special_service"));
                            }

                            tvCheckexpressservicetime.setText(jsonObject.getString("service_time"));
                            // Stores phone and favourite for the call and save taps in onClick.
                            phone = jsonObject.getString("phone");
                            favourite = jsonObject.getString("favourite");

                            lat=jsonObject.getString("lat");
                            lng=jsonObject.getString("lng");

                            tvCheckexpressphone.setText(jsonObject.getString("phone"));

                            // The icon follows the server flag: "0" shows the not-collected icon,
                            // anything else the collected one, each in the day or night variant
                            // chosen by isday.
                            if (jsonObject.getString("favourite").equals("0")) {
                                if(getSharedPreferences("login",MODE_PRIVATE).getString("isday","0").equals("0")){
                                    ivChecknetexpressdetailssave.setImageResource(R.drawable.collection_day);
                                }else{
                                    ivChecknetexpressdetailssave.setImageResource(R.drawable.collection);
                                }

                            } else {
                                if(getSharedPreferences("login",MODE_PRIVATE).getString("isday","0").equals("0")){
                                    ivChecknetexpressdetailssave.setImageResource(R.drawable.iscollection_day);
                                }else{
                                    ivChecknetexpressdetailssave.setImageResource(R.drawable.iscollection);
                                }
                            }
                            // Dismissed before the map work, so a bad coordinate only skips the
                            // camera move and marker while the texts stay filled.
                            loadingDialog.dismiss();

                            mapInit();
                            // CameraPosition takes target, zoom 9, tilt 0 and bearing 30, applied
                            // instantly through changeCamera; a lat of "null" or empty throws
                            // NumberFormatException, caught below.
                            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Float.parseFloat(lat), Float.parseFloat(lng)), 9, 0, 30)), null);
                            // clear removes any earlier marker or POI overlay so only this
                            // outlet's red marker remains.
                            aMap.clear();
                            aMap.addMarker(new MarkerOptions().position(new LatLng(Float.parseFloat(lat), Float.parseFloat(lng)))
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

                        } catch (JSONException | NumberFormatException e) {
                            // A missing key or an unparsable coordinate ends here; views already
                            // set keep their values and the dialog is closed.
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }

                    }
                });
    }

    /**
     * Sends the requested state as favourite with the outlet id as dot_id; only a success value of
     * "1" updates the icon and the favourite field and shows a toast, and any other answer just
     * closes the dialog. Example: favourite "0" calls favorite("1"), and success leaves favourite
     * "1" with the collected icon and 收藏成功.
     */
    public void favorite(final String favouritestr) {
        loadingDialog=new LoadingDialog(CheckexpressoutletsdetailsActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        SharedPreferences mySharedPreferences= getSharedPreferences("login",MODE_PRIVATE);
        String timestamp=String.valueOf(System.currentTimeMillis());
        String url= Constant.URL+"Api/Station/favorite";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp+Constant.MD5STRING))//MD5(timestamp + MD5STRING)
                .addParams("client_id",  BaseUtils.getMyUUID(this))
                .addParams("uid", mySharedPreferences.getString("uid",""))
                .addParams("dot_id", id)
                .addParams("favourite", favouritestr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(CheckexpressoutletsdetailsActivity.this, "请稍候重试", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            if (success.equals("1")) {
                                if (favouritestr.equals("0")) {
                                    if(getSharedPreferences("login",MODE_PRIVATE).getString("isday","0").equals("0")){
                                        ivChecknetexpressdetailssave.setImageResource(R.drawable.collection_day);
                                    }else{
                                        ivChecknetexpressdetailssave.setImageResource(R.drawable.collection);
                                    }
                                    favourite = "0";
                                    Toast.makeText(CheckexpressoutletsdetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    favourite = "1";
                                    if(getSharedPreferences("login",MODE_PRIVATE).getString("isday","0").equals("0")){
                                        ivChecknetexpressdetailssave.setImageResource(R.drawable.iscollection_day);
                                    }else{
                                        ivChecknetexpressdetailssave.setImageResource(R.drawable.iscollection);
                                    }

                                    Toast.makeText(CheckexpressoutletsdetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }


                    }
                });


    }

    /**
     * Share results are not acted on; the share dialog receives only a link, a title and a text.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * The CancelableCallback methods are empty; changeCamera moves the camera without animation,
     * so there is nothing to finish or cancel.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }
    /**
     * Applies the update at once with moveCamera; the callback argument is ignored, and the only
     * caller passes null.
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        aMap.moveCamera(update);
    }


}
