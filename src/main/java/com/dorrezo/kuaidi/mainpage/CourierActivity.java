/*
 * Shows a pull-to-refresh list of couriers for an area, and lets the user set that area either
 * from a one-shot device location fix or from a province and city wheel panel. At startup the
 * screen requests the coarse location permission. When it is granted, the location callback saves
 * the coordinates and a province-city string in static fields and fetches page 1. Picking a place
 * on the wheels clears the coordinates and fetches by area only. Each response is appended to the
 * static list while the field p tracks the page, and refresh and load-more pick the coordinate or
 * area-only request depending on whether latitude and longitude are both non-empty.
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.CheckexpressoutletsAdapter;
import com.dorrezo.kuaidi.bean.CheckexpressoutletBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.choosecity.cascade.activity.BaseActivity;
import com.dorrezo.kuaidi.utils.choosecity.widget.OnWheelChangedListener;
import com.dorrezo.kuaidi.utils.choosecity.widget.WheelView;
import com.dorrezo.kuaidi.utils.choosecity.widget.adapters.ArrayWheelAdapter;
import com.dorrezo.kuaidi.utils.viewutils.ChecknetexpressDialog;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, wheel change listener and list refresh listener, so onClick,
 * onChanged, onRefresh and onLoadMore all work on the views set up in onCreate.
 */
public class CourierActivity extends BaseActivity implements View.OnClickListener,OnWheelChangedListener, XListView.IXListViewListener {
    /**
     * Fields marked with Bind are filled by ButterKnife.bind in onCreate and must not be used
     * before that call.
     */
    @Bind(R.id.lvCourier)
    XListView lvCourier;

    @Bind(R.id.id_province)
    WheelView idProvince;
    @Bind(R.id.id_city)
    WheelView idCity;

    @Bind(R.id.btn_confirm)
    TextView btnConfirm;


    @Bind(R.id.ivBackgroundcourier)
    ImageView ivBackgroundcourier;

    @Bind(R.id.ivCourier)
    ImageView ivCourier;

    @Bind(R.id.rlCourier)
    RelativeLayout rlCourier;

    @Bind(R.id.ivCouriersearch)
    ImageView ivCouriersearch;


    @Bind(R.id.etCourier)
    TextView etCourier;

    @Bind(R.id.viewLine7)
    View viewLine7;


    @Bind(R.id.ivCourierlocation)
    ImageView ivCourierlocation;

    @Bind(R.id.tvCourierlocation)
    TextView tvCourierlocation;

    @Bind(R.id.llCourierlocation)
    LinearLayout llCourierlocation;

    @Bind(R.id.rlCouriersearch)
    RelativeLayout rlCouriersearch;







    //声明地址区域选择布局;

    private LinearLayout llChoosecity;
    /**
     * Second references to the province wheel, city wheel and confirm button, found by the same
     * ids as the bound fields; onChanged compares the reporting wheel against these by identity.
     */
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private TextView mBtnConfirm;


    /**
     * Replaced by a new dialog at each location start and at each request that shows one;
     * callbacks dismiss whatever dialog this field holds when they run.
     */
    private LoadingDialog loadingDialog;//加载页面

    /**
     * Page number of the most recent list request, starting at 1. onLoadMore increments it and a
     * failed page request rolls it back.
     */
    private int p=1;

    /**
     * Adapter over list. It is rebuilt while the accumulated list is short and only notified once
     * the list is long; see the response handlers.
     */
    private CheckexpressoutletsAdapter adapter;

    /**
     * Accumulates couriers across pages. Being static, it outlives the activity instance; it is
     * reset to a fresh list before each first-page request, and item clicks index into it.
     */
    public static ArrayList<CheckexpressoutletBean> list=new ArrayList<CheckexpressoutletBean>();

    //    经纬度信息
    public static String latitude="";
    /**
     * Coordinates of the last successful fix, as strings. When both are empty, refresh and
     * load-more send the area-only request. courieraddress holds the province-city text sent as
     * the area parameter.
     */
    public static String longitude="";
    public static String courieraddress = "";


    //    声明一个弹框
    private ChecknetexpressDialog checknetexpressDialog;


