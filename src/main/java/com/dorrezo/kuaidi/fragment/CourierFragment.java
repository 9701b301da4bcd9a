/*
 * Finds couriers of a brand near the device or in a picked area and pages them into an XListView.
 * Opening the view requests coarse location; the single AMap result sets this class's static
 * coordinates and area, copies them into CheckexpressoutletsFragment's statics, refreshes that tab
 * if shown, then loads page 1 here. A picked address instead empties the coordinates, and from
 * then on refresh and load-more query by area and keyword only until a new location arrives. All
 * loads go through request, whose response show either rebinds a new adapter (page 1) or notifies
 * the existing one.
 */
package com.dorrezo.kuaidi.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.CheckexpressoutletsAdapter;
import com.dorrezo.kuaidi.bean.CheckexpressoutletBean;
import com.dorrezo.kuaidi.mainpage.AddressinputActivity;
import com.dorrezo.kuaidi.mainpage.CourierdetailsActivity;
import com.dorrezo.kuaidi.mainpage.PinpaiActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递员 tab of PinpaiActivity: couriers of the chosen brand (PinpaiActivity.kuaidiyuancode) around
 * the located place, or in the area and keyword typed on AddressinputActivity (request 250, answered
 * through PinpaiActivity into showSelectedResult). Rows open CourierdetailsActivity.
 */
