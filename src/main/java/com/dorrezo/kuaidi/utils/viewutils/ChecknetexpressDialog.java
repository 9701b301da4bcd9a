/*
 * Asks the user to confirm a one-off location fix and, once the fix arrives, reloads the first
 * page of either an express-outlet list or a courier list near that spot. Confirming shows a
 * loading dialog, configures and starts the AMap location client, and closes this dialog at once.
 * The location listener then writes coordinates, city code and a province-city area into static
 * fields of CheckexpressoutletsActivity and CourierActivity and puts the address into the given
 * text view. The flag picks the reload: getStationList or getPostmanList posts those static
 * values, appends parsed entries to the matching static list and rebinds or refreshes the given
 * XListView. Every response callback dismisses the loading dialog.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.CheckexpressoutletsAdapter;
import com.dorrezo.kuaidi.adapter.CheckexpressoutletsotherAdapter;
import com.dorrezo.kuaidi.bean.CheckexpressoutletBean;
import com.dorrezo.kuaidi.mainpage.CheckexpressoutletsActivity;
import com.dorrezo.kuaidi.mainpage.CourierActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.BaseDialog;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChecknetexpressDialog extends BaseDialog<CustomBaseDialog> {

    private LinearLayout llChecknet;
    private TextView tvChecknetdialogcancel;
    private TextView tvChecknetdialogsure;
    private Context context;
    /**
     * Created in each constructor with the listener below attached, so any fix it delivers goes to
     * mLocationListener; confirm starts it, and cancel, success and error all destroy it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private TextView editText;
    private String latitude;
    private String longitude;
    private CheckexpressoutletsAdapter checkexpressoutletsAdapter;
    /**
     * Set only by the first constructor and used only by getPostmanList and onLoad, so a dialog
     * built with the second constructor leaves it null.
     */
    XListView lvCourier;
    private CheckexpressoutletsotherAdapter checkexpressoutletsOtheradapter;
    /**
     * Set only by the second constructor and used only by getStationList and onLoad1.
     */
    XListView lvCheckexpressoutlet;
    /**
     * Created on confirm, not in a constructor, and dismissed by the listener's error branch and
     * by every network callback.
     */
    private LoadingDialog loadingDialog;
    /**
     * Read once a fix succeeds: "1" reloads outlets, "2" reloads couriers, and any other value
     * only fills in the location; both loaders set it back to "0" once a response is handled.
     */
    private String flag = "0";

    /**
     * Courier variant: pairs with flag "2", because getPostmanList needs the courier adapter and
     * list view stored here.
     */
    public ChecknetexpressDialog(Context context, TextView editText, String latitude, String longitude, CheckexpressoutletsAdapter checkexpressoutletsAdapter, XListView lvCourier, String flag,ArrayList<CheckexpressoutletBean> list) {
        super(context);
        this.context = context;
        this.editText = editText;
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        this.checkexpressoutletsAdapter = checkexpressoutletsAdapter;
        this.lvCourier = lvCourier;
        this.flag = flag;
    }

    /**
     * Outlet variant: pairs with flag "1", because getStationList needs the outlet adapter and
     * list view stored here.
     */
    public ChecknetexpressDialog(Context context, TextView editText, String latitude, String longitude, CheckexpressoutletsotherAdapter checkexpressoutletsOtheradapter, XListView lvCheckexpressoutlet, String flag,ArrayList<CheckexpressoutletBean> list) {
        super(context);
        this.context = context;
        this.editText = editText;
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        this.checkexpressoutletsOtheradapter = checkexpressoutletsOtheradapter;
        this.lvCheckexpressoutlet = lvCheckexpressoutlet;
        this.flag = flag;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.checknetdialog, null);
        llChecknet = (LinearLayout) inflate.findViewById(R.id.llChecknet);
        tvChecknetdialogcancel = (TextView) inflate.findViewById(R.id.tvChecknetdialogcancel);
        tvChecknetdialogsure = (TextView) inflate.findViewById(R.id.tvChecknetdialogsure);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        // An empty listener still makes the panel clickable, so taps on it are consumed there and
        // do nothing.
        llChecknet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvChecknetdialogsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is built by hand: onCreateView and setUiBeforShow are called
                // before show, and it can be cancelled by back or an outside tap.
                ChecknetexpressDialog.this.loadingDialog = new LoadingDialog(ChecknetexpressDialog.this.context);
                ChecknetexpressDialog.this.loadingDialog.onCreateView();
                ChecknetexpressDialog.this.loadingDialog.setUiBeforShow();
                ChecknetexpressDialog.this.loadingDialog.setCanceledOnTouchOutside(true);
                ChecknetexpressDialog.this.loadingDialog.setCancelable(true);
                ChecknetexpressDialog.this.loadingDialog.show();
                // High accuracy with an address requested, so the province, city and address read
                // by the listener come back with the fix.
                mLocationOption = new AMapLocationClientOption();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setNeedAddress(true);
                // Once mode asks for a single fix; the listener also stops and destroys the client
                // after it handles that fix.
                mLocationOption.setOnceLocation(true);
                mLocationOption.setWifiActiveScan(true);
                mLocationOption.setMockEnable(false);
                mLocationOption.setInterval(2000);
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
                // This dialog closes right after starting the request; the result arrives later
                // through mLocationListener while the loading dialog stays up.
                dismiss();
            }
        });
        tvChecknetdialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel releases the location client without ever starting it, so no list is
                // reloaded.
                mLocationClient.onDestroy();
                dismiss();
            }
        });
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 marks a good fix; any other code takes the error branch, and
                // a null location is ignored and leaves the loading dialog open.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);//定位时间
                    amapLocation.getAddress();  //地址
                    amapLocation.getCountry();  //国家信息
                    amapLocation.getProvince();  //省信息
                    amapLocation.getCity();     //城市信息
                    amapLocation.getDistrict();   //城区信息
                    amapLocation.getStreet();     //街道信息
                    amapLocation.getStreetNum();  //街道门牌号信息
                    amapLocation.getCityCode();   //城市编码
                    amapLocation.getAdCode();     //地区编码
                    // These static writes are the shared state that the two loaders below read
                    // back as their area, lat and lng parameters.
                    CheckexpressoutletsActivity.code = amapLocation.getCityCode();   //城市编码
                    CourierActivity.latitude = String.valueOf(amapLocation.getLatitude());
                    CourierActivity.longitude = String.valueOf(amapLocation.getLongitude());

                    CheckexpressoutletsActivity.latitude = String.valueOf(amapLocation.getLatitude());
                    CheckexpressoutletsActivity.longitude = String.valueOf(amapLocation.getLongitude());
                    // The area is joined with a hyphen, so province "Guangdong" and city
                    // "Shenzhen" give "Guangdong-Shenzhen"; both activities get the same value.
                    CheckexpressoutletsActivity.checkaddress = amapLocation.getProvince() + "-" + amapLocation.getCity();
                    CourierActivity.courieraddress = amapLocation.getProvince() + "-" + amapLocation.getCity();
                    editText.setText(amapLocation.getAddress());
                    // The client is stopped and destroyed before the reload, so a second confirm
                    // on this dialog has no live client to use.
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                    // "1": reload outlet list, "2": reload courier list
                    if (flag.equals("1")) {
                        // The static list is replaced with an empty one before page 1, because the
                        // loaders only append to it.
                        CheckexpressoutletsActivity.list = new ArrayList<>();
                        getStationList(1);
                    } else if (flag.equals("2")) {
                        CourierActivity.list = new ArrayList<>();
                        getPostmanList(1);
                    }
                } else {
                    //显示错误信息ErrCode
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // The failure is both logged and toasted with the error code and info; the
                    // loading dialog is closed and the client released, and no list is touched.
                    Toast.makeText(context, "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo(), Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }
            }
        }
    };

    /**
     * Posts a courier-list request for page p, using the location stored in CourierActivity, and
     * appends the parsed couriers to CourierActivity.list.
     */
    public void getPostmanList(int p) {
        // The token is the MD5 of this millisecond timestamp joined with a fixed constant, so both
        // are sent together for the server to check.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Postman/getPostmanList";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(context))
                .addParams("area", CourierActivity.courieraddress)
                .addParams("lat", CourierActivity.latitude)
                .addParams("lng", CourierActivity.longitude)
                .addParams("keywords", "")
                .addParams("p", p + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("onError", e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject mJsonObject = new JSONObject(response);
                            // The "result" value is read as text and parsed again as its own
                            // object, which holds total_page, this_page and the data array.
                            String result = mJsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            String total_page = jsonObject1.getString("total_page");
                            String this_page = jsonObject1.getString("this_page");
                            JSONArray json = jsonObject1.getJSONArray("data");
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject ob = (JSONObject) json.get(i);
                                CheckexpressoutletBean checkexpressoutletBean = new CheckexpressoutletBean();
                                checkexpressoutletBean.authentication = ob.getString("authentication");
                                checkexpressoutletBean.phone = ob.getString("phone");
                                String landmark = ob.getString("landmark");
                                // Each courier's "landmark" field is itself parsed as a JSON
                                // array, and the name of each landmark is appended to the bean's
                                // list.
                                JSONArray jsonArray = new JSONArray(landmark);
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                                    checkexpressoutletBean.list.add(jsonObject.getString("name"));
                                }
                                checkexpressoutletBean.name = ob.getString("name");
                                checkexpressoutletBean.company = ob.getString("express_name");
                                checkexpressoutletBean.express_smartico = ob.getString("express_smartico");
                                // Entries are appended, so later pages add to earlier ones; a key
                                // missing from any item throws and sends the whole response to the
                                // catch block below.
                                CourierActivity.list.add(checkexpressoutletBean);
                            }

                            // An empty result binds an empty adapter and shows a no-data toast,
                            // and it leaves the pull-to-load setting as it was.
                            if (CourierActivity.list.size() == 0) {
                                CourierActivity.list = new ArrayList<>();
                                checkexpressoutletsAdapter = new CheckexpressoutletsAdapter(context, CourierActivity.list, false);
                                lvCourier.setAdapter(checkexpressoutletsAdapter);
                                Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            } else {
                                // Fewer than 11 entries builds a fresh adapter over the current
                                // list; from 11 up only the existing adapter is notified. For
                                // example, a first page of 10 gives a new adapter, and 25 entries
                                // after more pages only triggers notifyDataSetChanged.
                                if (CourierActivity.list.size() < 11) {
                                    checkexpressoutletsAdapter = new CheckexpressoutletsAdapter(context, CourierActivity.list, false);
                                    lvCourier.setAdapter(checkexpressoutletsAdapter);
                                } else {
                                    checkexpressoutletsAdapter.notifyDataSetChanged();
                                }
                                onLoad();
                                // Pages are compared as strings: this_page "3" with total_page "3"
                                // disables pull-to-load, and "1" with "3" keeps it on.
                                if (total_page.equals(this_page)) {
                                    lvCourier.setPullLoadEnable(false);
                                } else {
                                    lvCourier.setPullLoadEnable(true);
                                }
                            }
                            loadingDialog.dismiss();
                            flag = "0";
                        } catch (JSONException e) {
                            // A parse failure clears the static list, binds an empty adapter,
                            // shows a no-data toast and turns off pull-to-load, so a partly parsed
                            // page is never shown.
                            loadingDialog.dismiss();
                            e.printStackTrace();
                            CourierActivity.list = new ArrayList<>();
                            checkexpressoutletsAdapter = new CheckexpressoutletsAdapter(context, CourierActivity.list, false);
                            lvCourier.setAdapter(checkexpressoutletsAdapter);
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            lvCourier.setPullLoadEnable(false);
                            flag = "0";
                        }
                    }
                });
    }

    /**
     * Ends the courier list's refresh and load-more indicators and stamps the refresh time.
     */
    private void onLoad() {
        lvCourier.stopRefresh();
        lvCourier.stopLoadMore();
        lvCourier.setRefreshTime(getTime());
    }

    /**
     * Same as onLoad, for the outlet list view.
     */
    private void onLoad1() {
        lvCheckexpressoutlet.stopRefresh();
        lvCheckexpressoutlet.stopLoadMore();
        lvCheckexpressoutlet.setRefreshTime(getTime());
    }

    /**
     * Formats the current time as month-day hour:minute under the China locale, for the list's
     * last-refresh label.
     */
    private String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Posts an outlet-list request for page p, using the location stored in
     * CheckexpressoutletsActivity plus the saved uid, and appends the parsed outlets to
     * CheckexpressoutletsActivity.list.
     */
    public void getStationList(int p) {
        // The uid is read from the "login" preferences and is sent as an empty string when none
        // has been saved.
        SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        String url = Constant.URL + "Api/Station/getStationList";
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(context))
                .addParams("area", CheckexpressoutletsActivity.checkaddress)
                .addParams("lat", CheckexpressoutletsActivity.latitude)
                .addParams("lng", CheckexpressoutletsActivity.longitude)
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .addParams("keywords", "")
                .addParams("p", p + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("onError", e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject mJsonObject = new JSONObject(response);
                            String result = mJsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            String total_page = jsonObject1.getString("total_page");
                            String this_page = jsonObject1.getString("this_page");
                            JSONArray json = jsonObject1.getJSONArray("data");
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject ob = (JSONObject) json.get(i);
                                CheckexpressoutletBean checkexpressoutletBean = new CheckexpressoutletBean();
                                checkexpressoutletBean.id = ob.getString("id");
                                checkexpressoutletBean.name = ob.getString("express_name");
                                // An empty phone is replaced by placeholder text, so the outlet
                                // row always has something to show in that field.
                                if (ob.getString("phone").equals("")) {
                                    checkexpressoutletBean.phone = "未知联系方式";
                                } else {
                                    checkexpressoutletBean.phone = ob.getString("phone");
                                }
                                checkexpressoutletBean.special_service = ob.getString("special_service");
                                checkexpressoutletBean.area = ob.getString("area");
                                checkexpressoutletBean.express_smartico = ob.getString("express_smartico");
                                checkexpressoutletBean.address = ob.getString("address");
                                checkexpressoutletBean.round = ob.getString("round");
                                // Entries are appended to the static list, which the listener
                                // emptied before page 1, so loading more pages builds up the full
                                // list.
                                CheckexpressoutletsActivity.list.add(checkexpressoutletBean);
                            }
                            // The branches here match those in getPostmanList: empty, fewer than
                            // 11 entries, or more. The outlet adapter is built with true, where
                            // the courier adapter gets false.
                            if (CheckexpressoutletsActivity.list.size() == 0) {
                                CheckexpressoutletsActivity.list = new ArrayList<>();
                                checkexpressoutletsOtheradapter = new CheckexpressoutletsotherAdapter(context, CheckexpressoutletsActivity.list, true);
                                lvCheckexpressoutlet.setAdapter(checkexpressoutletsOtheradapter);
                                Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            } else {
                                if (CheckexpressoutletsActivity.list.size() < 11) {
                                    checkexpressoutletsOtheradapter = new CheckexpressoutletsotherAdapter(context, CheckexpressoutletsActivity.list, true);
                                    lvCheckexpressoutlet.setAdapter(checkexpressoutletsOtheradapter);
                                } else {
                                    checkexpressoutletsOtheradapter.notifyDataSetChanged();
                                }
                                onLoad1();
                                if (total_page.equals(this_page)) {
                                    lvCheckexpressoutlet.setPullLoadEnable(false);
                                } else {
                                    lvCheckexpressoutlet.setPullLoadEnable(true);
                                }
                            }
                            loadingDialog.dismiss();
                            flag = "0";
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            // On a parse failure the outlet list is reset the same way, with an
                            // empty adapter and pull-to-load turned off.
                            CheckexpressoutletsActivity.list = new ArrayList<>();
                            checkexpressoutletsOtheradapter = new CheckexpressoutletsotherAdapter(context, CheckexpressoutletsActivity.list, true);
                            lvCheckexpressoutlet.setAdapter(checkexpressoutletsOtheradapter);
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            lvCheckexpressoutlet.setPullLoadEnable(false);
                            flag = "0";
                        }
                    }
                });
    }

}
