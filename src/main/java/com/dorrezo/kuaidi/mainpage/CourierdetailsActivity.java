/*
 * Shows one courier's details, looked up by the phone number passed in the starting Intent, and
 * handles the actions offered on that screen. setLayoutId picks a day or night theme from the
 * "login" preferences. doMainJob resets the shared expand state and requests the details, sending
 * the stored uid only when one exists. The response callback fills the text views, the favourite
 * icon, the service-area word-wrap list and the impressions grid. It also stores phonenumber,
 * name, id, express_name, can_comment and isCollection, which later clicks read to share,
 * favourite, comment or call. onClick dispatches the bound views by id, and favorite() flips
 * isCollection after each answered request.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.ImpressAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.ImpressBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.MeasureGridview;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;
import com.dorrezo.kuaidi.utils.viewutils.ShareDialog;
import com.dorrezo.kuaidi.utils.viewutils.WordWrapView;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UMShareListener, but its three callbacks at the end of the class take no action.
 */
public class CourierdetailsActivity extends BaseActivity implements UMShareListener{
    @Bind(R.id.ivBackgroundcourierdetails)
    ImageView ivBackgroundcourierdetails;
    @Bind(R.id.ivCourierdetailsback)
    ImageView ivCourierdetailsback;
    @Bind(R.id.ivCourierdetailssave)
    ImageView ivCourierdetailssave;
    @Bind(R.id.ivCourierdetailsshare)
    ImageView ivCourierdetailsshare;
    @Bind(R.id.ivCourierdetailcompanyicon)
    ImageView ivCourierdetailcompanyicon;
    @Bind(R.id.tvCourierdetailcompany)
    TextView tvCourierdetailcompany;
    @Bind(R.id.tvCourierdetailnumber)
    TextView tvCourierdetailnumber;
    @Bind(R.id.tvCourierdetailcompanyaddress)
    TextView tvCourierdetailcompanyaddress;
    @Bind(R.id.ivCourierdetailcompanyaddress)
    ImageView ivCourierdetailcompanyaddress;
    @Bind(R.id.tvCourierdetailcompanyaddressevaluation)
    TextView tvCourierdetailcompanyaddressevaluation;
    @Bind(R.id.rlCourierdetailcompanyicon)
    RelativeLayout rlCourierdetailcompanyicon;
    @Bind(R.id.ivCourierdetailphonecall)
    ImageView ivCourierdetailphonecall;
    @Bind(R.id.viewLine2)
    View viewLine2;
    @Bind(R.id.llCourierServicetime)
    LinearLayout llCourierServicetime;
    @Bind(R.id.tvCourierservicetime)
    TextView tvCourierservicetime;
    @Bind(R.id.viewLine1)
    View viewLine1;
    @Bind(R.id.llScopedistance)
    LinearLayout llScopedistance;
    /**
     * Holds one TextView per service-area name. The row is rebuilt whenever the list is expanded
     * or collapsed.
     */
    @Bind(R.id.wwCheckexpressoutletdetailscope)
    WordWrapView wwCheckexpressoutletdetailscope;//配送范围
    @Bind(R.id.llCheckall)
    LinearLayout llCheckall;
    @Bind(R.id.rlScopedistance)
    RelativeLayout rlScopedistance;
    @Bind(R.id.viewLine3)
    View viewLine3;
    @Bind(R.id.llCourierimpression)
    LinearLayout llCourierimpression;
    @Bind(R.id.gvCourierimpression)
    MeasureGridview gvCourierimpression;
    @Bind(R.id.ivCourieraging)
    ImageView ivCourieraging;
    @Bind(R.id.ivAgingjump)
    ImageView ivAgingjump;
    @Bind(R.id.rlCourieraging)
    RelativeLayout rlCourieraging;
    @Bind(R.id.viewLine5)
    View viewLine5;
    @Bind(R.id.ivCourierexpresser)
    ImageView ivCourierexpresser;
    @Bind(R.id.ivExpresserjump)
    ImageView ivExpresserjump;
    @Bind(R.id.tvCheckall)
    TextView tvCheckall;//展开
    @Bind(R.id.ivCheckall)
    ImageView ivCheckall;
    @Bind(R.id.rlCourierdetailstime)
    RelativeLayout rlCourierdetailstime;
    @Bind(R.id.tvCourierdetailsgv)
    TextView tvCourierdetailsgv;
    /**
     * Kept so the Glide request manager tied to this activity is created once per details
     * response.
     */
    private RequestManager glideRequest;
    private ShareDialog shareDialog;
    private LoadingDialog loadingDialog;
    private PhonecallDialog phonecallDialog;
    /**
     * Names from the response's service_land array, in response order. They are the source for
     * both the full and the collapsed area list.
     */
    private ArrayList<String>listrange=new ArrayList<String>();
    /**
     * Impression entries parsed from the response's impression array. New entries are appended to
     * this list, and it is handed to ImpressAdapter.
     */
    private ArrayList<ImpressBean>list=new ArrayList<>();
    private ImpressAdapter impressAdapter;
    /**
     * The favourite state as the server reported it. "1" means already favourited, and favorite()
     * flips it between "1" and "0" after each answered request.
     */
    private String isCollection="";
    /**
     * The courier's phone from the response. It is used for the call dialog, the comment screen
     * and the favourite request. When it is empty, the phone row is hidden.
     */
    private String phonenumber="";
    private String name="";
    private String express_name="";
    private String iconUrl="";
    /**
     * Only the value "1" lets the two comment views open CommentsActivity. Any other value shows a
     * toast instead.
     */
    private String can_comment="";
    /**
     * The courier id from the response. It becomes part of the share link.
     */
    private String id="";
    /**
     * Public and static, so it keeps the last theme choice ("0" or "1") made by any instance of
     * this activity.
     */
    public static String isday="";
    /**
     * Reads "isday" from the private "login" preferences, defaulting to "0". "0" selects
     * DeliveryActivity1, and any other stored value selects DeliveryActivity2 and records "1". The
     * theme has to be set before the layout is inflated to apply to it, which is why it is set
     * alongside returning the layout id.
     */
    @Override
    public int setLayoutId() {
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        String fruit1 = mySharedPreferences.getString("isday","0");
        if(fruit1.equals("0")){
            isday="0";
            setTheme(R.style.DeliveryActivity1);
        }else {
            isday="1";
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.courierdetails;
    }

    /**
     * Resets the shared expand state and starts the details request. It then wires the header area
     * so that a tap on it closes the screen.
     */
    @Override
    protected void doMainJob() {
        super.doMainJob();
        // Both values are static in Constant and are read by the llCheckall handler. While
        // scopeNumber stays 0, a tap on that row only shows the "already all" toast.
        Constant.isShowAll=false;//默认不展开
        Constant.scopeNumber=0;
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        Intent intent=getIntent();
        // The phone extra is the only lookup key for the request. A missing extra gives null,
        // which is passed on as the phone parameter.
        String phone=intent.getStringExtra("phone");//得到手机号，抓取详情
        // Starts with the "open" arrow to match the collapsed state set just above.
        ivCheckall.setImageResource(R.drawable.openscope);
        // An empty or absent uid counts as logged out and selects the request variant without uid.
        if(mySharedPreferences.getString("uid","").equals("")){
            getPostmanListnotlogin(phone);//非登录时查看快递员详情接口调试
        }else {
            getPostmanList(phone);//查看快递员详情接口调试
        }


        // This layout is looked up directly rather than bound. Tapping it finishes the activity
        // with the same exit animation used by the back icon and the back key.
        RelativeLayout rlEncyclopedia=(RelativeLayout)findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourierdetailsActivity.this.finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the background to the header image on every resume, not only on first creation.
        initBackground(ivBackgroundcourierdetails);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate. Bound fields are null until this line has run.
        ButterKnife.bind(this);
    }

    /**
     * A single handler serves all eight bound clickable views and branches on the view id. Views
     * with any other id fall through the switch without effect.
     */
    @OnClick({R.id.ivCourierdetailcompanyaddress, R.id.llCheckall, R.id.ivCourierdetailphonecall, R.id.rlCourierdetailstime, R.id.ivCourierdetailssave, R.id.ivCourierdetailsshare, R.id.tvCourierdetailcompanyaddressevaluation,  R.id.ivCourierdetailsback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCheckall:
                // Does nothing while no service areas are loaded. Otherwise the branch toggles
                // Constant.isShowAll and rebuilds the word-wrap view from listrange.
                if(listrange.size()!=0){

                if(Constant.scopeNumber==0){
                    Toast.makeText(CourierdetailsActivity.this,"已经是全部了",Toast.LENGTH_SHORT).show();
                }else {
                    // Collapsing shows the first scopeNumber names, so scopeNumber must not exceed
                    // listrange.size(). For example, with 10 areas and scopeNumber 4, collapsing
                    // shows 4 TextViews and expanding shows all 10.
                    if (Constant.isShowAll) {
                        Constant.isShowAll = false;
                        //清空wordwrapview，换成收缩后的
                        wwCheckexpressoutletdetailscope.removeAllViews();
                        for (int i = 0; i < Constant.scopeNumber; i++) {
                            TextView textview = new TextView(CourierdetailsActivity.this);
                            textview.setText(listrange.get(i));
                            textview.setTextSize(12);
                            wwCheckexpressoutletdetailscope.addView(textview);
                        }
                        tvCheckall.setText(getResources().getString(R.string.checkall));
                        ivCheckall.setImageResource(R.drawable.openscope);
                    } else {
                        Constant.isShowAll = true;
                        //清空wordwrapview，换成展开全部后的
                        wwCheckexpressoutletdetailscope.removeAllViews();
                        for (int i = 0; i < listrange.size(); i++) {
                            TextView textview = new TextView(CourierdetailsActivity.this);
                            textview.setText(listrange.get(i));
                            textview.setTextSize(12);
                            wwCheckexpressoutletdetailscope.addView(textview);
                        }
                        tvCheckall.setText(getResources().getString(R.string.packup));
                        ivCheckall.setImageResource(R.drawable.closescope);
                    }
                }
            }


                break;
            case R.id.ivCourierdetailsback:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            // Favouriting needs a logged-in uid. Without one, only a toast is shown and no request
            // is sent.
            case R.id.ivCourierdetailssave://收藏
                if(getSharedPreferences("login",
                        Activity.MODE_PRIVATE) .getString("uid",
                        "").equals("")){
                    Toast.makeText(CourierdetailsActivity.this, "登录后可收藏", Toast.LENGTH_SHORT).show();
                }else{
                favorite();//公共收藏接口调试
                }
                break;
            case R.id.ivCourierdetailsshare://分享
                // The share link is SHAREPATH followed by "postmandetail/", the courier id from
                // the response and ".html". The title and description texts are fixed.
                shareDialog = new ShareDialog(CourierdetailsActivity.this, Constant.SHAREPATH+"postmandetail/"+id+".html","快递网快递员查询", "周边快递员一键查询，找快递员寄快递，还得上快递网。");
                shareDialog.onCreateView();
                shareDialog.setUiBeforShow();
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setCancelable(true);
                shareDialog.show();
                break;
            case R.id.ivCourierdetailcompanyaddress://评价
                // Both comment triggers pass the same extras. These are the courier's name,
                // company name, icon URL and phone from the response, with isCourier set to "0".
                if(can_comment.equals("1")){
                    Intent in=new Intent();
                    in.setClass(CourierdetailsActivity.this,CommentsActivity.class);
                    in.putExtra("name",name);
                    in.putExtra("express_name",express_name);
                    in.putExtra("iconUrl",iconUrl);
                    in.putExtra("phonenumber",phonenumber);
                    in.putExtra("isCourier","0");
                    startActivity(in);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }else {
                    Toast.makeText(CourierdetailsActivity.this, "签收后可以评价", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvCourierdetailcompanyaddressevaluation://评价
                if(can_comment.equals("1")) {
                    Intent in = new Intent();
                    in.setClass(CourierdetailsActivity.this, CommentsActivity.class);
                    in.putExtra("name", name);
                    in.putExtra("express_name", express_name);
                    in.putExtra("iconUrl", iconUrl);
                    in.putExtra("phonenumber", phonenumber);
                    in.putExtra("isCourier", "0");
                    startActivity(in);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }else {
                    Toast.makeText(CourierdetailsActivity.this, "签收后可以评价", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivCourierdetailphonecall://提示拨打电话
                // A new dialog is built on each tap, using whatever phone number the last response
                // stored.
                phonecallDialog=new PhonecallDialog(CourierdetailsActivity.this,phonenumber);
                phonecallDialog.onCreateView();
                phonecallDialog.setUiBeforShow();
                phonecallDialog.show();
                break;
            case R.id.rlCourierdetailstime://时效查询
                // Opens the price/time inquiry screen with no extras. The courier's data is not
                // passed along.
                Intent rlCourierdetailstime=new Intent();
                rlCourierdetailstime.setClass(CourierdetailsActivity.this,PriceinquiryActivity.class);
                startActivity(rlCourierdetailstime);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
        }
    }

    //查看快递员详情接口调试
    public void getPostmanList(String phone) {
        // Shows a cancelable loading dialog, then posts the logged-in details request. Every
        // callback path (error, parse failure, success) dismisses the dialog, except when the
        // activity is already finishing.
        loadingDialog=new LoadingDialog(CourierdetailsActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        // token is the MD5 of the millisecond timestamp followed by Constant.MD5STRING, so the
        // token changes with every request.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL+"Api/Postman/detail";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token",BaseUtils.getMD5(timestamp+Constant.MD5STRING))
                .addParams("client_id",BaseUtils.getMyUUID(CourierdetailsActivity.this))
                .addParams("uid",mySharedPreferences.getString("uid",""))
                .addParams("phone", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("onError",e.toString());
                        loadingDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response) {
                        // Skips all view updates once the activity is finishing, so a late
                        // response does not touch a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            // Expects a top-level "result" holding an object. Its text is read and
                            // parsed again as a JSONObject. Any missing key among those read below
                            // throws JSONException, so the fields set up to that point keep their
                            // new values and the rest are left as they were.
                            JSONObject jsonObject =new JSONObject(response);
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1=new JSONObject(result);
                            iconUrl=jsonObject1.getString("express_smartico");
                            // The courier's name goes into tvCourierdetailcompanyaddress, the
                            // company name into tvCourierdetailnumber, and the phone into
                            // tvCourierdetailcompany.
                            tvCourierdetailcompanyaddress.setText(jsonObject1.getString("name"));
                            tvCourierdetailnumber.setText( jsonObject1.getString("express_name"));
                            name=jsonObject1.getString("name");
                            id=jsonObject1.getString("id");
                            can_comment=jsonObject1.getString("can_comment");
                            express_name= jsonObject1.getString("express_name");
                            tvCourierdetailcompany.setText(jsonObject1.getString("phone"));
                            isCollection=jsonObject1.getString("favourite");
                            phonenumber=jsonObject1.getString("phone");
                            // An empty phone hides the whole phone row, and any other value shows
                            // it.
                            if(phonenumber.equals("")){
                                rlCourierdetailcompanyicon.setVisibility(View.GONE);
                            }else {
                                rlCourierdetailcompanyicon.setVisibility(View.VISIBLE);
                            }
                            // Picks one of four icons. A favourite value of "0" gives the
                            // not-favourited pair, anything else the favourited pair, and isday
                            // "0" selects the _day variant. For example, favourite "1" with isday
                            // "1" gives iscollection.
                            if(jsonObject1.getString("favourite").equals("0")) {
                                if(getSharedPreferences("login",
                                        Activity.MODE_PRIVATE) .getString("isday",
                                        "0").equals("0")){
                                    ivCourierdetailssave.setImageResource(R.drawable.collection_day);
                                }else {
                                    ivCourierdetailssave.setImageResource(R.drawable.collection);
                                }
                            }
                            else {
                                if(getSharedPreferences("login",
                                        Activity.MODE_PRIVATE) .getString("isday",
                                        "0").equals("0")){
                                    ivCourierdetailssave.setImageResource(R.drawable.iscollection_day);
                                }else {
                                    ivCourierdetailssave.setImageResource(R.drawable.iscollection);
                                }
                            }
                            // listrange is replaced by a new list here. The word-wrap view is not
                            // cleared before the new names are added.
                            listrange=new ArrayList<String>();
                            JSONArray jsonArray=jsonObject1.getJSONArray("service_land");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject landObject = (JSONObject) jsonArray.get(i);
                                listrange.add(landObject.getString("name"));
                            }
                            if(listrange.size()!=0){
                                for (int i=0;i<listrange.size();i++){
                                    TextView tvList=new TextView(CourierdetailsActivity.this);
                                    tvList.setText(listrange.get(i));
                                    tvList.setTextSize(12);
                                    wwCheckexpressoutletdetailscope.addView(tvList);
                                 }
                            }
                            // Each impression becomes an ImpressBean with text from "value", count
                            // from "num" and kind from "type". The beans are appended to the
                            // existing list.
                            JSONArray jsonArray1=jsonObject1.getJSONArray("impression");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray1.get(i);
                                ImpressBean impressBean=new ImpressBean();
                                impressBean.text=jsonObject2.getString("value");
                                impressBean.num=jsonObject2.getString("num");
                                impressBean.isGoodorbad=jsonObject2.getString("type");
                                list.add(impressBean);
                            }
                            glideRequest=Glide.with(CourierdetailsActivity.this);
                            // Loads the company icon URL through a circular transform into the
                            // icon view.
                            glideRequest.load(jsonObject1.getString("express_smartico")).transform(new GlideCircleTransform(CourierdetailsActivity.this)).into(ivCourierdetailcompanyicon);
                            // A transparent selector removes the grid's press highlight.
                            gvCourierimpression.setSelector(new ColorDrawable(0));
                            // With no impressions, the placeholder text is shown and the grid is
                            // hidden. Otherwise a new adapter is set over list.
                            if(list.size()==0){
                                tvCourierdetailsgv.setVisibility(View.VISIBLE);
                                gvCourierimpression.setVisibility(View.GONE);
                            }else {
                                tvCourierdetailsgv.setVisibility(View.GONE);
                                gvCourierimpression.setVisibility(View.VISIBLE);
                                impressAdapter = new ImpressAdapter(CourierdetailsActivity.this, list);
                                gvCourierimpression.setAdapter(impressAdapter);
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            loadingDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                });
    }
    //非登录状态时查看快递员详情
    public void getPostmanListnotlogin(String phone) {
        // Same request and response handling as getPostmanList but without the uid parameter. A
        // second difference is noted at the service_land loop.
        loadingDialog=new LoadingDialog(CourierdetailsActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The token is built as in getPostmanList, from the current timestamp and
        // Constant.MD5STRING.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL+"Api/Postman/detail";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token",BaseUtils.getMD5(timestamp+Constant.MD5STRING))
                .addParams("client_id",BaseUtils.getMyUUID(CourierdetailsActivity.this))
                .addParams("phone", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("onError",e.toString());
                        loadingDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject =new JSONObject(response);
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1=new JSONObject(result);
                            iconUrl=jsonObject1.getString("express_smartico");
                            tvCourierdetailcompanyaddress.setText(jsonObject1.getString("name"));
                            tvCourierdetailnumber.setText( jsonObject1.getString("express_name"));
                            name=jsonObject1.getString("name");
                            id=jsonObject1.getString("id");
                            can_comment=jsonObject1.getString("can_comment");
                            express_name= jsonObject1.getString("express_name");
                            tvCourierdetailcompany.setText(jsonObject1.getString("phone"));
                            isCollection=jsonObject1.getString("favourite");
                            phonenumber=jsonObject1.getString("phone");
                            if(phonenumber.equals("")){
                                rlCourierdetailcompanyicon.setVisibility(View.GONE);
                            }else {
                                rlCourierdetailcompanyicon.setVisibility(View.VISIBLE);
                            }
                            if(jsonObject1.getString("favourite").equals("0")) {
                                if(getSharedPreferences("login",
                                        Activity.MODE_PRIVATE) .getString("isday",
                                        "0").equals("0")){
                                    ivCourierdetailssave.setImageResource(R.drawable.collection_day);
                                }else {
                                    ivCourierdetailssave.setImageResource(R.drawable.collection);
                                }
                            }
                            else {
                                if(getSharedPreferences("login",
                                        Activity.MODE_PRIVATE) .getString("isday",
                                        "0").equals("0")){
                                    ivCourierdetailssave.setImageResource(R.drawable.iscollection_day);
                                }else {
                                    ivCourierdetailssave.setImageResource(R.drawable.iscollection);
                                }
                            }
                            // Unlike the logged-in variant, listrange is not replaced first. Names
                            // are appended to whatever it already holds.
                            JSONArray jsonArray=jsonObject1.getJSONArray("service_land");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject landObject = (JSONObject) jsonArray.get(i);
                                listrange.add(landObject.getString("name"));
                            }
                            if(listrange.size()!=0){
                                for (int i=0;i<listrange.size();i++){
                                    TextView tvList=new TextView(CourierdetailsActivity.this);
                                    tvList.setText(listrange.get(i));
                                    tvList.setTextSize(12);
                                    wwCheckexpressoutletdetailscope.addView(tvList);
                                }
                            }
                            // As in the logged-in variant, impressions are appended to the shared
                            // list.
                            JSONArray jsonArray1=jsonObject1.getJSONArray("impression");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray1.get(i);
                                ImpressBean impressBean=new ImpressBean();
                                impressBean.text=jsonObject2.getString("value");
                                impressBean.num=jsonObject2.getString("num");
                                impressBean.isGoodorbad=jsonObject2.getString("type");
                                list.add(impressBean);
                            }
                            glideRequest=Glide.with(CourierdetailsActivity.this);
                            glideRequest.load(jsonObject1.getString("express_smartico")).transform(new GlideCircleTransform(CourierdetailsActivity.this)).into(ivCourierdetailcompanyicon);
                            gvCourierimpression.setSelector(new ColorDrawable(0));
                            if(list.size()==0){
                                tvCourierdetailsgv.setVisibility(View.VISIBLE);
                                gvCourierimpression.setVisibility(View.GONE);
                            }else {
                                tvCourierdetailsgv.setVisibility(View.GONE);
                                gvCourierimpression.setVisibility(View.VISIBLE);
                                impressAdapter = new ImpressAdapter(CourierdetailsActivity.this, list);
                                gvCourierimpression.setAdapter(impressAdapter);
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    //公共收藏接口
    public void favorite() {
        // Asks the server to set the opposite of the current favourite state for this courier's
        // phone. The icon, the toast and isCollection are updated only in onResponse.
        loadingDialog=new LoadingDialog(CourierdetailsActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL+"Api/Postman/favorite";
        // isCollect is the requested new state. If isCollection is "1" it sends "0", and for any
        // other value, including empty, it sends "1".
        String isCollect="";
        if(isCollection.equals("1")){
            isCollect="0";
        }else {
            isCollect="1";
        }
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token",BaseUtils.getMD5(timestamp+Constant.MD5STRING))
                .addParams("client_id",BaseUtils.getMyUUID(CourierdetailsActivity.this))
                .addParams("uid",mySharedPreferences.getString("uid",""))
                .addParams("kdy_phone", phonenumber)
                .addParams("favourite",isCollect)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("onError",e.toString());
                        loadingDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response only has to parse as JSON. Its content is not checked
                            // before the icon and toast are switched.
                            JSONObject jsonObject =new JSONObject(response);
                            // The icon and toast are chosen from the state before the change.
                            // isCollection is flipped only afterwards, so these two blocks must
                            // stay in this order.
                            if(isCollection.equals("1")){
                                if(getSharedPreferences("login",
                                        Activity.MODE_PRIVATE) .getString("isday",
                                        "0").equals("0")){
                                    ivCourierdetailssave.setImageResource(R.drawable.collection_day);
                                }else {
                                    ivCourierdetailssave.setImageResource(R.drawable.collection);
                                }
                                Toast.makeText(CourierdetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            }else {
                                if(getSharedPreferences("login",
                                        Activity.MODE_PRIVATE) .getString("isday",
                                        "0").equals("0")){
                                    ivCourierdetailssave.setImageResource(R.drawable.iscollection_day);
                                }else {
                                    ivCourierdetailssave.setImageResource(R.drawable.iscollection);
                                }
                                Toast.makeText(CourierdetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            }
                            // Flips the stored state so the next tap sends the opposite request.
                            // For example, "1" becomes "0" and the next isCollect is "1".
                            if(isCollection.equals("1")){
                                isCollection="0";
                            }else {
                                isCollection="1";
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                          e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    //返回键的实现
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press (repeat count 0) finishes the activity with the
        // exit animation and consumes it. Repeats from a held key and all other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * The share result, error and cancel callbacks are accepted without any action.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
