/*
 * Lets the user pick a courier brand and hands the choice back to the screen that opened it.
 * onCreate reads area, type and coordinates from the intent and calls brandselect. brandselect
 * posts them and fills the shared list, putting an "all brands" entry first, then shows the list
 * in the XListView. A tap returns the chosen id through setResult, using code 6666 for "postman"
 * and 6667 for "station". The same tap writes the label and code into static fields of
 * PinpaiActivity and swaps a fragment's static list for an empty one before finishing.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.ChoosepinpaiAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.CheckexpressoutletBean;
import com.dorrezo.kuaidi.fragment.CheckexpressoutletsFragment;
import com.dorrezo.kuaidi.fragment.CourierFragment;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递品牌选择页面
 */
public class ChoosepinpaiActivity extends BaseActivity {
    @Bind(R.id.ivBackgroundcourier)
    ImageView ivBackgroundcourier;
    @Bind(R.id.ivCourier)
    ImageView ivCourier;
    @Bind(R.id.rlEncyclopedia)
    RelativeLayout rlEncyclopedia;
    @Bind(R.id.tvpinpaishaixuan)
    TextView tvpinpaishaixuan;
    @Bind(R.id.rlCourier)
    RelativeLayout rlCourier;
    /**
     * Bound to the lvCheckexpressoutlet id, not to an id matching the field's name.
     */
    @Bind(R.id.lvCheckexpressoutlet)

    XListView lvCourier;
    private ChoosepinpaiAdapter choosepinpaiAdapter;
    /**
     * Filled by the brandselect response and read by the item click at position - 1. Entries are
     * appended and never removed.
     */
    private ArrayList<CheckexpressoutletBean> list = new ArrayList<>();
    /**
     * Decides the click branch: "postman" or "station". Any other value makes a tap do nothing,
     * and a null value makes a tap throw.
     */
    private String type;
    private String address;
    private String lat;
    private String lng;


    /**
     * Same theme rule as elsewhere: "isday" missing or "0" gives DeliveryActivity1, and anything
     * else gives DeliveryActivity2.
     */
    @Override
    public int setLayoutId() {
        SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        if (preferences.getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        }else{
            setTheme(R.style.DeliveryActivity2);

        }
        return R.layout.choosepinpai;
    }


    @Override
    protected void doMainJob() {
        super.doMainJob();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivBackgroundcourier);
    }

    /**
     * Order matters: views are bound before any field is used, and the extras are read before
     * brandselect sends them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The local variable shadows the bound field with a second lookup of the same view.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setResult, so the opener gets the default cancelled result.
                finish();

            }
        });
        // Both pull gestures are off, so the list shows only what the single request returns.
        lvCourier.setPullRefreshEnable(false);
        lvCourier.setPullLoadEnable(false);
        // Extras absent from the intent come back null and are passed to the request as they are.
        Intent in = getIntent();
        address = in.getStringExtra("address");
        type = in.getStringExtra("type");
        lat = in.getStringExtra("lat");
        lng = in.getStringExtra("lng");
        brandselect(address,type);
        lvCourier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps arrive with the first entry at position 1, so the tapped entry is
                // list.get(position - 1). Tapping position 2, for instance, picks the first brand
                // from the server.
                if (type.equals("postman")) {
                    Intent in = new Intent();
                    in.putExtra("id", list.get(position - 1).id);
                    // The request code 6666 tells the opener that this result is a postman brand.
                    ChoosepinpaiActivity.this.setResult(6666, in);
                    // Position 1 is the "all" entry, so the filter label goes back to "品牌筛选"
                    // instead of taking its name "全部品牌".
                    if (position == 1) {
                        PinpaiActivity.kuaidiyuan="品牌筛选";
                    }else{
                        PinpaiActivity.kuaidiyuan=list.get(position-1).name;
                    }
                    // Replaces the fragment's static list with an empty one.
                    CourierFragment.list = new ArrayList<>();
                    // For the "all" entry this stores the literal id "all".
                    PinpaiActivity.kuaidiyuancode = list.get(position - 1).id;
                    finish();
                }else if(type.equals("station")){
                    Intent in = new Intent();
                    in.putExtra("id", list.get(position - 1).id);
                    // The request code 6667 marks a station brand, distinguishing it from the
                    // postman branch.
                    ChoosepinpaiActivity.this.setResult(6667, in);
                    if (position == 1) {
                        PinpaiActivity.wangdian="品牌筛选";
                    }else{
                        PinpaiActivity.wangdian=list.get(position-1).name;
                    }
                    CheckexpressoutletsFragment.list = new ArrayList<>();
                    PinpaiActivity.wangdiancode = list.get(position - 1).id;
                    finish();
                }


            }
        });

    }

    /**
     * The parameters shadow the address and type fields, but lat and lng are read from the fields.
     * keywords is always sent empty, so no text filter is applied.
     */
    public void brandselect(String address,String type) {


        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        String url = Constant.URL + "Api/Station/brandselect";
        String timestamp = String.valueOf(System.currentTimeMillis());

        com.dorrezo.kuaidi.okhttp.OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(ChoosepinpaiActivity.this))
                .addParams("area", address)
                .addParams("type",type)
                .addParams("lat", lat)
                .addParams("lng", lng)
                .addParams("uid",mySharedPreferences.getString("uid",""))
                .addParams("keywords","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Only logs: the list stays empty and no adapter is set, so the screen
                        // shows nothing.
                        Log.e("onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "result" is read as text and parsed again, which works whether the
                            // server nests it as an object or as a JSON string.
                            String result = jsonObject.getString("result");
                            jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject
                                    .getJSONArray("data");
                            // Each element must have cid, express_name and express_smartico. A
                            // missing key jumps to the catch, keeping the entries added so far but
                            // setting no adapter.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray
                                        .get(i);
                                CheckexpressoutletBean checkexpressoutletBean = new CheckexpressoutletBean();
                                checkexpressoutletBean.id = jsonObject2
                                        .getString("cid");
                                checkexpressoutletBean.name = jsonObject2
                                        .getString("express_name");
                                checkexpressoutletBean.express_smartico = jsonObject2
                                        .getString("express_smartico");
                                list.add(checkexpressoutletBean);
                            }
                            // Added after the loop and inserted at index 0, so "all brands" always
                            // sits first, ahead of the server's order.
                            CheckexpressoutletBean checkexpressoutletBean = new CheckexpressoutletBean();
                            checkexpressoutletBean.id = "all";
                            checkexpressoutletBean.name ="全部品牌";
                            checkexpressoutletBean.express_smartico = "123";
                            list.add(0,checkexpressoutletBean);
                            if (list.size() == 0) {
                                list = new ArrayList<>();
                                choosepinpaiAdapter = new ChoosepinpaiAdapter(ChoosepinpaiActivity.this, list);
                                lvCourier.setAdapter(choosepinpaiAdapter);
                            } else {
                                // A new adapter is built over the shared list on each response and
                                // replaces the previous one.
                                choosepinpaiAdapter = new ChoosepinpaiAdapter(ChoosepinpaiActivity.this, list);
                                lvCourier.setAdapter(choosepinpaiAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }
}
