/*
 * Lists the user's favourite express outlets from the same favourites endpoint and opens an outlet
 * detail screen for a tapped row. Once the lazy view is built, initView wires the list listeners
 * and then sends the first myFavorite request; pull-to-refresh and the retry text send it again.
 * Each reply's result.dots array is parsed into a new list, which replaces the list field and
 * backs a newly created adapter. Row clicks read from that same list field. When a request fails
 * or returns nothing, the empty/error panel is shown in place of the rows.
 */
package com.dorrezo.kuaidi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shizhefei.fragment.LazyFragment;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.NetsfragmentAdapter;
import com.dorrezo.kuaidi.bean.CheckexpressoutletBean;
import com.dorrezo.kuaidi.mainpage.CheckexpressoutletsdetailsActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MycollectionnetsFragment extends LazyFragment implements XListView.IXListViewListener {

    private XListView xListView;

    private NetsfragmentAdapter netsfragmentAdapter;
    /**
     * Recreated on every request and set to close itself 1200 ms after showing; only the success
     * and parse-failure paths close it explicitly.
     */
    private LoadingDialog loadingDialog;

    /**
     * tvNull shows the status text; tvNullcheck is the retry text, visible only after a network
     * error.
     */
    private TextView tvNull, tvNullcheck;
    private LinearLayout llNull;
    private ImageView ivNull;
    /**
     * Replaced by each parsed reply; row positions are mapped to indices with position - 1.
     */
    private ArrayList<CheckexpressoutletBean> list = new ArrayList<>();


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.myexpressall);
        xListView = (XListView) findViewById(R.id.lvMyexpressall);
        tvNull = (TextView) findViewById(R.id.tvNull);
        llNull = (LinearLayout) findViewById(R.id.llNull);
        tvNullcheck = (TextView) findViewById(R.id.tvNullcheck);
        ivNull = (ImageView) findViewById(R.id.ivNull);

        tvNullcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sends the same favourites request again.
                myFavorite();
            }
        });
        initView();
    }

    private void initView() {
        //是否可以拉刷新
        xListView.setPullRefreshEnable(false);
        // Pull-to-refresh stays off until the response handler enables it, so a failed first
        // request leaves the retry text as the only way to reload; load-more is never enabled,
        // matching the empty onLoadMore.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(getTime());
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent();
                in.setClass(getActivity(), CheckexpressoutletsdetailsActivity.class);
                // For example tapping the first outlet row gives position 1 and reads list.get(0).
                in.putExtra("id", list.get(position - 1).id);
                in.putExtra("address", list.get(position - 1).address);
                // code is always sent as an empty string from this screen; lat and lng are copied
                // from the same bean.
                in.putExtra("code", "");
                in.putExtra("lat", list.get(position - 1).lat);
                in.putExtra("lng", list.get(position - 1).lng);
                startActivity(in);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        // The request starts only after the click and refresh listeners are in place.
        myFavorite();
    }


    /**
     * Two-digit month-day plus 24-hour hour:minute in the CHINA locale, shown as the last-refresh
     * time.
     */
    private String getTime() {

        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }


    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }


    @Override
    public void onRefresh() {
        myFavorite();
    }

    /**
     * Empty because load-more is switched off in initView.
     */
    @Override
    public void onLoadMore() {

    }


    /**
     * Stops both pull indicators and updates the refresh label; every finished request path calls
     * it.
     */
    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(getTime());
    }

    /**
     * Sends the signed favourites request and shows either the outlets or the empty/error panel.
     * getActivity() is used at once, so the fragment must be attached.
     */
    public void myFavorite() {
        SharedPreferences m = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.autoDismiss(true);
        loadingDialog.autoDismissDelay(1200);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // Token is MD5(timestamp + Constant.MD5STRING), with the same millisecond timestamp also
        // sent so the server can recompute it; uid falls back to an empty string.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/myFavorite";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(getActivity()))
                .addParams("uid", m.getString("uid", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Returns before touching any views or Glide when the fragment has been
                        // detached.
                        if (getActivity() == null) {
                            return;
                        }
                        onLoad();
                        llNull.setVisibility(View.VISIBLE);
                        tvNullcheck.setVisibility(View.VISIBLE);
                        tvNull.setText("网络连接异常，请检查网络设置");
                        // An isday value of "0", the default, selects netfailed_day; any other
                        // value selects netfailed.
                        if (getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("isday", "0").equals("0")) {
                            Glide.with(getActivity()).load(R.drawable.netfailed_day).centerCrop().into(ivNull);
                        } else {
                            Glide.with(getActivity()).load(R.drawable.netfailed).centerCrop().into(ivNull);
                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            CheckexpressoutletBean checkexpressoutletBean;
                            // A new list per reply, so refreshes replace the rows rather than add
                            // to them.
                            list = new ArrayList<>();
                            JSONObject jsoniffs = new JSONObject(response);
                            // Expected shape: a result object with a dots array whose entries
                            // carry area, express_name, express_smartico, phone, address,
                            // special_service, id and name; getString yields nested JSON as text,
                            // which is parsed again.
                            String result = jsoniffs.getString("result");
                            JSONObject jsonobject = new JSONObject(result);
                            String postman = jsonobject.getString("dots");
                            JSONArray jsonArray = new JSONArray(postman);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobject2 = (JSONObject) jsonArray.get(i);
                                checkexpressoutletBean = new CheckexpressoutletBean();
                                checkexpressoutletBean.area=  jsonobject2.getString("area");
                                // express_name is stored as company.
                                checkexpressoutletBean.company = jsonobject2.getString("express_name");
                                checkexpressoutletBean.express_smartico = jsonobject2.getString("express_smartico");
                                checkexpressoutletBean.phone = jsonobject2.getString("phone");
                                checkexpressoutletBean.address = jsonobject2.getString("address");
                                checkexpressoutletBean.special_service = jsonobject2.getString("special_service");
                                checkexpressoutletBean.id = jsonobject2.getString("id");
                                checkexpressoutletBean.name = jsonobject2.getString("name");
                                list.add(checkexpressoutletBean);
                            }
                            // Zero outlets shows the no-favourites panel with the retry text
                            // hidden.
                            if (list.size() == 0) {
                                llNull.setVisibility(View.VISIBLE);
                                tvNullcheck.setVisibility(View.GONE);
                                tvNull.setText("目前还没有收藏哦~");
                                Glide.with(getActivity()).load(R.drawable.nodatacollect).centerCrop().into(ivNull);
                            } else {
                                llNull.setVisibility(View.GONE);
                            }
                            onLoad();
                            // Pull-to-refresh is allowed once any reply has been handled.
                            xListView.setPullRefreshEnable(true);
                            // The adapter is rebuilt even for an empty list, so stale rows are
                            // cleared.
                            netsfragmentAdapter = new NetsfragmentAdapter(getActivity(), list);
                            xListView.setAdapter(netsfragmentAdapter);
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoad();
                            loadingDialog.dismiss();
                            xListView.setPullRefreshEnable(true);
                            llNull.setVisibility(View.VISIBLE);
                            tvNullcheck.setVisibility(View.GONE);
                            tvNull.setText("目前还没有收藏哦~");
                            Glide.with(getActivity()).load(R.drawable.nodatacollect).centerCrop().into(ivNull);

                        }
                    }
                });
    }


}
