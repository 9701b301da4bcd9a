/*
 * Runs the send-a-parcel screen: the user sets a sender and a receiver, gets courier quotes for
 * that route and weight, picks one and submits an order. Addresses arrive from
 * OnlineaddressActivity through onActivityResult (request 15 for the sender, 16 for the receiver,
 * result 14), from getdefalut, or from the "login" preferences that order writes after a signed-in
 * success. Picking an address, loading the default one, swapping direction or editing the weight
 * calls getcompany once both area strings are non-empty. getcompany rebuilds list and the adapter
 * and preselects the first courier into company. The tvRegister tap sends the shared sender,
 * receiver, area, weight and company state to order.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.OnlineorderAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.PriceBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.MeasureListview;
import com.dorrezo.kuaidi.utils.viewutils.OrderDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寄件列表页面
 */

public class OnlineorderActivity extends BaseActivity implements XListView.IXListViewListener{
    /**
     * Image inside the empty/error panel formed by llNull, tvNull and tvNullcheck; getcompany
     * loads a network-failure drawable or a no-data drawable into it.
     */
    private ImageView ivNull;
    @Bind(R.id.ivBackgroundcourier)
    ImageView ivBackgroundcourier;
    @Bind(R.id.ivCourier)
    ImageView ivCourier;
    @Bind(R.id.rlEncyclopedia)
    RelativeLayout rlEncyclopedia;
    @Bind(R.id.rlCourier)
    RelativeLayout rlCourier;
    @Bind(R.id.tvAgingfirtst)
    TextView tvAgingfirtst;
    @Bind(R.id.tvOnlineordername)
    TextView tvOnlineordername;
    @Bind(R.id.tvOnlineorderaddress)
    TextView tvOnlineorderaddress;
    @Bind(R.id.rlAging)
    RelativeLayout rlAging;
    @Bind(R.id.tvAgingfirtst1)
    TextView tvAgingfirtst1;
    @Bind(R.id.tvOnlineordername1)
    TextView tvOnlineordername1;
    @Bind(R.id.tvOnlineorderaddress1)
    TextView tvOnlineorderaddress1;
    @Bind(R.id.rlAging1)
    RelativeLayout rlAging1;
    @Bind(R.id.tvAgingfirtst2)
    TextView tvAgingfirtst2;
    @Bind(R.id.tvAgingfirtst22)
    TextView tvAgingfirtst22;
    /**
     * Weight input; its watcher copies non-empty text into weight and asks for new quotes.
     */
    @Bind(R.id.etAgingfirst2)
    EditText etAgingfirst2;
    @Bind(R.id.rlAging2)
    RelativeLayout rlAging2;
    @Bind(R.id.llAgingcheck)
    LinearLayout llAgingcheck;
    @Bind(R.id.tvRegister)
    TextView tvRegister;
    @Bind(R.id.tvOnlineorderhint)
    TextView tvOnlineorderhint;
    @Bind(R.id.tvOnlineordertext)
    TextView tvOnlineordertext;
    /**
     * Displays the rows of list; tapping a row moves the adapter's selection and sets company.
     */
    @Bind(R.id.lvCourier)
    MeasureListview lvCourier;
    @Bind(R.id.rlOnlinegetmorecompany)
    RelativeLayout rlOnlinegetmorecompany;
    @Bind(R.id.llOnlineorder)
    LinearLayout llOnlineorder;
    /**
     * Must be checked before tvRegister will place an order; its listener also switches
     * tvRegister's background.
     */
    @Bind(R.id.cbOnline)
    CheckBox cbOnline;
    @Bind(R.id.tvMyyuyue)
    TextView tvMyyuyue;
    @Bind(R.id.ivChangeaddress)
    ImageView ivChangeaddress;
    /**
     * Holds the courier rows of the latest price query. getcompany empties it before each request,
     * and each successful response replaces it with the instance its adapter is built on, so a row
     * position indexes straight into it while it holds rows.
     */
    private ArrayList<PriceBean> list = new ArrayList<>();
    private ArrayList<PriceBean> listAdd = new ArrayList<>();
    /**
     * Replaced on every successful quote response. The item-click handler calls it only while list
     * has rows, and list has rows only after a response that also set this adapter.
     */
    private OnlineorderAdapter onlineorderAdapter;

