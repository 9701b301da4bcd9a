/*
 * Lists express outlets fetched from the server, filtered either by a province-city chosen on two
 * wheels or by the device's location. onCreate binds the views, fills the province wheel and asks
 * for coarse location permission. A grant starts a one-shot AMap location; the listener then
 * stores coordinates and area in static fields and loads page 1. Pull-to-refresh and load-more
 * call the request that sends coordinates when latitude and longitude are both non-empty, and the
 * area-only request otherwise. The static list, the page counter p and the static location strings
 * are the state shared between these paths. Each response appends to list and then either rebuilds
 * the adapter or notifies it.
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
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
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.CheckexpressoutletsotherAdapter;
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

public class CheckexpressoutletsActivity extends BaseActivity implements OnWheelChangedListener ,XListView.IXListViewListener{

	/**
	 * The list is static, and the adapter and the item click handler both read it. Each new search
	 * replaces it with a fresh list before page 1 is requested, and every response appends to
	 * whichever list is current.
	 */
	public static ArrayList<CheckexpressoutletBean> list = new ArrayList<CheckexpressoutletBean>();
	private CheckexpressoutletsotherAdapter adapter;

	/**
	 * onRefresh resets it to 1, onLoadMore increments it, and a failed load-more request
	 * decrements it.
	 */
	private int p =1;//当前页码

	private ArrayList<String> listLandmark = new ArrayList<String>();

	/**
	 * Empty latitude and longitude mean no fix is known, which routes refresh and load-more to the
	 * area-only request. A location fix sets them, and confirming a wheel choice clears them.
	 */
	public static String latitude = "";//纬度
	public static String longitude = "";//经度
	/**
	 * Set from mCurrentZipCode on wheel confirm or from the AMap city code on a fix; none of the
	 * requests here send it.
	 */
	public static String code = "";//城市编码
	/**
	 * Holds "Province-City" and is sent as the area parameter by all three requests.
	 */
	public static String checkaddress = "";//选择的地址
	//定位要用到的变量
	public AMapLocationClient mLocationClient = null;
	public AMapLocationClientOption mLocationOption = null;

	/**
	 * Must stay 2, because the permission proxy switches on the literal 2 to reach the grant and
	 * deny methods.
	 */
	private final int REQUECT_CODE_SDCARD = 2;

	@Bind(R.id.viewline8)
	View viewline8;
	@Bind(R.id.id_province)
	WheelView idProvince;
	@Bind(R.id.id_city)
	WheelView idCity;
	@Bind(R.id.btn_confirm)
	TextView btnConfirm;
	@Bind(R.id.lvCheckexpressoutlet)
	XListView lvCheckexpressoutlet;
	@Bind(R.id.ivBackgroundcheckexpressoutlets)
	ImageView ivBackgroundcheckexpressoutlets;
	@Bind(R.id.ivCheckexpressoutlets)
	ImageView ivCheckexpressoutlets;
	@Bind(R.id.rlCheckexpressoutlets)
	RelativeLayout rlCheckexpressoutlets;
	@Bind(R.id.ivCheckexpressoutletssearch)
	ImageView ivCheckexpressoutletssearch;
	@Bind(R.id.etCheckexpressoutlet)
	TextView etCheckexpressoutlet;
	@Bind(R.id.ivCheckexpressoutletlocation)
	ImageView ivCheckexpressoutletlocation;
	@Bind(R.id.tvCheckexpressoutletlocation)
	TextView tvCheckexpressoutletlocation;
	@Bind(R.id.llCheckexpresslocation)
	LinearLayout llCheckexpresslocation;
	@Bind(R.id.rlCheckexpresssearch)
	RelativeLayout rlCheckexpresssearch;

	/**
	 * llChoosecity is the wheel picker panel. Tapping the address field shows it; confirm, a
	 * background tap or Back hides it. The three fields after it refer to the same views that are
	 * bound to idProvince, idCity and btnConfirm.
	 */
	private LinearLayout llChoosecity;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private TextView mBtnConfirm;

	private LoadingDialog loadingDialog;
	private ChecknetexpressDialog checknetexpressDialog;
	/**
	 * Runs when coarse location is granted under request code 2. The dialog it shows stays up
	 * until the location listener or a list request dismisses it.
	 */
	@PermissionGrant(REQUECT_CODE_SDCARD)
	public void requestSdcardSuccess()
	{
		loadingDialog = new LoadingDialog(this);
		loadingDialog.onCreateView();
		loadingDialog.setUiBeforShow();
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();

		// Destroying the previous client first means repeated location taps do not leave several
		// clients running.
		if (mLocationClient != null) {
			mLocationClient.onDestroy();
		}
		mLocationClient = new AMapLocationClient(this);
		//创建定位客户端
		mLocationClient.setLocationListener(mLocationListener);
		// 设置定位监听
		mLocationOption = new AMapLocationClientOption();
		// High accuracy with address lookup makes getProvince, getCity and getAddress available in
		// the listener, and once-location ends after the first fix.
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		mLocationOption.setNeedAddress(true);
		// 设置是否需要显示地址信息
		mLocationOption.setOnceLocation(true);
		//设置单次定位
		mLocationOption.setWifiActiveScan(true);
		//设置是否强制刷新WIFI
		mLocationOption.setMockEnable(false);
		//设置不允许模拟位置
		mLocationOption.setInterval(2000);
		//设置定位间隔,单位毫秒
		mLocationClient.setLocationOption(mLocationOption);
		// The result arrives asynchronously in mLocationListener.
		mLocationClient.startLocation();
	}
	/**
	 * A denial only shows a toast; the current list and the location fields are left unchanged.
	 */
	@PermissionDenied(REQUECT_CODE_SDCARD)
	public void requestSdcardFailed()
	{
		Toast.makeText(CheckexpressoutletsActivity.this, "没有定位权限!",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Hands the result to MPermissions, which dispatches it through the proxy to the annotated
		// grant and deny methods.
		MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkexpressoutlets);
		// Binding must come before the list view is configured below, because lvCheckexpressoutlet
		// is null until bind runs.
		ButterKnife.bind(this);

		RelativeLayout rlEncyclopedia = (RelativeLayout)findViewById(R.id.rlEncyclopedia);
		rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//下拉刷新，上拉加载
		lvCheckexpressoutlet.setPullRefreshEnable(true);
		// Load-more starts disabled and is switched on only when a response reports that this_page
		// differs from total_page.
		lvCheckexpressoutlet.setPullLoadEnable(false);
		lvCheckexpressoutlet.setAutoLoadEnable(false);
		lvCheckexpressoutlet.setXListViewListener(this);
		lvCheckexpressoutlet.setRefreshTime(getTime());
		adapter = new CheckexpressoutletsotherAdapter(CheckexpressoutletsActivity.this,list,true);
		lvCheckexpressoutlet.setAdapter(adapter);

		// Opens the detail screen for the tapped outlet, passing its id and address.
		lvCheckexpressoutlet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//选择加盟点
				if (position > list.size()) {
					return;
				}
				Intent in = new Intent();
				in.setClass(CheckexpressoutletsActivity.this,CheckexpressoutletsdetailsActivity.class);
				in.putExtra("id",list.get(position-1).id);
				in.putExtra("address",list.get(position-1).address);
				in.putExtra("code", "");
				startActivity(in);
				overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
			}
		});

		// These lookups return the same views ButterKnife has already bound.
		ivCheckexpressoutlets = (ImageView) findViewById(R.id.ivCheckexpressoutlets) ;

		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);

		// setUpViews must come first because it sets llChoosecity, which onClick and onKeyDown
		// read. setUpData fills the wheels that setUpListener has just hooked to onChanged.
		setUpViews();
		setUpListener();
		setUpData();
		// Asks for location on every open; the outcome arrives through requestSdcardSuccess or
		// requestSdcardFailed.
		MPermissions.requestPermissions(this,REQUECT_CODE_SDCARD,Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty "usewallpager" entry loads the default background resource; otherwise the image
		// at the stored "USEPATH" is used. Doing this in onResume picks up a changed wallpaper
		// when the user returns.
		SharedPreferences mySharedPreferences= getSharedPreferences("login", MODE_PRIVATE);
		if (mySharedPreferences.getString("usewallpager", "").equals("")){
			Glide.with(this).load(Integer.valueOf(Constant.BACKGROUNDRESOURCE)).centerCrop().into(ivBackgroundcheckexpressoutlets);
		}else{
			Glide.with(this).load(mySharedPreferences.getString("USEPATH", "")).centerCrop().into(ivBackgroundcheckexpressoutlets);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the location client if one was ever created.
		if (mLocationClient != null) {
			mLocationClient.onDestroy();
		}
		super.onDestroy();
	}

	/**
	 * Converts dp to pixels using the screen density, for example 10 dp at density 2.0 gives 20
	 * px; the int cast truncates, so 20.5 becomes 20.
	 */
	public int dp2px(Context context, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	//点击事件
	@OnClick({R.id.btn_confirm,R.id.ivBackgroundcheckexpressoutlets,R.id.ivCheckexpressoutlets,R.id.etCheckexpressoutlet,R.id.llCheckexpresslocation,R.id.ivCheckexpressoutletlocation,R.id.tvCheckexpressoutletlocation,R.id.ivCheckexpressoutletssearch})
	public void onClick(View view)
	{
		// Dispatches on the clicked view's id; the search icon id is in the annotation but has no
		// case, so it falls to default.
		switch (view.getId())
		{
			case R.id.btn_confirm:
			{
				// 城市选择
				showSelectedResult();
				llChoosecity.setVisibility(View.GONE);
			}
			break;
			case R.id.ivBackgroundcheckexpressoutlets:
			{
				if (llChoosecity.isShown()){
					llChoosecity.setVisibility(View.GONE);
				}
			}
			break;
			case R.id.ivCheckexpressoutlets:
			{
				finish();
			}
			break;
			case R.id.etCheckexpressoutlet:
			{
				llChoosecity.setVisibility(View.VISIBLE);
			}
			break;
			case R.id.llCheckexpresslocation:
			{
				// All three location views repeat the permission request, and a grant restarts
				// location, which in turn reloads the list.
				MPermissions.requestPermissions(this, REQUECT_CODE_SDCARD, Manifest.permission.ACCESS_COARSE_LOCATION);
				//定位
			}
			break;
			case R.id.ivCheckexpressoutletlocation:
			{
				MPermissions.requestPermissions(this, REQUECT_CODE_SDCARD, Manifest.permission.ACCESS_COARSE_LOCATION);
				//定位
			}
			break;
			case R.id.tvCheckexpressoutletlocation:
			{
				MPermissions.requestPermissions(this, REQUECT_CODE_SDCARD, Manifest.permission.ACCESS_COARSE_LOCATION);
				//定位
			}
			break;
			default:
				break;
		}
	}

	/**
	 * Sets mCurrentCityName from the city wheel's index within the current province's city array;
	 * the areas array is only a local value here.
	 */
	private void updateAreas() {
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		String[] areas = mDistrictDatasMap.get(mCurrentCityName);

		if (areas == null) {
			areas = new String[] { "" };
		}
	}

	/**
	 * Sets the province name from the province wheel's index and reloads the city wheel at its
	 * first entry. A province with no cities gets a single empty entry, so the wheel is never
	 * handed a null array.
	 */
	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * 显示结果
	 */
	private void showSelectedResult() {
		// Clearing latitude and longitude makes later refresh and load-more calls use the
		// area-only request for the chosen city.
		etCheckexpressoutlet.setText(mCurrentProviceName + "-" + mCurrentCityName);
		checkaddress = mCurrentProviceName + "-" + mCurrentCityName;
		code = mCurrentZipCode;
		latitude = "";
		longitude = "";

		//查列表数据
		list = new ArrayList<CheckexpressoutletBean>();
		getStationListnolalong(1);
	}

	/**
	 * Looks up the picker panel and the wheel views and button from the layout.
	 */
	private void setUpViews() {
		llChoosecity = (LinearLayout) findViewById(R.id.llChoosecity);
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
	}

	private void setUpListener() {
		// 添加change事件
		mViewProvince.addChangingListener(this);
		// 添加change事件
		mViewCity.addChangingListener(this);
	}

	/**
	 * initProvinceDatas, inherited from BaseActivity, must run before the province wheel's adapter
	 * is built from mProvinceDatas. updateCities then fills the city wheel for the first province.
	 */
	private void setUpData() {
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		updateCities();
		updateAreas();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change cascades to cities and city name, while a city change updates only the
		// city name.
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateAreas();
		}
	}

	/**
	 * 获取加盟点列表
	 */
	public void getStationList(int p) {
		// page is kept final so the error callback can roll the shared counter back for this
		// request.
		final int page = p;
		loadingDialog = new LoadingDialog(this);
		loadingDialog.onCreateView();
		loadingDialog.setUiBeforShow();
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();

		SharedPreferences mySharedPreferences= getSharedPreferences("login", MODE_PRIVATE);
		//获取加盟点列表
		String url= Constant.URL +"Api/Station/getStationList";
		String t = String.valueOf(System.currentTimeMillis());
		// The token is the MD5 of the timestamp joined with Constant.MD5STRING, so it changes with
		// every request's timestamp.
		OkHttpUtils.post().url(url)
				.addParams("timestamp", t)
				.addParams("token", BaseUtils.getMD5(t+Constant.MD5STRING))
				.addParams("client_id", BaseUtils.getMyUUID(this))
				.addParams("area", checkaddress)
				.addParams("lat", latitude)
				.addParams("lng", longitude)
				.addParams("uid", mySharedPreferences.getString("uid","") )
				.addParams("keywords", "" )
				.addParams("p", "" + p)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						// On a network failure the list is left as it was, the pull state ends and
						// a failed load-more page is requested again next time.
						Log.e("onError",e.toString());
						loadingDialog.dismiss();
						// For example, onLoadMore moves p from 2 to 3; if that request fails, p
						// goes back to 2, and the next load-more asks for page 3 again.
						if (page > 1) {
							CheckexpressoutletsActivity.this.p = page - 1;
						}
						onLoad();
					}

					@Override
					public void onResponse(String response) {
						//加盟点列表
						try {
							// The response has a "result" field whose value is read as text and
							// parsed again as an object holding total_page, this_page and the data
							// array.
							JSONObject jsonObject = new JSONObject(response);
							String result = jsonObject.getString("result");
							JSONObject jsonObject1 = new JSONObject(result);
							String total_page = jsonObject1.getString("total_page");//总页码
							String this_page = jsonObject1.getString("this_page");//当前页码
							JSONArray jsonArray = jsonObject1.getJSONArray("data");
							// A row missing any of the keys read below throws JSONException and
							// drops the whole response into the catch branch.
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);

								CheckexpressoutletBean checkexpressoutletBean = new CheckexpressoutletBean();
								checkexpressoutletBean.id = jsonObject2.getString("id");
								checkexpressoutletBean.name = jsonObject2.getString("express_name");
								// An empty phone is replaced with a placeholder text before
								// display.
								if (jsonObject2.getString("phone").equals("")) {
									checkexpressoutletBean.phone = "未知联系方式";
								}else{
									checkexpressoutletBean.phone = jsonObject2.getString("phone");
								}
								checkexpressoutletBean.special_service = jsonObject2.getString("special_service");
								checkexpressoutletBean.area = jsonObject2.getString("area");
								checkexpressoutletBean.express_smartico = jsonObject2.getString("express_smartico");
								checkexpressoutletBean.address = jsonObject2.getString("address");
								checkexpressoutletBean.round = jsonObject2.getString("round");
								list.add(checkexpressoutletBean);
							}

							// If list is still empty after page 1, it is replaced, a new adapter
							// is set and a toast is shown.
							if (list.size() == 0) {
								list = new ArrayList<CheckexpressoutletBean>();
								adapter = new CheckexpressoutletsotherAdapter(CheckexpressoutletsActivity.this,list,true);
								lvCheckexpressoutlet.setAdapter(adapter);
								Toast.makeText(CheckexpressoutletsActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
								onLoad();
							}else {
								// A fresh adapter is built while the list is small, and later
								// pages only notify. For example, if page 1 fills it to 10 rows, a
								// new adapter wraps the current list; page 2 brings it to 20, and
								// the existing adapter, already holding that same list, is
								// notified.
								if (list.size() < 11) {
									adapter = new CheckexpressoutletsotherAdapter(CheckexpressoutletsActivity.this,list,true);
									lvCheckexpressoutlet.setAdapter(adapter);
								} else {
									//通知listView刷新
									adapter.notifyDataSetChanged();
								}

								onLoad();
								// The page numbers are compared as strings; when they are equal,
								// load-more is switched off.
								if (total_page.equals(this_page)){
									lvCheckexpressoutlet.setPullLoadEnable(false);
								}else{
									lvCheckexpressoutlet.setPullLoadEnable(true);
								}
							}
							loadingDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							loadingDialog.dismiss();
							onLoad();
							list = new ArrayList<CheckexpressoutletBean>();
							adapter = new CheckexpressoutletsotherAdapter(CheckexpressoutletsActivity.this,list,true);
							lvCheckexpressoutlet.setAdapter(adapter);
							Toast.makeText(CheckexpressoutletsActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
							lvCheckexpressoutlet.setPullLoadEnable(false);
						}
					}
				});
	}

	/**
	 * 重新定位获取加盟点列表
	 */
	public void getStationListprogress(int p) {
		SharedPreferences mySharedPreferences= getSharedPreferences("login", MODE_PRIVATE);
		//获取加盟点列表
		String url= Constant.URL +"Api/Station/getStationList";
		String t = String.valueOf(System.currentTimeMillis());
		OkHttpUtils.post().url(url)
				.addParams("timestamp", t)
				.addParams("token", BaseUtils.getMD5(t+Constant.MD5STRING))
				.addParams("client_id", BaseUtils.getMyUUID(this))
				.addParams("area", checkaddress)
				.addParams("lat", latitude)
				.addParams("lng", longitude)
				.addParams("uid", mySharedPreferences.getString("uid","") )
				.addParams("keywords", "" )
				.addParams("p", ""+p)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						Log.e("onError",e.toString());
						loadingDialog.dismiss();
					}

					@Override
					public void onResponse(String response) {
						//加盟点列表
						try {
							JSONObject jsonObject = new JSONObject(response);
							String result = jsonObject.getString("result");
							JSONObject jsonObject1 = new JSONObject(result);
							String total_page = jsonObject1.getString("total_page");//总页码
							String this_page = jsonObject1.getString("this_page");//当前页码
							JSONArray jsonArray = jsonObject1.getJSONArray("data");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);

								CheckexpressoutletBean checkexpressoutletBean = new CheckexpressoutletBean();
								checkexpressoutletBean.id = jsonObject2.getString("id");
								checkexpressoutletBean.name = jsonObject2.getString("express_name");
								if (jsonObject2.getString("phone").equals("")) {
									checkexpressoutletBean.phone = "未知联系方式";
								}else{
									checkexpressoutletBean.phone = jsonObject2.getString("phone");
								}
								checkexpressoutletBean.special_service = jsonObject2.getString("special_service");
								checkexpressoutletBean.area = jsonObject2.getString("area");
								checkexpressoutletBean.express_smartico = jsonObject2.getString("express_smartico");
								checkexpressoutletBean.address = jsonObject2.getString("address");
								checkexpressoutletBean.round = jsonObject2.getString("round");
								list.add(checkexpressoutletBean);
							}
							// Unlike the other two requests, the empty case here does not call
							// onLoad.
							if (list.size() == 0) {
								list = new ArrayList<CheckexpressoutletBean>();
								adapter = new CheckexpressoutletsotherAdapter(CheckexpressoutletsActivity.this,list,true);
								lvCheckexpressoutlet.setAdapter(adapter);
								Toast.makeText(CheckexpressoutletsActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
							}else {
								if (list.size() < 11) {
									adapter = new CheckexpressoutletsotherAdapter(CheckexpressoutletsActivity.this,list,true);
									lvCheckexpressoutlet.setAdapter(adapter);
								} else {
									//通知listView刷新
									adapter.notifyDataSetChanged();
								}

								onLoad();
								if (total_page.equals(this_page)) {
									lvCheckexpressoutlet.setPullLoadEnable(false);
								} else {
									lvCheckexpressoutlet.setPullLoadEnable(true);
								}
							}
							loadingDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							loadingDialog.dismiss();

							list = new ArrayList<CheckexpressoutletBean>();
							adapter = new CheckexpressoutletsotherAdapter(CheckexpressoutletsActivity.this,list,true);
							lvCheckexpressoutlet.setAdapter(adapter);
							Toast.makeText(CheckexpressoutletsActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
							lvCheckexpressoutlet.setPullLoadEnable(false);
						}
					}
				});
	}

	/**
	 * 不带经纬度获取加盟点列表
	 */
	public void getStationListnolalong(int p) {
		final int page = p;
		loadingDialog = new LoadingDialog(this);
		loadingDialog.onCreateView();
		loadingDialog.setUiBeforShow();
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();

		SharedPreferences mySharedPreferences= getSharedPreferences("login", MODE_PRIVATE);
		//获取加盟点列表
		String url= Constant.URL +"Api/Station/getStationList";
		String t = String.valueOf(System.currentTimeMillis());
		OkHttpUtils.post().url(url)
				.addParams("timestamp", t)
				.addParams("token", BaseUtils.getMD5(t+Constant.MD5STRING))
				.addParams("client_id", BaseUtils.getMyUUID(this))
				.addParams("area", checkaddress)
				.addParams("uid", mySharedPreferences.getString("uid","") )
				.addParams("keywords", "" )
				.addParams("p", ""+p)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						Log.e("onError",e.toString());
						loadingDialog.dismiss();
						// The same rollback as in getStationList keeps a failed load-more page
						// retryable.
						if (page > 1) {
							CheckexpressoutletsActivity.this.p = page - 1;
						}
						onLoad();
					}

					@Override
					public void onResponse(String response) {
						//加盟点列表
						try {
							JSONObject jsonObject = new JSONObject(response);
							String result = jsonObject.getString("result");
							JSONObject jsonObject1 = new JSONObject(result);
							String total_page = jsonObject1.getString("total_page");//总页码
							String this_page = jsonObject1.getString("this_page");//当前页码
							JSONArray jsonArray = jsonObject1.getJSONArray("data");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);

								CheckexpressoutletBean checkexpressoutletBean = new CheckexpressoutletBean();
								checkexpressoutletBean.id = jsonObject2.getString("id");
								checkexpressoutletBean.name = jsonObject2.getString("express_name");
								if (jsonObject2.getString("phone").equals("")) {
									checkexpressoutletBean.phone = "未知联系方式";
								}else{
									checkexpressoutletBean.phone = jsonObject2.getString("phone");
								}
								checkexpressoutletBean.special_service = jsonObject2.getString("special_service");
								checkexpressoutletBean.area = jsonObject2.getString("area");
								checkexpressoutletBean.express_smartico = jsonObject2.getString("express_smartico");
								checkexpressoutletBean.address = jsonObject2.getString("address");
								// This request does not read "round", so beans created here leave
								// that field unset.
								list.add(checkexpressoutletBean);
							}
							if (list.size() == 0) {
								list = new ArrayList<CheckexpressoutletBean>();
								adapter = new CheckexpressoutletsotherAdapter(CheckexpressoutletsActivity.this,list,true);
								lvCheckexpressoutlet.setAdapter(adapter);
								Toast.makeText(CheckexpressoutletsActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
								onLoad();
							}else {
								if (list.size() < 11) {
									adapter = new CheckexpressoutletsotherAdapter(CheckexpressoutletsActivity.this,list,true);
									lvCheckexpressoutlet.setAdapter(adapter);
								} else {
									//通知listView刷新
									adapter.notifyDataSetChanged();
								}

								onLoad();
								if (total_page.equals(this_page)) {
									lvCheckexpressoutlet.setPullLoadEnable(false);
								} else {
									lvCheckexpressoutlet.setPullLoadEnable(true);
								}
							}
							loadingDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							loadingDialog.dismiss();
							onLoad();

							list = new ArrayList<CheckexpressoutletBean>();
							adapter = new CheckexpressoutletsotherAdapter(CheckexpressoutletsActivity.this,list,true);
							lvCheckexpressoutlet.setAdapter(adapter);
							Toast.makeText(CheckexpressoutletsActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
							lvCheckexpressoutlet.setPullLoadEnable(false);
						}
					}
				});
	}


	//定位相关
	public AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			if (amapLocation != null) {
				// Error code 0 means success; any other code shows a toast and closes the loading
				// dialog.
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

					code = amapLocation.getCityCode();//城市编码

					// CourierActivity's static fields are filled as well, so that screen sees the
					// same location.
					CourierActivity.latitude = String.valueOf(amapLocation.getLatitude());//纬度
					CourierActivity.longitude = String.valueOf(amapLocation.getLongitude());//经度

					latitude = String.valueOf(amapLocation.getLatitude());//纬度
					longitude = String.valueOf(amapLocation.getLongitude());//经度
					// checkaddress becomes "Province-City", while the text field below shows the
					// full street address.
					checkaddress = amapLocation.getProvince() + "-" +amapLocation.getCity() ;//省-市

					CourierActivity.courieraddress = amapLocation.getProvince() + "-" +amapLocation.getCity() ;//省-市

					etCheckexpressoutlet.setText(amapLocation.getAddress());

					// Stopping after the first fix keeps the client from reporting again.
					mLocationClient.stopLocation();

					//查列表数据
					list = new ArrayList<CheckexpressoutletBean>();
					// Page 1 with the new coordinates; list was replaced just above, so results
					// are not appended to the old search.
					getStationListprogress(1);

				} else {
					Toast.makeText(CheckexpressoutletsActivity.this, "定位失败！",Toast.LENGTH_LONG).show();
					loadingDialog.dismiss();
				}
			}
		}
	};

	//捕捉屏幕的返回键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 捕捉返回键
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back closes an open city picker first and leaves the screen only when the picker is
			// hidden; a held key's repeats are not handled here and go to the base class.
			if (llChoosecity.isShown()) {
				llChoosecity.setVisibility(View.GONE);
			}else{
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}


	@Override
	public void onRefresh() {
		// The list is replaced before the request so page 1 starts from empty.
		list = new ArrayList<CheckexpressoutletBean>();
		if (!latitude.equals("") && !longitude.equals("") ) {
			getStationList(1);
		}else{
			getStationListnolalong(1);
		}
		// p is reset after the call, which is harmless because the request was given the literal
		// 1.
		p=1;
	}

	@Override
	public void onLoadMore() {
		// p is raised before the request; the error callback lowers it again if the request fails.
		p++;
		if (!latitude.equals("") && !longitude.equals("") ) {
			getStationList(p);
		}else{
			getStationListnolalong(p);
		}
	}

	private void onLoad() {
		// Ends both the refresh and load-more spinners and updates the refresh time label; the
		// request callbacks call it once a response is handled.
		lvCheckexpressoutlet.stopRefresh();
		lvCheckexpressoutlet.stopLoadMore();
		lvCheckexpressoutlet.setRefreshTime(getTime());
	}

	private String getTime() {
		// Formats the current time as month-day hour:minute for the refresh label, for example
		// "03-07 14:05".
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
				.format(new Date());
	}


}