public class CourierFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Static so refresh, paging and the outlet tab share the last location; either being empty
     * switches queries to the form without coordinates.
     */
    public static String latitude = "";
    public static String longitude = "";
    /**
     * "province-city", the area parameter of the list query.
     */
    public static String courieraddress = "";
    /**
     * Replaced, not cleared, on every page-1 request.
     */
    public static ArrayList<CheckexpressoutletBean> list = new ArrayList<CheckexpressoutletBean>();
    private XListView lvCourier;
    private TextView etCourier;
    private CheckexpressoutletsAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * At most one client is kept: location() destroys the previous one before creating another,
     * and onDestroyView destroys the last.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Last page asked for; rolled back by one when a later page fails.
     */
    private int p = 1;
    /**
     * Sent on each request; a new location result resets it to "" and a picked address sets it.
     */
    private String keywords = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courier, container, false);
        etCourier = (TextView) view.findViewById(R.id.etCourier);
        lvCourier = (XListView) view.findViewById(R.id.lvCourier);
        lvCourier.setPullRefreshEnable(true);
        lvCourier.setPullLoadEnable(false);
        lvCourier.setXListViewListener(this);
        lvCourier.setRefreshTime(getTime());
        // Built on the static list, so a recreated view shows the last results before any new
        // load.
        adapter = new CheckexpressoutletsAdapter(getActivity(), list, false);
        lvCourier.setAdapter(adapter);
        lvCourier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the list header, so the first courier is position 1.
                if (position < 1 || position > list.size()) {
                    return;
                }
                Intent in = new Intent();
                in.setClass(getActivity(), CourierdetailsActivity.class);
                in.putExtra("phone", list.get(position - 1).phone);
                startActivity(in);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        etCourier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the activity so the answer reaches PinpaiActivity.onActivityResult.
                Intent in = new Intent();
                in.setClass(getActivity(), AddressinputActivity.class);
                getActivity().startActivityForResult(in, 250);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        view.findViewById(R.id.ivCourierlocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocation();
            }
        });
        // Locating starts as soon as the view exists, so the list fills from the location without
        // user action.
        requestLocation();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client lives with the view; the next onCreateView creates a new one through
        // location().
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * Locates at once when allowed; otherwise asks, and PinpaiActivity handles the answer (123).
     */
    private void requestLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
        }
    }

    /**
     * One location fix; the couriers around it are listed when it arrives.
     */
    public void location() {
        // Shown before locating and dismissed by the listener on any non-null result, success or
        // failure.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // A second tap on the location icon replaces the running client rather than adding one.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // One result per start; a new search needs another location() call.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result, or one arriving after the fragment has left its activity, is dropped
            // without touching views.
            if (amapLocation == null || getActivity() == null) {
                return;
            }
            loadingDialog.dismiss();
            // Error code 0 is AMap's success; any other code only toasts and keeps the earlier
            // coordinates.
            if (amapLocation.getErrorCode() == 0) {
                mLocationClient.stopLocation();
                latitude = String.valueOf(amapLocation.getLatitude());
                longitude = String.valueOf(amapLocation.getLongitude());
                // Area in "province-city" form, e.g. 广东省 and 广州市 give "广东省-广州市".
                courieraddress = amapLocation.getProvince() + "-" + amapLocation.getCity();
                // The outlet tab starts from the same fix.
                CheckexpressoutletsFragment.latitude = latitude;
                CheckexpressoutletsFragment.longitude = longitude;
                CheckexpressoutletsFragment.checkaddress = courieraddress;
                etCourier.setText(amapLocation.getAddress());
                // Clears any keyword from an earlier picked address so the search around the
                // location is by place alone.
                keywords = "";
                getPostmanList(1, getActivity(), true);
                // Refreshes the outlet tab only if its view exists; otherwise that tab reads the
                // copied statics when its view is created.
                if (CheckexpressoutletsFragment.shown != null) {
                    CheckexpressoutletsFragment.shown.onRefresh();
                }
            } else {
                Toast.makeText(getActivity(), "定位失败！", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Shows the area and keyword picked on AddressinputActivity and lists by them, without
     * coordinates.
     */
    public void showSelectedResult(String etstr, String area, String keywords, String mCurrentProviceName, String mCurrentCityName, String mCurrentDistrictName) {
        // Coordinates are emptied so onRefresh and onLoadMore keep to the picked area until the
        // next location result.
        etCourier.setText(etstr);
        courieraddress = area;
        this.keywords = keywords;
        latitude = "";
        longitude = "";
        PinpaiActivity.kuaidiyuanlat = "1";
        getPostmanListnolalong(1, getActivity(), true);
    }

    /**
     * Page p around latitude / longitude; page 1 starts a new list. showDialog shows the loading
     * dialog on context.
     */
    public void getPostmanList(int p, Context context, boolean showDialog) {
        request(p, context, showDialog, true);
    }

    /**
     * Like getPostmanList, but the query carries no lat or lng, only area, keywords, brand and
     * page.
     */
    public void getPostmanListnolalong(int p, Context context, boolean showDialog) {
        request(p, context, showDialog, false);
    }

    /**
     * p is set to page at once, so a load-more before this answers already counts from it; on
     * failure p drops back by one for any page above 1.
     */
    private void request(final int page, final Context context, final boolean showDialog, boolean withLocation) {
        p = page;
        // A new list object rather than clear(), so the adapter keeps the previous rows on screen
        // until show() rebinds.
        if (page == 1) {
            list = new ArrayList<CheckexpressoutletBean>();
        }
        if (showDialog) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.onCreateView();
            loadingDialog.setUiBeforShow();
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
        // The token is the MD5 of this exact timestamp plus Constant.MD5STRING; both go in the
        // same request.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put("timestamp", timestamp);
        params.put("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING));
        params.put("client_id", BaseUtils.getMyUUID(context));
        // Unlike the outlet query, no uid is sent.
        params.put("area", courieraddress);
        params.put("keywords", keywords);
        params.put("cid", PinpaiActivity.kuaidiyuancode);
        params.put("p", "" + page);
        if (withLocation) {
            params.put("lat", latitude);
            params.put("lng", longitude);
        }
        OkHttpUtils
                .post()
                .url(Constant.URL + "Api/Postman/getPostmanList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (showDialog) {
                            loadingDialog.dismiss();
                        }
                        // Example: page 4 fails, p becomes 3 and the next load-more asks for 4
                        // again; a failed page 1 leaves p at 1.
                        if (page > 1) {
                            p = page - 1;
                        }
                        onLoad();
                        Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (showDialog) {
                            loadingDialog.dismiss();
                        }
                        try {
                            // "result" is read with getString and parsed again, so it may arrive
                            // as an object or as a JSON-encoded string.
                            JSONObject jsonObject1 = new JSONObject(new JSONObject(response).getString("result"));
                            JSONArray jsonArray = jsonObject1.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                CheckexpressoutletBean checkexpressoutletBean = new CheckexpressoutletBean();
                                checkexpressoutletBean.authentication = jsonObject2.getString("authentication");
                                checkexpressoutletBean.phone = jsonObject2.getString("phone");
                                // landmark is likewise reparsed, and each element's name is
                                // appended to the bean's list in server order.
                                JSONArray jsonArray1 = new JSONArray(jsonObject2.getString("landmark"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    checkexpressoutletBean.list.add(((JSONObject) jsonArray1.get(j)).getString("name"));
                                }
                                checkexpressoutletBean.name = jsonObject2.getString("name");
                                // The brand name goes to company here, while name holds the
                                // courier's own name.
                                checkexpressoutletBean.company = jsonObject2.getString("express_name");
                                checkexpressoutletBean.express_smartico = jsonObject2.getString("express_smartico");
                                list.add(checkexpressoutletBean);
                            }
                            // Load-more stays on until the last page has come.
                            lvCourier.setPullLoadEnable(!jsonObject1.getString("total_page").equals(jsonObject1.getString("this_page")));
                        } catch (JSONException e) {
                            // Rows parsed before the failure stay in the list and are shown.
                            e.printStackTrace();
                            lvCourier.setPullLoadEnable(false);
                        }
                        // Runs after both success and parse failure, so the refresh ends either
                        // way.
                        show(context);
                    }
                });
    }

    /**
     * Page 1 produced a new list object, so the adapter is rebuilt around it; later pages appended
     * to the object the adapter holds and only notify.
     */
    private void show(Context context) {
        if (p == 1) {
            adapter = new CheckexpressoutletsAdapter(context, list, false);
            lvCourier.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        onLoad();
        // Only an empty accumulated list triggers the toast; an empty later page does not.
        if (list.size() == 0) {
            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Empty coordinates mean the current search came from a picked address or no location has
        // arrived yet.
        if (latitude.equals("") || longitude.equals("")) {
            getPostmanListnolalong(1, getActivity(), false);
        } else {
            getPostmanList(1, getActivity(), false);
        }
    }

    @Override
    public void onLoadMore() {
        // Same test as refresh, so paging continues in the mode the current search uses.
        if (latitude.equals("") || longitude.equals("")) {
            getPostmanListnolalong(p + 1, getActivity(), false);
        } else {
            getPostmanList(p + 1, getActivity(), false);
        }
    }

    /**
     * Ends both animations whichever one started the load, then stamps the refresh label.
     */
    private void onLoad() {
        lvCourier.stopRefresh();
        lvCourier.stopLoadMore();
        lvCourier.setRefreshTime(getTime());
    }

    private String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