    /**
     * Spinner for the latest request; each call to getcompany or order replaces it with a new
     * dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Sender area string, sent as fromaddress to getcompany and to order. Quotes are requested
     * only while it and netarea2 are both non-empty.
     */
    private String netarea1 = "";
    /**
     * Receiver area string, sent as toaddress; it is filled only by the request-16 result or by a
     * swap.
     */
    private String netarea2 = "";
    /**
     * Sender details. An empty fromname blocks both the swap and the order.
     */
    private String fromname = "";
    private String fromphone = "";
    private String fromaddress1 = "";
    private TextView tvNull;
    private LinearLayout llNull;
    private TextView tvNullcheck;
    /**
     * Receiver details, set only by the request-16 result or by a swap; an empty toname blocks
     * both the swap and the order.
     */
    private String toname = "";
    private String tophone = "";
    private String toaddress1 = "";
    /**
     * Weight sent with quotes and orders. It is "" until onCreate sets it to "1", and after that
     * only non-empty input replaces it.
     */
    private String weight = "";
    /**
     * Province-level text shown before the street address in the sender and receiver labels after
     * a restore or a swap.
     */
    private String fromssq = "";
    private String tossq = "";
    /**
     * exname of the selected courier. "" means no courier is selected, and tvRegister then does
     * nothing; getcompany clears it before each request.
     */
    private String company = "";
    /**
     * Id of the sender's stored address: -1 until the default address or a picker result sets it.
     * It is passed back to the picker as addressId.
     */
    private int addressId = -1;
    /**
     * Receiver address id, starting at -2; a swap exchanges it with addressId.
     */
    private int addressIds = -2;
    /**
     * Result dialog of the last order; a new one is created for each outcome.
     */
    private OrderDialog orderDialog;
    @Override
    public int setLayoutId() {
        return R.layout.onlineorder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any use of the @Bind fields, starting with cbOnline below. ButterKnife
        // looks the views up in this activity's window, so the layout must already be set when it
        // runs.
        ButterKnife.bind(this);
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        // Tapping rlEncyclopedia closes this screen.
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SharedPreferences mySharedPreferencess = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // The box is checked before its listener is registered at the end of onCreate, so this
        // initial state does not trigger a background change.
        cbOnline.setChecked(true);

        // Only a signed-in user, one with a non-empty uid, asks for a default address.
        // getdefalut's reply writes the same sender fields that the lines below restore from
        // preferences.
        if (!mySharedPreferencess.getString("uid","").equals("")){
            getdefalut(mySharedPreferencess.getString("uid",""));
        }
        // The to* keys hold the sender of the last signed-in order, because order saves fromname
        // under "toname" and so on. They therefore fill the sender label and the sender fields,
        // not the receiver.
        if (!mySharedPreferencess.getString("toname","").equals("")){
            tvOnlineordername.setText(mySharedPreferencess.getString("toname","")+"    "+mySharedPreferencess.getString("tophone",""));
            tvOnlineorderaddress.setVisibility(View.VISIBLE);
            tvOnlineorderaddress.setText(mySharedPreferencess.getString("tossq","")+"  "+mySharedPreferencess.getString("toaddress1",""));
        }
        fromname = mySharedPreferencess.getString("toname","");
        fromphone = mySharedPreferencess.getString("tophone","");
        fromaddress1 = mySharedPreferencess.getString("toaddress1","");
        fromssq = mySharedPreferencess.getString("tossq","");
        // In the same way, netarea1 comes from the key "netarea2", which order fills with the
        // sender's area.
        netarea1 = mySharedPreferencess.getString("netarea2","");
        tvNull = (TextView) findViewById(R.id.tvNull);
        llNull = (LinearLayout) findViewById(R.id.llNull);
        tvNullcheck = (TextView) findViewById(R.id.tvNullcheck);
        ivNull = (ImageView)findViewById(R.id.ivNull);
        // The retry text in the error panel runs the quote request again with the current areas
        // and weight.
        tvNullcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getcompany(netarea1,netarea2,weight);
            }
        });
        // Default weight used until the user types a non-empty value.
        weight = "1";
        etAgingfirst2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit once both areas are set, so each keystroke sends a new quote
            // request. Clearing the field keeps the last weight: typing 3 and then deleting it
            // queries with "3" both times.
            @Override
            public void afterTextChanged(Editable s) {
                if (!netarea1.equals("")&&!netarea2.equals("")){
                    if (!etAgingfirst2.getText().toString().equals("")&&!etAgingfirst2.getText().toString().equals(null)){
                        weight = etAgingfirst2.getText().toString();
                    }
                    getcompany(netarea1,netarea2,weight);
                }
            }
        });
        lvCourier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getcompany empties list before each request. While a request is running or after
                // one has failed, taps on rows still on screen are ignored here instead of
                // indexing an empty list.
                if (position >= list.size()) return;
                onlineorderAdapter.setSelectedIndex(position);
                // company follows the tapped row, so tvRegister orders with that courier.
                company = list.get(position).exname;
            }
        });
        rlOnlinegetmorecompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        cbOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The background shows whether tvRegister will act: an unchecked box turns it to
                // the "no" drawable.
                if (!isChecked){
                    tvRegister.setBackgroundResource(R.drawable.nosurebackgroundcorner);
                }else {
                    tvRegister.setBackgroundResource(R.drawable.surebackgroundcorner);
                }
            }
        });
        tvMyyuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MyexpressActivity with expressoryuyue set to false.
                Intent  myexpress = new Intent();
                myexpress.setClass(OnlineorderActivity.this,MyexpressActivity.class);
                myexpress.putExtra("expressoryuyue",false);
                startActivity(myexpress);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        ivChangeaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swap needs both parties. The sender is checked first, so when both are
                // missing only the sender prompt appears.
                if (fromname.equals("")){
                    Toast.makeText(OnlineorderActivity.this,"请填写寄件地",Toast.LENGTH_SHORT).show();
                }else if (toname.equals("")){
                    Toast.makeText(OnlineorderActivity.this,"请填写收件地",Toast.LENGTH_SHORT).show();
                }else {
                    // Swaps sender and receiver through temporaries: name, phone, province line,
                    // street address, area string and address id.
                    String s = toaddress1;
                    String s1 = toname;
                    String s2 = tophone;
                    String s3 = tossq;
                    String n = netarea2;
                    tossq = fromssq;
                    toaddress1 = fromaddress1;
                    toname = fromname;
                    tophone = fromphone;
                    netarea2 = netarea1;
                    fromaddress1 = s;
                    fromname = s1;
                    fromphone = s2;
                    fromssq = s3;
                    netarea1 = n;
                    int a = addressId;
                    addressId = addressIds;
                    addressIds = a;
                    // Both labels are redrawn from the swapped fields, using the ssq values rather
                    // than the picker's area text.
                    tvOnlineordername.setText(fromname+"    "+fromphone);
                    tvOnlineorderaddress.setText(fromssq+"  "+fromaddress1);

                    tvOnlineordername1.setText(toname+"    "+tophone);
                    tvOnlineorderaddress1.setText(tossq+"  "+toaddress1);

                    SharedPreferences mySharedPreferencessss = getSharedPreferences("login", Activity.MODE_PRIVATE);
                    // Quotes are fetched again for the reversed pair of areas, using the current
                    // non-empty weight.
                    if (!netarea1.equals("")&&!netarea2.equals("")){
                        if (!etAgingfirst2.getText().toString().equals("")&&!etAgingfirst2.getText().toString().equals(null)){
                            weight = etAgingfirst2.getText().toString();
                        }
                        getcompany(netarea1,netarea2,weight);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }
    @OnClick({R.id.tvOnlineordername, R.id.tvOnlineorderaddress, R.id.rlAging, R.id.rlAging1, R.id.tvOnlineordername1, R.id.tvOnlineorderaddress1, R.id.tvRegister, R.id.tvOnlineordertext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlAging:
                Intent rlAging = new Intent( );
                rlAging.setClass(this, OnlineaddressActivity.class);
                rlAging.putExtra("isNet","1");
                // The picker receives the current sender fields and addressId; its answer arrives
                // in onActivityResult under request 15.
                rlAging.putExtra("fromname",fromname);
                rlAging.putExtra("fromphone",fromphone);
                rlAging.putExtra("fromssq",fromssq);
                rlAging.putExtra("fromaddress1",fromaddress1);
                rlAging.putExtra("addressId",addressId);
                startActivityForResult(rlAging,15);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.rlAging1:
                Intent rlAging1 = new Intent( );
                rlAging1.setClass(this, OnlineaddressActivity.class);
                rlAging1.putExtra("isNet","2");
                rlAging1.putExtra("toname",toname);
                rlAging1.putExtra("tophone",tophone);
                rlAging1.putExtra("toaddress1",toaddress1);
                rlAging1.putExtra("tossq",tossq);
                // The receiver request always sends -2 as addressId, the same value addressIds
                // starts with.
                rlAging1.putExtra("addressId",-2);
                startActivityForResult(rlAging1,16);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.tvRegister:
                // Nested checks: the box must be checked, a courier chosen, and both sender and
                // receiver named. If any check fails, the tap does nothing and shows no message.
                if (cbOnline.isChecked()){
                    if (!company.equals("")){
                        if (!fromname.equals("")){
                            if (!toname.equals("")){
                                SharedPreferences mySharedPreferences1 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                // The area strings, not the street addresses, go out as
                                // fromaddress and toaddress, matching what getcompany quoted. uid
                                // is read fresh from preferences and may be empty for a guest.
                                order(fromname,fromphone,netarea1,toname,tophone,netarea2,weight,mySharedPreferences1.getString("uid",""),company);
                            }
                        }
                    }
                }
                break;
            case R.id.tvOnlineordername:
                Intent intent = new Intent( );
                intent.setClass(this, OnlineaddressActivity.class);
                intent.putExtra("isNet","1");
                intent.putExtra("fromname",fromname);
                intent.putExtra("fromphone",fromphone);
                intent.putExtra("fromssq",fromssq);
                intent.putExtra("fromaddress1",fromaddress1);
                intent.putExtra("addressId",addressId);
                startActivityForResult(intent,15);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.tvOnlineorderaddress:
                Intent intent1 = new Intent( );
                intent1.setClass(this, OnlineaddressActivity.class);
                intent1.putExtra("isNet","1");
                intent1.putExtra("fromname",fromname);
                intent1.putExtra("fromphone",fromphone);
                intent1.putExtra("fromssq",fromssq);
                intent1.putExtra("fromaddress1",fromaddress1);
                intent1.putExtra("addressId",addressId);
                startActivityForResult(intent1,15);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.tvOnlineordername1:
                Intent tvOnlineordername1 = new Intent( );
                tvOnlineordername1.setClass(this, OnlineaddressActivity.class);
                tvOnlineordername1.putExtra("isNet","2");
                tvOnlineordername1.putExtra("toname",toname);
                tvOnlineordername1.putExtra("tophone",tophone);
                tvOnlineordername1.putExtra("toaddress1",toaddress1);
                tvOnlineordername1.putExtra("tossq",tossq);
                tvOnlineordername1.putExtra("addressId",-2);
                startActivityForResult(tvOnlineordername1,16);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.tvOnlineorderaddress1:
                Intent tvOnlineorderaddress1 = new Intent( );
                tvOnlineorderaddress1.setClass(this, OnlineaddressActivity.class);
                tvOnlineorderaddress1.putExtra("isNet","2");
                tvOnlineorderaddress1.putExtra("toname",toname);
                tvOnlineorderaddress1.putExtra("tophone",tophone);
                tvOnlineorderaddress1.putExtra("toaddress1",toaddress1);
                tvOnlineorderaddress1.putExtra("tossq",tossq);
                tvOnlineorderaddress1.putExtra("addressId",-2);
                startActivityForResult(tvOnlineorderaddress1,16);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.tvOnlineordertext:
                Intent tvOnlineordertext = new Intent( );
                tvOnlineordertext.setClass(this, OrderinformationActivity.class);
                startActivity(tvOnlineordertext);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivBackgroundcourier);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 14 counts. Any other result, such as backing out, leaves the sender
        // unchanged and never reads data.
        if (requestCode == 15 && resultCode == 14) {
            tvOnlineorderaddress.setVisibility(View.VISIBLE);
            // The label shows the picker's "area" text, while fromssq stores its "ssq" value,
            // which later redraws such as the swap use.
            tvOnlineordername.setText(data.getStringExtra("fromname")+"    "+data.getStringExtra("fromphone"));
            tvOnlineorderaddress.setText(data.getStringExtra("area")+"  "+data.getStringExtra("fromaddress"));

            fromname = data.getStringExtra("fromname");
            fromphone = data.getStringExtra("fromphone");
            fromaddress1 = data.getStringExtra("fromaddress");
            fromssq = data.getStringExtra("ssq");
            netarea1 = data.getStringExtra("netarea");
            // Falls back to -1 when the result carries no addressId.
            addressId = data.getIntExtra("addressId",-1);
            // A new sender triggers a quote request only once a receiver area is also known.
            if (!netarea1.equals("")&&!netarea2.equals("")){
                if (!etAgingfirst2.getText().toString().equals("")&&!etAgingfirst2.getText().toString().equals(null)){
                    weight = etAgingfirst2.getText().toString();
                }
                getcompany(netarea1,netarea2,weight);
            }

        }else if (requestCode == 16 && resultCode == 14) {
            // The receiver branch reads the same extra keys as the sender branch ("fromname",
            // "fromaddress" and so on) but stores them in the receiver fields.
            tvOnlineorderaddress1.setVisibility(View.VISIBLE);
            tvOnlineordername1.setText(data.getStringExtra("fromname")+"    "+data.getStringExtra("fromphone"));
            tvOnlineorderaddress1.setText(data.getStringExtra("area")+"  "+data.getStringExtra("fromaddress"));

            toname = data.getStringExtra("fromname");
            tophone = data.getStringExtra("fromphone");
            toaddress1 = data.getStringExtra("fromaddress");
            tossq = data.getStringExtra("ssq");
            netarea2 = data.getStringExtra("netarea");
            addressIds = data.getIntExtra("addressId",-1);
            if (!netarea1.equals("")&&!netarea2.equals("")){
                if (!etAgingfirst2.getText().toString().equals("")&&!etAgingfirst2.getText().toString().equals(null)){
                    weight = etAgingfirst2.getText().toString();
                }
                getcompany(netarea1,netarea2,weight);
            }
        }
    }

    /**
     * Asks the server for courier quotes for one pair of areas and one weight, then rebuilds the
     * courier list with the first row selected.
     */
    public void getcompany(String fromaddress,String toaddress,String weight){
        // Cleared before the request so that no stale courier can be ordered while it runs or
        // after it fails.
        list = new ArrayList<>();
        listAdd = new ArrayList<>();
        company = "";
        // The user can cancel the spinner by tapping outside it or pressing back; the request
        // itself is not cancelled.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // Captured so that this callback closes the dialog it opened, even if a later call has
        // replaced loadingDialog.
        final LoadingDialog dialog = loadingDialog;



        String timestamp = String.valueOf(System.currentTimeMillis());
        String tokenStr = timestamp + Constant.MD5STRING;
        String token = BaseUtils.getMD5(tokenStr);
        String mUUID = BaseUtils.getMyUUID(OnlineorderActivity.this);
        String url = Constant.URL + "Api/Online/getcompany";
        // The request is signed with the current millisecond timestamp and the MD5 of that
        // timestamp followed by Constant.MD5STRING, plus a device id from BaseUtils.getMyUUID.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("fromaddress",fromaddress)
                .addParams("toaddress",toaddress)
                .addParams("weight",weight)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A reply that arrives after the user has left the screen is dropped
                        // without touching any views.
                        if (isFinishing()) {
                            return;
                        }
                        dialog.dismiss();
                        // The error panel shows tvNullcheck, so the user can retry from here.
                        llNull.setVisibility(View.VISIBLE);
                        tvNullcheck.setVisibility(View.VISIBLE);
                        tvNull.setText("网络连接异常，请检查网络设置");
                        SharedPreferences mySharedPreferences1 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                        // A missing "isday" value counts as "0" and selects the day variant of the
                        // failure image.
                        if (mySharedPreferences1.getString("isday","0").equals("0")){
                            Glide.with(OnlineorderActivity.this).load(R.drawable.netfailed_day).centerCrop().into(ivNull);
                        }else {
                            Glide.with(OnlineorderActivity.this).load(R.drawable.netfailed).centerCrop().into(ivNull);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            String result = jsonObject.getString("result");
                            // result is parsed as an array before success is checked. A reply
                            // whose result is not an array therefore ends in the catch block and
                            // shows the empty panel.
                            JSONArray jsonArray = new JSONArray(result);
                            if (success.equals("1")){
                                // Rows are collected into a new list and assigned in one step, so
                                // list never holds a partial set.
                                ArrayList<PriceBean> newList = new ArrayList<>();
                                for (int i = 0;i<jsonArray.length();i++){
                                    JSONObject jsonObject1 = (JSONObject)jsonArray.get(i);
                                    PriceBean priceBean = new PriceBean();
                                    priceBean.exname = jsonObject1.getString("exname");
                                    priceBean.price = jsonObject1.getString("price");
                                    priceBean.express_name = jsonObject1.getString("express_name");
                                    priceBean.express_smartico = jsonObject1.getString("express_smartico");
                                    priceBean.vote = jsonObject1.getString("vote");
                                    priceBean.timeuse = jsonObject1.getString("timeuse");
                                    // The first row is marked as chosen, matching
                                    // setSelectedIndex(0) and the company set from row 0 below.
                                    if (i == 0){
                                        priceBean.isChoose = "1";
                                    }else {
                                        priceBean.isChoose = "0";
                                    }
                                    newList.add(priceBean);
                                }
                                list = newList;
                                SharedPreferences mySharedPreferences1 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                if (list.size() == 0){
                                    // An empty result still installs an adapter over the empty
                                    // list, which clears the old rows. tvRegister and
                                    // llOnlineorder keep their current visibility.
                                    onlineorderAdapter = new OnlineorderAdapter(OnlineorderActivity.this,list,fromname,fromphone,fromaddress1,toname,tophone,toaddress1,weight,mySharedPreferences1.getString("uid",""));
                                    lvCourier.setAdapter(onlineorderAdapter);
                                }else {
                                    tvRegister.setVisibility(View.VISIBLE);
                                    llOnlineorder.setVisibility(View.VISIBLE);
                                    // The adapter receives the sender, receiver, weight and uid as
                                    // they are when the reply arrives.
                                    onlineorderAdapter = new OnlineorderAdapter(OnlineorderActivity.this,list,fromname,fromphone,fromaddress1,toname,tophone,toaddress1,weight,mySharedPreferences1.getString("uid",""));
                                    lvCourier.setAdapter(onlineorderAdapter);
                                    onlineorderAdapter.setSelectedIndex(0);
                                    company = list.get(0).exname;
                                }

                                // An empty result shows the no-data panel without the retry
                                // option; a non-empty result hides the panel.
                                if (list.size() == 0){
                                    llNull.setVisibility(View.VISIBLE);
                                    tvNullcheck.setVisibility(View.GONE);
                                    tvNull.setText("页面为空哦~");
                                    Glide.with(OnlineorderActivity.this).load(R.drawable.nodata).centerCrop().into(ivNull);
                                }else {
                                    llNull.setVisibility(View.GONE);
                                }
                            }else {
                                // On a non-success reply, list stays the empty list from the start
                                // of the call and company stays "". The rows on screen then ignore
                                // taps and tvRegister does nothing until a later request succeeds.
                                Toast.makeText(OnlineorderActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            llNull.setVisibility(View.VISIBLE);
                            tvNullcheck.setVisibility(View.GONE);
                            tvNull.setText("页面为空哦~");
                            Glide.with(OnlineorderActivity.this).load(R.drawable.nodata).centerCrop().into(ivNull);
                        }
                    }
                });
    }
    /**
     * Loads the signed-in user's stored addresses and makes the last one the sender, then requests
     * quotes if a receiver area is already set.
     */
    public void getdefalut(String uid){
        String timestamp = String.valueOf(System.currentTimeMillis());
        String tokenStr = timestamp + Constant.MD5STRING;
        String token = BaseUtils.getMD5(tokenStr);
        String mUUID = BaseUtils.getMyUUID(OnlineorderActivity.this);
        String url = Constant.URL + "Api/Online/getdefalut";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid",uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(OnlineorderActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                             String success = jsonObject.getString("success");
                            if (success.equals("1")){
                                String result = jsonObject.getString("result");
                                JSONObject jsonObject1 = new JSONObject(result);
                                String list = jsonObject1.getString("list");
                                JSONArray jsonArray = new JSONArray(list);
                                // Each entry overwrites the sender fields, so the last entry wins.
                                // An empty array changes nothing, and the quote check below then
                                // runs on the existing values.
                                for (int i = 0;i<jsonArray.length();i++){
                                    JSONObject jsonObject2 = (JSONObject)jsonArray.get(i);
                                    fromname = jsonObject2.getString("name");
                                    fromphone = jsonObject2.getString("phone");
                                    fromssq = jsonObject2.getString("province");
                                    fromaddress1 = jsonObject2.getString("address");
                                    // The id arrives as a string and is converted to int for
                                    // addressId.
                                    addressId= Integer.parseInt(jsonObject2.getString("id"));
                                    // The area string joins province and address with one space:
                                    // province "P" and address "A" give "P A".
                                    netarea1 = jsonObject2.getString("province")+" "+jsonObject2.getString("address");
                                    tvOnlineordername.setText(fromname+"    "+fromphone);
                                    tvOnlineorderaddress.setVisibility(View.VISIBLE);
                                    // The label drops every "-" from the province text, while
                                    // fromssq keeps them.
                                    tvOnlineorderaddress.setText(fromssq.replace("-","")+"  "+fromaddress1);
                                }
                                if (!netarea1.equals("")&&!netarea2.equals("")){
                                    if (!etAgingfirst2.getText().toString().equals("")&&!etAgingfirst2.getText().toString().equals(null)){
                                        weight = etAgingfirst2.getText().toString();
                                    }
                                    getcompany(netarea1,netarea2,weight);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Submits the order. The parameters hide the fields of the same names, so the callback sees
     * fromname, fromphone, uid and the other parameters as passed. fromaddress1, fromssq and
     * netarea1 are read from the fields at reply time.
     */
    public void order(String fromname,String fromphone,String fromaddress,String toname,String tophone,String toaddress,String weight,String uid,String company){
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();



        String timestamp = String.valueOf(System.currentTimeMillis());
        String tokenStr = timestamp + Constant.MD5STRING;
        String token = BaseUtils.getMD5(tokenStr);
        String mUUID = BaseUtils.getMyUUID(OnlineorderActivity.this);
        String url = Constant.URL + "Api/Online/ordernew";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("fromname",fromname)
                .addParams("fromphone",fromphone)
                .addParams("fromaddress",fromaddress)
                .addParams("toname",toname)
                .addParams("tophone",tophone)
                .addParams("toaddress",toaddress)
                .addParams("weight",weight)
                .addParams("uid",uid)
                .addParams("company",company)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport failure closes the spinner and shows a failure dialog.
                        loadingDialog.dismiss();
                        orderDialog = new OrderDialog(OnlineorderActivity.this,"下单失败!","请检查身边的网络，再试一次",false);
                        orderDialog.onCreateView();
                        orderDialog.setUiBeforShow();
                        orderDialog.setCanceledOnTouchOutside(true);
                        orderDialog.setCancelable(true);
                        orderDialog.show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String s = "";
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("success").equals("1")){
                                // A guest order, one with an empty uid, saves nothing locally and
                                // only shows a success message.
                                if (uid.equals("")){
                                    s = "预约成功，请等待快递公司联系";
                                }else {
                                    SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                                    // The sender is saved under the to* keys, which onCreate reads
                                    // back as the sender when this screen opens again.
                                    editor.putString("toname",fromname);
                                    editor.putString("tophone",fromphone);
                                    editor.putString("toaddress1",fromaddress1);
                                    editor.putString("netarea2",netarea1);
                                    editor.putString("tossq",fromssq);
                                    // commit writes the preferences to disk synchronously before
                                    // the success dialog is built.
                                    editor.commit();
                                    s = "如需查看预约记录\n请打开->我的快递->我的预约查看";
                                }
                                orderDialog = new OrderDialog(OnlineorderActivity.this,"下单成功!","您的订单正在处理，请耐心等待\n"+s,true);
                                orderDialog.onCreateView();
                                orderDialog.setUiBeforShow();
                                orderDialog.setCanceledOnTouchOutside(true);
                                orderDialog.setCancelable(true);
                                orderDialog.show();
                            }else {
                                // Any success value other than "1" shows the failure dialog with
                                // this message.
                                s = "很抱歉，下单失败了！\n请换家快递公司或稍后再试。\n如今日下单超过5次，请次日再试哦！";
                                orderDialog = new OrderDialog(OnlineorderActivity.this,"下单失败!",s,false);
                                orderDialog.onCreateView();
                                orderDialog.setUiBeforShow();
                                orderDialog.setCanceledOnTouchOutside(true);
                                orderDialog.setCancelable(true);
                                orderDialog.show();
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed only closes the spinner and shows no
                            // dialog.
                            loadingDialog.dismiss();
                        }
                    }
                });
    }
}
