/*
 * Lists the user's favourite couriers fetched from the server and opens a courier detail screen
 * when a row is tapped. Once the lazy view is built, the layout views are bound and initView
 * starts the first myFavorite request; pull-to-refresh and the retry text send the same request
 * again. Each reply's result.postman array is parsed into a fresh list, which replaces the list
 * field and backs a newly created adapter. The row click handler reads from that same list field.
 * When a request fails or returns nothing, the empty/error panel (llNull with its text, image and
 * retry text) is shown in place of the rows.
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
import com.dorrezo.kuaidi.adapter.CourierfragmentAdapter;
import com.dorrezo.kuaidi.bean.CheckexpressoutletBean;
import com.dorrezo.kuaidi.mainpage.CourierdetailsActivity;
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

public class MycollectioncourierFragment extends LazyFragment implements XListView.IXListViewListener {

    private XListView xListView;

    private CourierfragmentAdapter courierfragmentAdapter;
    /**
     * A new dialog is created on each myFavorite call and set to close by itself 1200 ms after
     * showing, which is what closes it on the network-error path.
     */
    private LoadingDialog loadingDialog;

    /**
     * tvNull carries the empty or error message; tvNullcheck is the retry text, visible only after
     * a network error.
     */
    private TextView tvNull, tvNullcheck;
    private LinearLayout llNull;
    private ImageView ivNull;
    /**
     * Reassigned, not cleared, by every parsed reply; row clicks read it at position - 1, so
     * positions reported by the list view are taken as one higher than list indices.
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

        // Tapping the retry text repeats the same favourites request.
        tvNullcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences m = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                myFavorite();
            }
        });
        initView();
    }

    private void initView() {
        myFavorite();
        //是否可以拉刷新
        xListView.setPullRefreshEnable(false);
        // Pull-to-refresh starts off and is turned on only by the response handler, after success
        // or a parse failure, so a network error on the first load leaves the retry text as the
        // only way to reload; load-more stays off, matching the empty onLoadMore.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(getTime());
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent();
                in.setClass(getActivity(), CourierdetailsActivity.class);
                // For example the first courier row arrives as position 1 and reads list.get(0);
                // only its phone is handed to the detail screen.
                in.putExtra("phone", list.get(position - 1).phone);
                startActivity(in);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
    }


    /**
     * Formats the current time as two-digit month-day then 24-hour hour:minute, used for the
     * list's last-refresh label.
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
     * Empty; load-more is disabled in initView, and each reply replaces the whole list.
     */
    @Override
    public void onLoadMore() {

    }


    /**
     * Ends both the refresh and load-more indicators and stamps the refresh time; every finished
     * request path in myFavorite calls it.
     */
    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(getTime());
    }


    /**
     * Posts to the favourites endpoint with the stored uid and a request signature, then fills the
     * list or the empty/error panel from the reply. Needs an attached fragment, since
     * getActivity() is used at once for preferences and the dialog.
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
        // The token is the MD5 of this millisecond timestamp joined with Constant.MD5STRING, and
        // the timestamp is sent too so the server can recompute it; a missing uid is sent as an
        // empty string.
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
                        // Stops the refresh indicator and shows the error panel with the retry
                        // text; the loading dialog is left to its 1200 ms auto-dismiss.
                        onLoad();
                        llNull.setVisibility(View.VISIBLE);
                        tvNullcheck.setVisibility(View.VISIBLE);
                        tvNull.setText("网络连接异常，请检查网络设置");
                        if (getActivity() == null) {
                            return;
                        }
                        // The isday preference picks the image: "0", which is also the default
                        // when unset, loads netfailed_day, and any other value loads netfailed.
                        if (getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("isday", "0").equals("0")) {
                            Glide.with(getActivity()).load(R.drawable.netfailed_day).centerCrop().into(ivNull);
                        } else {
                            Glide.with(getActivity()).load(R.drawable.netfailed).centerCrop().into(ivNull);
                        }


                    }

                    @Override
                    public void onResponse(String response) {
                        // A detached fragment has no activity for the adapter or Glide, so the
                        // reply is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            CheckexpressoutletBean checkexpressoutletBean;
                            // A fresh list per reply means a refresh replaces the rows instead of
                            // appending to them.
                            list = new ArrayList<>();
                            JSONObject jsoniffs = new JSONObject(response);
                            // Expected shape: a result object holding a postman array, each entry
                            // with name, express_name, express_smartico, phone, authentication and
                            // a landmark array of objects with name. getString returns nested JSON
                            // as text, which the next line parses again.
                            String result = jsoniffs.getString("result");
                            JSONObject jsonobject = new JSONObject(result);
                            String postman = jsonobject.getString("postman");
                            JSONArray jsonArray = new JSONArray(postman);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobject2 = (JSONObject) jsonArray.get(i);
                                checkexpressoutletBean = new CheckexpressoutletBean();
                                checkexpressoutletBean.name = jsonobject2.getString("name");
                                checkexpressoutletBean.company = jsonobject2.getString("express_name");
                                checkexpressoutletBean.express_smartico = jsonobject2.getString("express_smartico");
                                checkexpressoutletBean.phone = jsonobject2.getString("phone");
                                checkexpressoutletBean.authentication = jsonobject2.getString("authentication");
                                String landmark = jsonobject2.getString("landmark");
                                // Only each landmark's name is kept, appended in order to the
                                // bean's own list.
                                JSONArray jsonArray1 = new JSONArray(landmark);
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonobject3 = (JSONObject) jsonArray1.get(j);
                                    checkexpressoutletBean.list.add(jsonobject3.getString("name"));
                                }
                                list.add(checkexpressoutletBean);
                            }
                            // A reply has now arrived, so pull-to-refresh is allowed.
                            xListView.setPullRefreshEnable(true);
                            // An empty postman array shows the no-favourites message and image
                            // with the retry text hidden.
                            if (list.size() == 0) {
                                llNull.setVisibility(View.VISIBLE);
                                tvNullcheck.setVisibility(View.GONE);
                                tvNull.setText("目前还没有收藏哦~");
                                Glide.with(getActivity()).load(R.drawable.nodatacollect).centerCrop().into(ivNull);
                            } else {
                                llNull.setVisibility(View.GONE);
                            }
                            onLoad();
                            // The adapter is rebuilt and set even for zero items, so earlier rows
                            // disappear.
                            courierfragmentAdapter = new CourierfragmentAdapter(getActivity(), list);
                            xListView.setAdapter(courierfragmentAdapter);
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