    //    初始化定位
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    //    权限
    private final int REQUECT_CODE_SDCARD = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courier);
        // Must run before any bound field is touched, because lvCourier and the location views
        // below are only set by this call.
        ButterKnife.bind(this);
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });

        // With both pull modes enabled and this activity as the listener, pulling down calls
        // onRefresh and pulling up calls onLoadMore.
        lvCourier.setPullRefreshEnable(true);
        lvCourier.setPullLoadEnable(true);
        lvCourier.setXListViewListener(this);
        lvCourier.setRefreshTime(getTime());

        lvCourier.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent in=new Intent();
                in.setClass(CourierActivity.this,CourierdetailsActivity.class);
                // The position is reduced by one before indexing list, so position 1 opens the
                // first courier. Only the phone number is passed to the details screen.
                in.putExtra("phone",list.get(position-1).phone);
                startActivity(in);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }});

        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        ivCourier=(ImageView) findViewById(R.id.ivCourier);
        ivCourier.setOnClickListener(this);

        // The location text, the location icon and the row around them all re-request the location
        // permission in onClick.
        tvCourierlocation.setOnClickListener(this);
        ivCourierlocation.setOnClickListener(this);
        llCourierlocation.setOnClickListener(this);


        ivBackgroundcourier.setOnClickListener(this);
        ivCouriersearch.setOnClickListener(this);
        // These calls must run in this order. setUpViews finds llChoosecity and the wheels,
        // setUpListener attaches listeners to them, and setUpData fills the wheels and sets the
        // initial province and city names. The permission request that follows then starts the
        // first search.
        setUpViews();
        setUpListener();
        setUpData();


        //请求定位权限
        MPermissions.requestPermissions(CourierActivity.this,REQUECT_CODE_SDCARD, Manifest.permission.ACCESS_COARSE_LOCATION);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a wallpaper chosen on another screen shows up on return.
        // An empty usewallpager value in the login preferences loads the built-in background;
        // otherwise the image path stored under USEPATH is loaded, centre-cropped into the
        // background view.
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        if(mySharedPreferences.getString("usewallpager","").equals("")){
            Glide
                    .with(CourierActivity.this)
                    .load(Constant.BACKGROUNDRESOURCE)
                    .centerCrop()
                    .into(ivBackgroundcourier);
        }

        else{

            Glide
                    .with(CourierActivity.this)
                    .load(mySharedPreferences.getString("USEPATH",""))
                    .centerCrop()
                    .into(ivBackgroundcourier);
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the location client before the activity goes away. The null check covers the
        // case where the permission was never granted, so no client exists.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which calls the method annotated for request code 2
        // through the permission proxy: requestSdcardSuccess on grant, requestSdcardFailed on
        // denial.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Request code 2 here, in PermissionDenied below and in REQUECT_CODE_SDCARD must stay equal,
     * or the grant never reaches this method. Shows a loading dialog, then starts a one-shot
     * high-accuracy location fix with address lookup. The dialog stays up until the location
     * callback's failure branch or getPostmanListprogress dismisses it.
     */
    @PermissionGrant(2)
    public void requestSdcardSuccess() {
        loadingDialog=new LoadingDialog(CourierActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        // A repeat tap on the location row arrives here again, so the previous client is destroyed
        // first and only the new client reports a fix.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // The listener is set before startLocation so the first fix is delivered to
        // mLocationListener.
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);


        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);

        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);

        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);

        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);

        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Only shows a toast; the list stays as it was and no request is made.
     */
    @PermissionDenied(2)
    public void requestSdcardFailed() {
        Toast.makeText(this, "没有定位权限!", Toast.LENGTH_SHORT).show();
    }



    /**
     * 定位结果回调，成功后按所在城市查询快递员
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Runs for each fix from the client; a null result does nothing. Error code 0 means
        // success. In that case the city code, the coordinates and the province-city text are
        // copied into this class's static fields and into CheckexpressoutletsActivity's, the
        // address is shown in the search box, location is stopped, and page 1 is fetched.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);//定位时间
                    amapLocation.getAddress();//地址
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();//省信息
                    amapLocation.getCity();//城市信息
                    amapLocation.getDistrict();//城区信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码

                        CheckexpressoutletsActivity.code = amapLocation.getCityCode();
                        latitude=String.valueOf(amapLocation.getLatitude());
                        longitude=String.valueOf(amapLocation.getLongitude());
                        CheckexpressoutletsActivity.latitude=String.valueOf(amapLocation.getLatitude());
                        CheckexpressoutletsActivity.longitude=String.valueOf(amapLocation.getLongitude());
                        CheckexpressoutletsActivity.checkaddress = amapLocation.getProvince() + "-" + amapLocation.getCity();
                        courieraddress = amapLocation.getProvince() + "-" + amapLocation.getCity();
                        etCourier.setText(amapLocation.getAddress());
                        mLocationClient.stopLocation();

                    // Starts a fresh list at page 1. getPostmanListprogress is used because the
                    // dialog from requestSdcardSuccess is still showing, and that method dismisses
                    // the same dialog.
                    list=new ArrayList<CheckexpressoutletBean>();
                    p=1;
                    getPostmanListprogress(1);

                } else {
                    //定位失败
                    Toast.makeText(CourierActivity.this,"定位失败！",Toast.LENGTH_LONG).show();
                    // On failure, the dialog shown at location start is closed here, because no
                    // list request follows.
                    mLocationClient.stopLocation();
                    loadingDialog.dismiss();
                }
            }
        }
    };


    // 设置试图
    private void setUpViews() {

        // llChoosecity is only found here, so onClick and onKeyDown depend on this method having
        // run in onCreate.
        llChoosecity = (LinearLayout) findViewById(R.id.llChoosecity);

        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
    }

    //    设置监听
    private void setUpListener() {

        // Both wheels report changes to onChanged, which keeps the city wheel and the selected
        // names in step.
        mViewProvince.addChangingListener(this);

        mViewCity.addChangingListener(this);

        mBtnConfirm.setOnClickListener(this);
        // Tapping the search box opens the province and city panel instead of editing text.
        etCourier.setOnClickListener(this);
    }

    //    设置数据
    private void setUpData() {
        // Fills the province array and city map the wheels read; this must happen before the
        // adapter below is built from mProvinceDatas.
        initProvinceDatas();

        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));

        mViewProvince.setVisibleItems(7);

        mViewCity.setVisibleItems(7);

        // Sets the initial province and city names, so confirming without moving a wheel still
        // gives the first province and its first city.
        updateCities();
        updateAreas();

    }


    //    改变事件
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds the city wheel and, through updateCities, the current city
        // name; a city change only updates that name.
        if (wheel == mViewProvince) {

            updateCities();
        } else if (wheel == mViewCity) {

            updateAreas();
        }
    }

    //    更新区
    private void updateAreas() {
        // Reads the city at the wheel's current index from the city array for mCurrentProviceName
        // and stores it in mCurrentCityName. The district lookup below falls back to one blank
        // entry when the city has none.
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        if (areas == null) {
            areas = new String[]{""};
        }


    }

    //    更新市
    private void updateCities() {
        // Takes the province at the wheel index and loads its cities, using one blank entry if
        // there are none. The city wheel is then reset to index 0 so its index stays in range. For
        // example, moving from a province with ten cities at index 8 to one with three cities
        // would otherwise leave no city at index 8.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    //    显示所选地址
    private void showSelectedResult() {

        // Writes the province and city names, joined by a hyphen, into the search box and the area
        // field. It then clears both coordinates, so this request and later refreshes and
        // load-mores use the area-only request, starting again at page 1.
        etCourier.setText(mCurrentProviceName + "-" + mCurrentCityName);
        courieraddress = mCurrentProviceName + "-" + mCurrentCityName;
        latitude = "";
        longitude = "";
        list=new ArrayList<CheckexpressoutletBean>();
        p=1;
        getPostmanListnolalong(1);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm applies the wheel selection and closes the panel. A tap on the background
            // closes the panel if it is open, and ivCourier closes the screen.
            case R.id.btn_confirm:
                showSelectedResult();
                llChoosecity.setVisibility(View.GONE);
                break;
            case R.id.ivBackgroundcourier:
                if (llChoosecity.isShown()) {
                    llChoosecity.setVisibility(View.GONE);
                }
                break;
            case R.id.ivCourier:
                finish();
                break;

            // Each location view re-requests the permission. Once it is granted,
            // requestSdcardSuccess restarts location and the list reloads from page 1.
            case R.id.llCourierlocation:
                //请求定位权限
                MPermissions.requestPermissions(CourierActivity.this,REQUECT_CODE_SDCARD, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.ivCourierlocation:
                //请求定位权限
                MPermissions.requestPermissions(CourierActivity.this,REQUECT_CODE_SDCARD, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.tvCourierlocation:
                //请求定位权限
                MPermissions.requestPermissions(CourierActivity.this,REQUECT_CODE_SDCARD, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.etCourier:
               llChoosecity.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press closes an open chooser panel and only finishes the screen when the
        // panel is hidden. Held-key repeats and other keys get the default handling, and the back
        // press itself is always consumed.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (llChoosecity.isShown()) {
                llChoosecity.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Fetches one page of couriers for courieraddress and the saved coordinates, appends it to
     * list, and shows its own loading dialog. Refresh and load-more use it when both coordinates
     * are set. The parameter p is the page to request and shadows the field of the same name.
     */
    public void getPostmanList(final int p) {

        loadingDialog=new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        // The token is the MD5 of the same timestamp sent in the request followed by
        // Constant.MD5STRING, so each request carries a matching pair. client_id comes from
        // BaseUtils.getMyUUID.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url= Constant.URL + "Api/Postman/getPostmanList";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token",BaseUtils.getMD5(timestamp+Constant.MD5STRING))
                .addParams("client_id",BaseUtils.getMyUUID(this))
                .addParams("area",courieraddress)
                .addParams("lat",latitude)
                .addParams("lng",longitude)
                .addParams("keywords","")
                .addParams("p",""+p)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e)
                    {
                        // A failed page undoes the increment made by onLoadMore. For example, if
                        // page 3 fails, the field p drops back to 2 so the next pull-up asks for
                        // page 3 again. A failed page 1 leaves p as it is.
                        Log.e("onError", e.toString());
                        loadingDialog.dismiss();
                        onLoad();
                        if (p > 1) {
                            CourierActivity.this.p = p - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {

                            // The body is an object whose result field holds another object
                            // containing total_page, this_page and a data array of couriers. A
                            // missing key or a wrong type jumps to the JSONException handler.
                            JSONObject jsonObject=new JSONObject(response);

                            String result=jsonObject.getString("result");

                            JSONObject jsonObject1=new JSONObject(result);
                            String total_page=jsonObject1.getString("total_page");
                            String this_page=jsonObject1.getString("this_page");

                            JSONArray jsonArray=jsonObject1.getJSONArray("data");
                            // Each data entry becomes one bean. landmark is a JSON array held as
                            // text, so it is parsed again here, and each element's name is added
                            // to the bean's own list.
                            for (int i=0;i<jsonArray.length();i++){

                                JSONObject jsonObject2=(JSONObject)jsonArray.get(i);
                                CheckexpressoutletBean checkexpressoutletBean=new CheckexpressoutletBean();
                                checkexpressoutletBean.authentication=jsonObject2.getString("authentication");
                                checkexpressoutletBean.phone=jsonObject2.getString("phone");


                                String landmark=jsonObject2.getString("landmark");
                                JSONArray jsonArray1=new JSONArray(landmark);
                                for (int j=0;j<jsonArray1.length();j++){
                                    JSONObject jsonObject4=(JSONObject)jsonArray1.get(j);
                                    checkexpressoutletBean.list.add(jsonObject4.getString("name"));
                                }

                                checkexpressoutletBean.name=jsonObject2.getString("name");
                                checkexpressoutletBean.company=jsonObject2.getString("express_name");
                                checkexpressoutletBean.express_smartico=jsonObject2.getString("express_smartico");

                                list.add(checkexpressoutletBean);
                            }

                            // Zero rows in total shows an empty adapter and a toast. This
                            // branch also stops the refresh indicators.
                            if (list.size()==0){
                                list=new ArrayList<CheckexpressoutletBean>();
                                adapter=new CheckexpressoutletsAdapter(CourierActivity.this, list,false);
                                lvCourier.setAdapter(adapter);
                                Toast.makeText(CourierActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                                onLoad();
                            }else {

                                // The size counts every page fetched so far. With up to 10 rows a
                                // new adapter is set over list; beyond that the existing adapter
                                // is only notified. For example, a first page of 10 gives a new
                                // adapter, and a second page that brings the total to 20 only
                                // notifies.
                                if (list.size()<11){
                                    adapter=new CheckexpressoutletsAdapter(CourierActivity.this, list,false);
                                    lvCourier.setAdapter(adapter);
                                }else {
                                    adapter.notifyDataSetChanged();
                                }

                                onLoad();
                                // The page fields are compared as raw strings. When this_page
                                // equals total_page, pull-up loading is turned off; otherwise it
                                // stays on.
                                if (total_page.equals(this_page)){
                                    lvCourier.setPullLoadEnable(false);
                                }else {
                                    lvCourier.setPullLoadEnable(true);
                                }
                            }

                            loadingDialog.dismiss();

                        } catch (JSONException e)
                        {
                            // A malformed body clears the list, shows an empty adapter with the
                            // no-data toast, and turns off pull-up loading until a later
                            // successful response turns it back on.
                            loadingDialog.dismiss();
                            onLoad();
                            e.printStackTrace();
                            list=new ArrayList<CheckexpressoutletBean>();
                            adapter=new CheckexpressoutletsAdapter(CourierActivity.this, list,false);
                            lvCourier.setAdapter(adapter);
                            Toast.makeText(CourierActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                            lvCourier.setPullLoadEnable(false);
                        }

                    }
                });
    }


    /**
     * Same request and parsing as getPostmanList, used only after a location fix. It creates no
     * dialog of its own and dismisses the one shown by requestSdcardSuccess. Its error path
     * neither stops the refresh indicators nor rolls back the page number.
     */
    public void getPostmanListprogress(final int p) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url= Constant.URL + "Api/Postman/getPostmanList";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token",BaseUtils.getMD5(timestamp+Constant.MD5STRING))
                .addParams("client_id",BaseUtils.getMyUUID(this))
                .addParams("area",courieraddress)
                .addParams("lat",latitude)
                .addParams("lng",longitude)
                .addParams("keywords","")
                .addParams("p",""+p)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e)
                    {
                        Log.e("onError", e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {

                            JSONObject jsonObject=new JSONObject(response);

                            String result=jsonObject.getString("result");

                            JSONObject jsonObject1=new JSONObject(result);
                            String total_page=jsonObject1.getString("total_page");
                            String this_page=jsonObject1.getString("this_page");

                            JSONArray jsonArray=jsonObject1.getJSONArray("data");
                            for (int i=0;i<jsonArray.length();i++){

                                JSONObject jsonObject2=(JSONObject)jsonArray.get(i);
                                CheckexpressoutletBean checkexpressoutletBean=new CheckexpressoutletBean();
                                checkexpressoutletBean.authentication=jsonObject2.getString("authentication");
                                checkexpressoutletBean.phone=jsonObject2.getString("phone");


                                String landmark=jsonObject2.getString("landmark");
                                JSONArray jsonArray1=new JSONArray(landmark);
                                for (int j=0;j<jsonArray1.length();j++){
                                    JSONObject jsonObject4=(JSONObject)jsonArray1.get(j);
                                    checkexpressoutletBean.list.add(jsonObject4.getString("name"));
                                }

                                checkexpressoutletBean.name=jsonObject2.getString("name");
                                checkexpressoutletBean.company=jsonObject2.getString("express_name");
                                checkexpressoutletBean.express_smartico=jsonObject2.getString("express_smartico");

                                list.add(checkexpressoutletBean);
                            }

                            // Unlike the other two request methods, this empty branch does not
                            // call onLoad.
                            if (list.size()==0){
                                list=new ArrayList<CheckexpressoutletBean>();
                                adapter=new CheckexpressoutletsAdapter(CourierActivity.this, list,false);
                                lvCourier.setAdapter(adapter);
                                Toast.makeText(CourierActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                            }else {

                                if (list.size()<11){
                                    adapter=new CheckexpressoutletsAdapter(CourierActivity.this, list,false);
                                    lvCourier.setAdapter(adapter);
                                }else {
                                    adapter.notifyDataSetChanged();
                                }

                                onLoad();
                                if (total_page.equals(this_page)){
                                    lvCourier.setPullLoadEnable(false);
                                }else {
                                    lvCourier.setPullLoadEnable(true);
                                }
                            }

                            loadingDialog.dismiss();

                        } catch (JSONException e)
                        {
                            loadingDialog.dismiss();
                            e.printStackTrace();
                            list=new ArrayList<CheckexpressoutletBean>();
                            adapter=new CheckexpressoutletsAdapter(CourierActivity.this, list,false);
                            lvCourier.setAdapter(adapter);
                            Toast.makeText(CourierActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                            lvCourier.setPullLoadEnable(false);
                        }

                    }
                });
    }


    /**
     * Area-only request: sends courieraddress without lat and lng and shows its own loading
     * dialog. It runs after a wheel selection, and for refresh and load-more when no coordinates
     * are saved. Parsing, paging and error handling match getPostmanList.
     */
    public void getPostmanListnolalong(final int p) {

        loadingDialog=new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        //没有经纬度，只按所选地区查询

        final String areaname=courieraddress;
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url= Constant.URL + "Api/Postman/getPostmanList";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token",BaseUtils.getMD5(timestamp+Constant.MD5STRING))
                .addParams("client_id",BaseUtils.getMyUUID(this))
                .addParams("area",courieraddress)
                .addParams("keywords","")
                .addParams("p",""+p)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e)
                    {
                        Log.e("onError", e.toString());
                        loadingDialog.dismiss();
                        onLoad();
                        // Same rollback as in getPostmanList: a failed page above 1 lowers the
                        // field p by one.
                        if (p > 1) {
                            CourierActivity.this.p = p - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {

                            JSONObject jsonObject=new JSONObject(response);

                            String result=jsonObject.getString("result");

                            JSONObject jsonObject1=new JSONObject(result);
                            String total_page=jsonObject1.getString("total_page");
                            String this_page=jsonObject1.getString("this_page");

                            JSONArray jsonArray=jsonObject1.getJSONArray("data");
                            for (int i=0;i<jsonArray.length();i++){

                                JSONObject jsonObject2=(JSONObject)jsonArray.get(i);
                                CheckexpressoutletBean checkexpressoutletBean=new CheckexpressoutletBean();
                                checkexpressoutletBean.authentication=jsonObject2.getString("authentication");
                                checkexpressoutletBean.phone=jsonObject2.getString("phone");


                                String landmark=jsonObject2.getString("landmark");
                                JSONArray jsonArray1=new JSONArray(landmark);
                                for (int j=0;j<jsonArray1.length();j++){
                                    JSONObject jsonObject4=(JSONObject)jsonArray1.get(j);
                                    checkexpressoutletBean.list.add(jsonObject4.getString("name"));
                                }

                                checkexpressoutletBean.name=jsonObject2.getString("name");
                                checkexpressoutletBean.company=jsonObject2.getString("express_name");
                                checkexpressoutletBean.express_smartico=jsonObject2.getString("express_smartico");

                                list.add(checkexpressoutletBean);
                            }

                            if (list.size()==0){
                                list=new ArrayList<CheckexpressoutletBean>();
                                adapter=new CheckexpressoutletsAdapter(CourierActivity.this, list,false);
                                lvCourier.setAdapter(adapter);
                                Toast.makeText(CourierActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                                onLoad();
                            }else {

                                if (list.size()<11){
                                    adapter=new CheckexpressoutletsAdapter(CourierActivity.this, list,false);
                                    lvCourier.setAdapter(adapter);
                                }else {
                                    adapter.notifyDataSetChanged();
                                }

                                onLoad();
                                if (total_page.equals(this_page)){
                                    lvCourier.setPullLoadEnable(false);
                                }else {
                                    lvCourier.setPullLoadEnable(true);
                                }
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            onLoad();
                            list=new ArrayList<CheckexpressoutletBean>();
                            adapter=new CheckexpressoutletsAdapter(CourierActivity.this, list,false);
                            lvCourier.setAdapter(adapter);
                            Toast.makeText(CourierActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                            lvCourier.setPullLoadEnable(false);
                        }

                    }
                });
    }


    @Override
    public void onRefresh() {
        // Drops all loaded rows and requests page 1, with coordinates if both are set and by area
        // only otherwise. p is reset to 1 after the request starts; the request itself always asks
        // for page 1.
        list=new ArrayList<CheckexpressoutletBean>();
        if (!latitude.equals("")&&!longitude.equals("")){
            getPostmanList(1);
        }else {
            getPostmanListnolalong(1);
        }

        this.p=1;
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting it, so pages after the first go 2, 3 and so on. A
        // failure lowers it again in the request's error handler.
        this.p+=1;
        if (!latitude.equals("")&&!longitude.equals("")){
            getPostmanList(p);
        }else {
            getPostmanListnolalong(p);
        }

    }

    private String getTime() {
        // Month-day hour:minute text shown as the list's last refresh time.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                .format(new Date());
    }

    /**
     * Ends both pull indicators and stamps the current time; the list handlers call it after
     * responses and errors.
     */
    private void onLoad() {
        lvCourier.stopRefresh();
        lvCourier.stopLoadMore();
        lvCourier.setRefreshTime(getTime());
    }
}
