/*
 * Lists a brand's express outlets in a pull-to-refresh XListView and pages through them. Search
 * state lives in static fields (coordinates, area and the accumulated list) that CourierFragment
 * writes when its location result arrives, and the static shown points at the live instance so
 * that fragment can call onRefresh. Every load goes through request: page 1 replaces the list,
 * later pages append, and onLoad ends the pull animation. Coordinates are sent only when both
 * latitude and longitude are non-empty; a picked address clears them.
 */
package com.dorrezo.kuaidi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.CheckexpressoutletsotherAdapter;
import com.dorrezo.kuaidi.bean.CheckexpressoutletBean;
import com.dorrezo.kuaidi.mainpage.AddressinputActivity;
import com.dorrezo.kuaidi.mainpage.CheckexpressoutletsdetailsActivity;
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
 * 快递网点 tab of PinpaiActivity: outlets of the chosen brand (PinpaiActivity.wangdiancode) around
 * the place the courier tab located, or in the area and keyword typed on AddressinputActivity
 * (request 350, answered through PinpaiActivity into showSelectedResult). Rows open
 * CheckexpressoutletsdetailsActivity.
 */
public class CheckexpressoutletsFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Static so CourierFragment can hand over its location; an empty string in either field means
     * the query is sent without lat and lng.
     */
    public static String latitude = "";
    public static String longitude = "";
    /**
     * "province-city", the area parameter of the list query.
     */
    public static String checkaddress = "";
    /**
     * Static and replaced by a new ArrayList on every page-1 request, so an adapter holding the
     * old list has to be rebuilt; the response handler does that when p is 1.
     */
    public static ArrayList<CheckexpressoutletBean> list = new ArrayList<CheckexpressoutletBean>();
    /**
     * The tab on screen, refreshed by the courier tab when its location fix arrives.
     */
    static CheckexpressoutletsFragment shown;

    private XListView lvCheckexpressoutlet;
    private TextView etCheckexpressoutlet;
    private CheckexpressoutletsotherAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Last page requested; onLoadMore asks for p + 1.
     */
    private int p = 1;
    /**
     * Sent as keywords on every request; only showSelectedResult changes it.
     */
    private String keywords = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkexpressoutlets, container, false);
        // Registered before any load so CourierFragment's location result can refresh this
        // instance; cleared in onDestroyView.
        shown = this;
        etCheckexpressoutlet = (TextView) view.findViewById(R.id.etCheckexpressoutlet);
        lvCheckexpressoutlet = (XListView) view.findViewById(R.id.lvCheckexpressoutlet);
        lvCheckexpressoutlet.setPullRefreshEnable(true);
        // Load-more stays off until a response reports pages beyond the current one.
        lvCheckexpressoutlet.setPullLoadEnable(false);
        lvCheckexpressoutlet.setXListViewListener(this);
        lvCheckexpressoutlet.setRefreshTime(getTime());
        // Starts on whatever the static list holds, so a recreated view shows the last results at
        // once.
        adapter = new CheckexpressoutletsotherAdapter(getActivity(), list, true);
        lvCheckexpressoutlet.setAdapter(adapter);
        lvCheckexpressoutlet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView puts a header at position 0, so items are offset by one; the header
                // and positions past the list are ignored.
                if (position < 1 || position > list.size()) {
                    return;
                }
                Intent in = new Intent();
                in.setClass(getActivity(), CheckexpressoutletsdetailsActivity.class);
                in.putExtra("id", list.get(position - 1).id);
                in.putExtra("address", list.get(position - 1).address);
                in.putExtra("code", "");
                startActivity(in);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        etCheckexpressoutlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), AddressinputActivity.class);
                // Started through the activity so the result goes to the activity's
                // onActivityResult rather than to this fragment's.
                getActivity().startActivityForResult(in, 350);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        // The courier tab may already have located.
        if (!checkaddress.equals("")) {
            onRefresh();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the instance that still holds shown clears it, so a newer view registered before
        // this one is destroyed stays registered.
        if (shown == this) {
            shown = null;
        }
    }

    /**
     * Applies a choice from AddressinputActivity: shows etstr, takes area and keywords, and
     * empties the coordinates so later refreshes and pages also go without lat and lng.
     */
    public void showSelectedResult(String etstr, String area, String keywords, String mCurrentProviceName, String mCurrentCityName, String mCurrentDistrictName) {
        etCheckexpressoutlet.setText(etstr);
        checkaddress = area;
        this.keywords = keywords;
        latitude = "";
        longitude = "";
        PinpaiActivity.wangdianlat = "1";
        getStationListnolalong(1, getActivity(), true);
    }

    /**
     * Page p around latitude / longitude; page 1 starts a new list. showDialog shows the loading
     * dialog on context.
     */
    public void getStationList(int p, Context context, boolean showDialog) {
        request(p, context, showDialog, true);
    }

    /**
     * Same paging as getStationList, but the query carries only area, keywords, uid, brand and
     * page, with no lat or lng.
     */
    public void getStationListnolalong(int p, Context context, boolean showDialog) {
        request(p, context, showDialog, false);
    }

    /**
     * p is set to page before the call returns; onError rolls it back for a failed later page only
     * if no newer request has moved p since.
     */
    private void request(final int page, final Context context, final boolean showDialog, final boolean withLocation) {
        p = page;
        if (page == 1) {
            // A new list object rather than clear(), so the adapter still shows the previous rows
            // until the response rebinds it to this one.
            list = new ArrayList<CheckexpressoutletBean>();
        }
        if (showDialog) {
            // Cancellable by back or a touch outside, so the user can close it while the request
            // runs.
            loadingDialog = new LoadingDialog(context);
            loadingDialog.onCreateView();
            loadingDialog.setUiBeforShow();
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
        SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        // The token is the MD5 of this exact timestamp followed by Constant.MD5STRING, so both go
        // in the same request.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put("timestamp", timestamp);
        params.put("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING));
        params.put("client_id", BaseUtils.getMyUUID(context));
        params.put("area", checkaddress);
        // uid is "" when the "login" preferences hold none.
        params.put("uid", mySharedPreferences.getString("uid", ""));
        params.put("keywords", keywords);
        params.put("cid", PinpaiActivity.wangdiancode);
        params.put("p", "" + page);
        if (withLocation) {
            params.put("lat", latitude);
            params.put("lng", longitude);
        }
        OkHttpUtils
                .post()
                .url(Constant.URL + "Api/Station/getStationList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Example: page 3 fails while p is 3, p becomes 2 and the next load-more
                        // asks for 3 again; a failed page 1 leaves p at 1.
                        if (page > 1 && p == page) {
                            p = page - 1;
                        }
                        if (showDialog) {
                            loadingDialog.dismiss();
                        }
                        // Stops both the refresh and the load-more animation, whichever started
                        // this load.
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
                            // as an object or as a JSON-encoded string holding "data",
                            // "total_page" and "this_page".
                            JSONObject jsonObject1 = new JSONObject(new JSONObject(response).getString("result"));
                            JSONArray jsonArray = jsonObject1.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A missing key throws JSONException and ends the loop; rows
                                // parsed before it stay in list.
                                JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                CheckexpressoutletBean checkexpressoutletBean = new CheckexpressoutletBean();
                                checkexpressoutletBean.id = jsonObject2.getString("id");
                                checkexpressoutletBean.name = jsonObject2.getString("express_name");
                                // An empty phone is shown as "unknown contact", as in the outlet screen.
                                checkexpressoutletBean.phone = jsonObject2.getString("phone").equals("") ? "未知联系方式" : jsonObject2.getString("phone");
                                checkexpressoutletBean.special_service = jsonObject2.getString("special_service");
                                checkexpressoutletBean.area = jsonObject2.getString("area");
                                checkexpressoutletBean.express_smartico = jsonObject2.getString("express_smartico");
                                checkexpressoutletBean.address = jsonObject2.getString("address");
                                // The distance comes only with coordinates.
                                if (withLocation) {
                                    checkexpressoutletBean.round = jsonObject2.getString("round");
                                }
                                list.add(checkexpressoutletBean);
                            }
                            // Pages compare as strings: total "3" against this "3" turns load-more
                            // off, "3" against "2" keeps it on.
                            lvCheckexpressoutlet.setPullLoadEnable(!jsonObject1.getString("total_page").equals(jsonObject1.getString("this_page")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed response turns load-more off, but the refresh still ends
                            // below.
                            lvCheckexpressoutlet.setPullLoadEnable(false);
                        }
                        // Page 1 built a new list, so the adapter is rebuilt around it; later
                        // pages appended to the object the adapter already holds and only need a
                        // notify.
                        if (p == 1) {
                            adapter = new CheckexpressoutletsotherAdapter(context, list, true);
                            lvCheckexpressoutlet.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        onLoad();
                        // Counts the whole accumulated list, so the toast appears only when
                        // nothing has been loaded at all.
                        if (list.size() == 0) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        if (latitude.equals("") || longitude.equals("")) {
            getStationListnolalong(1, getActivity(), false);
        } else {
            getStationList(1, getActivity(), false);
        }
    }

    @Override
    public void onLoadMore() {
        // Mode follows the current coordinates, so paging continues the way the first page
        // searched unless the location changed in between.
        if (latitude.equals("") || longitude.equals("")) {
            getStationListnolalong(p + 1, getActivity(), false);
        } else {
            getStationList(p + 1, getActivity(), false);
        }
    }

    private void onLoad() {
        lvCheckexpressoutlet.stopRefresh();
        lvCheckexpressoutlet.stopLoadMore();
        lvCheckexpressoutlet.setRefreshTime(getTime());
    }

    private String getTime() {
        // Month-day and 24-hour time, used as the list's last-refresh label.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
