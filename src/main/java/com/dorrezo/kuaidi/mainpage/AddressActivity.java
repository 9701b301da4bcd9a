/*
 * Shows the signed-in user's saved addresses in a list fetched from Api/Online/listaddressnew,
 * using the uid stored in the "login" preferences. getexpress posts the request and fills list,
 * then rebuilds the adapter. It shows an empty-state panel when there is no data, bad JSON or a
 * network failure. Tapping a row opens EditaddressActivity and the add text opens
 * AddaddressActivity, both with request code 11; a result code of 12 clears list and fetches
 * again. The back image, the back region and the back key all close the screen with a slide
 * animation.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.AddressAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.OnlineaddressBean;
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

public class AddressActivity extends BaseActivity implements XListView.IXListViewListener {
    @Bind(R.id.ivAddressback)
    ImageView ivAddressback;
    @Bind(R.id.ivBackgroundaddress)
    ImageView ivBackgroundaddress;
    @Bind(R.id.rlAddressback)
    RelativeLayout rlAddressback;
    @Bind(R.id.tvAddressadd)
    TextView tvAddressadd;
    @Bind(R.id.rlAddress)
    RelativeLayout rlAddress;
    @Bind(R.id.lvAddress)
    XListView xListView;

    /**
     * Page counter, reset to 1 by onRefresh and raised by one in onLoadMore.
     */
    private int pageNumber = 1;
    /**
     * Rows shown by the adapter. getexpress appends to it, so a fresh load must replace the list
     * first, as onActivityResult does.
     */
    private ArrayList<OnlineaddressBean> list = new ArrayList<OnlineaddressBean>();
    private AddressAdapter addressAdapter;
    /**
     * These empty-state views are looked up in doMainJob with findViewById rather than bound, and
     * they are null until then.
     */
    private TextView tvNull;
    private LinearLayout llNull;
    private TextView tvNullcheck;
    private ImageView ivNull;
    private LoadingDialog loadingDialog;

    @Override
    public int setLayoutId() {
        return R.layout.address;
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        // All three list gestures are disabled, so loading happens through the explicit getexpress
        // calls in this class.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setAutoLoadEnable(false);
        xListView.setXListViewListener(this);
        // Sets the last-refresh label to the current time, formatted by getTime.
        xListView.setRefreshTime(getTime());
        tvNull = (TextView) findViewById(R.id.tvNull);
        llNull = (LinearLayout) findViewById(R.id.llNull);
        tvNullcheck = (TextView) findViewById(R.id.tvNullcheck);
        ivNull = (ImageView) findViewById(R.id.ivNull);
        // The retry text reads uid again and fetches again. It is made visible in the
        // network-error branch and hidden in the no-data branches.
        tvNullcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    SharedPreferences mySharedPreferencess = getSharedPreferences("login", MODE_PRIVATE);
                    // An absent uid gives an empty string, which is still sent to the server.
                    final String uid = mySharedPreferencess.getString("uid", "");
                    getexpress(uid);
            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter position is one more than the index in list, so position 1 reads
                // list.get(0).
                final int i = position - 1;
                Intent in = new Intent();
                in.setClass(AddressActivity.this, EditaddressActivity.class);
                // Passes the chosen address's fields to the edit screen; request code 11 is the
                // one onActivityResult checks.
                in.putExtra("name", list.get(i).name);
                in.putExtra("phone", list.get(i).phone);
                in.putExtra("address", list.get(i).address);
                in.putExtra("province", list.get(i).province);
                in.putExtra("id", list.get(i).id);
                startActivityForResult(in, 11);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        // First fetch for this screen. It runs after the empty-state views are looked up, because
        // the callbacks write to them.
        SharedPreferences mySharedPreferencess = getSharedPreferences("login", MODE_PRIVATE);
        final String uid = mySharedPreferencess.getString("uid", "");
        getexpress(uid);
        ivAddressback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
        rlAddressback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Starts a fresh listing by replacing list and setting pageNumber back to 1.
     */
    @Override
    public void onRefresh() {
        list = new ArrayList<OnlineaddressBean>();
        SharedPreferences mySharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        pageNumber = 1;
    }

    // 上拉加载
    @Override
    public void onLoadMore() {
        pageNumber++;
        SharedPreferences mySharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
    }
    /**
     * Public entry point that performs the same reset as onRefresh.
     */
    public void refresh(){
        onRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ends both list animations and stamps the label with the current time.
     */
    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(getTime());
    }

    private String getTime() {
        // Two-digit month-day and 24-hour hour:minute, formatted with the Chinese locale.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * Fetches the address list for uid and renders it. The loading dialog is set to close itself
     * after a delay of 1200 and is also dismissed on parsed replies. The self-closing covers the
     * network-error path, where no dismiss is called.
     */
    public void getexpress(String uid){
        loadingDialog = new LoadingDialog(this);

            loadingDialog.onCreateView();
            loadingDialog.setUiBeforShow();
            loadingDialog.autoDismiss(true);

        loadingDialog.autoDismissDelay(1200);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
            loadingDialog.show();

        String timestamp = String.valueOf(System.currentTimeMillis());
        // Signed like the other API calls here, with the MD5 of the timestamp plus
        // Constant.MD5STRING.
        String token = BaseUtils.getMD5(timestamp + Constant.MD5STRING);
        String client_id = BaseUtils.getMyUUID(this);
        String url = Constant.URL+"Api/Online/listaddressnew";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", token)
                .addParams("client_id", client_id)
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Skips all view work once the activity is finishing, since the reply can
                        // arrive after the user has left.
                        if (isFinishing()) {
                            return;
                        }
                        llNull.setVisibility(View.VISIBLE);
                        tvNullcheck.setVisibility(View.VISIBLE);
                        tvNull.setText("网络连接异常，请检查网络设置");
                        SharedPreferences mySharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
                        String isday = mySharedPreferences.getString("isday", "0");
                        // An isday of "0", which is also the default when unset, picks the
                        // day-theme failure image; any other value picks the other image.
                        if (isday.equals("0")) {
                            Glide.with(AddressActivity.this)
                                    .load(R.drawable.netfailed_day)
                                    .centerCrop()
                                    .into(ivNull);
                        } else {
                            Glide.with(AddressActivity.this)
                                    .load(R.drawable.netfailed)
                                    .centerCrop()
                                    .into(ivNull);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // success and result are read, and result is parsed as an array,
                            // before success is checked. A missing key or a non-array result
                            // throws and lands in the catch, which shows the empty state.
                            String success = jsonObject.getString("success");
                            String result = jsonObject.getString("result");
                            JSONArray jsonArray = new JSONArray(result);
                            if (success.equals("1")) {
                                // Each element becomes an OnlineaddressBean appended to list, with
                                // the server's "default" key stored as isdefault. Any missing key
                                // stops the loop and goes to the catch.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                    OnlineaddressBean priceBean = new OnlineaddressBean();
                                    priceBean.address = jsonObject1.getString("address");
                                    priceBean.name = jsonObject1.getString("name");
                                    priceBean.phone = jsonObject1.getString("phone");
                                    priceBean.province = jsonObject1.getString("province");
                                    priceBean.id = jsonObject1.getString("id");
                                    priceBean.isdefault=jsonObject1.getString("default");
                                    list.add(priceBean);
                                }
                                // A new adapter is built over list each time, whether or not the
                                // list is empty.
                                if (list.size() == 0) {
                                    addressAdapter = new AddressAdapter(AddressActivity.this, list);
                                    xListView.setAdapter(addressAdapter);
                                } else {
                                    addressAdapter = new AddressAdapter(AddressActivity.this, list);
                                    xListView.setAdapter(addressAdapter);
                                }

                                // With no rows, the panel shows the no-address text and the
                                // no-data image and hides the retry text. With rows, the whole
                                // panel is hidden.
                                if (list.size() == 0) {
                                    llNull.setVisibility(View.VISIBLE);
                                    tvNullcheck.setVisibility(View.GONE);
                                    tvNull.setText("没有常用地址哦~");
                                    Glide.with(AddressActivity.this)
                                            .load(R.drawable.nodata)
                                            .centerCrop()
                                            .into(ivNull);
                                } else {
                                    llNull.setVisibility(View.GONE);
                                }
                            } else {
                                // When success is not "1", rows already in list from earlier loads
                                // decide whether the empty panel shows.
                                if (list.size() == 0) {
                                    llNull.setVisibility(View.VISIBLE);
                                    tvNullcheck.setVisibility(View.GONE);
                                    tvNull.setText("没有常用地址哦~");
                                    Glide.with(AddressActivity.this)
                                            .load(R.drawable.nodata)
                                            .centerCrop()
                                            .into(ivNull);
                                } else {
                                    llNull.setVisibility(View.GONE);
                                }
                            }

                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On malformed data the list is still attached, possibly empty, and
                            // the empty panel with the no-data image is shown.
                            addressAdapter = new AddressAdapter(AddressActivity.this, list);
                            xListView.setAdapter(addressAdapter);
                            loadingDialog.dismiss();
                            llNull.setVisibility(View.VISIBLE);
                            tvNullcheck.setVisibility(View.GONE);
                            tvNull.setText("没有常用地址哦~");
                            Glide.with(AddressActivity.this)
                                    .load(R.drawable.nodata)
                                    .centerCrop()
                                    .into(ivNull);
                        }
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivBackgroundaddress);
    }

    /**
     * Opens AddaddressActivity with request code 11, so a new address that returns result 12
     * triggers a reload.
     */
    @OnClick(R.id.tvAddressadd)
    public void onClick() {
        Intent in=new Intent();
        in.setClass(this,AddaddressActivity.class);
        startActivityForResult(in, 11);
        overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when a child screen opened with request 11 returns result code 12. list is
        // replaced first because getexpress appends; otherwise the existing rows would appear
        // twice.
        if (requestCode == 11 && resultCode == 12) {
            list = new ArrayList<OnlineaddressBean>();
            SharedPreferences mySharedPreferencess = getSharedPreferences("login", MODE_PRIVATE);
            final String uid = mySharedPreferencess.getString("uid", "");
            getexpress(uid);
        }
    }
}
