/*
 * Shows a three-mode ranking screen. A cover-flow picker chooses the mode, and each mode posts a
 * signed request to the server and fills podium slots from the JSON reply. The selection listener
 * writes the mode string isLichengorbaoguo and then calls lichenglist, packagelist or companylist.
 * Each of those replaces its bean lists, shows a fresh loading dialog, and in the response fills
 * an overall podium (ivDeliveryicon1/12/13, tvDelivery1/2/3) and, in two modes, a friends podium
 * (the "b" views). friendlist runs separately to fill the friend ListView. Podium and list taps
 * read the shared lists and open PackagemilesActivity with the chosen uid.
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.FancyCoverFlowSampleAdapter;
import com.dorrezo.kuaidi.adapter.FriendAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.BaoguobaoguoBean;
import com.dorrezo.kuaidi.bean.BaoguofriendBean;
import com.dorrezo.kuaidi.bean.CompanyBean;
import com.dorrezo.kuaidi.bean.FriendBean;
import com.dorrezo.kuaidi.bean.LichengfriendBean;
import com.dorrezo.kuaidi.bean.LichenglichengBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.galleryxiaoguo.FancyCoverFlow;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.MeasureListview;
import com.dorrezo.kuaidi.utils.viewutils.ShareDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 描述 … 首页-排行榜
 * </p>
 */

public class DeliveryActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from the layout's view ids. Only some of them are read or
     * written in this class; the rest are bound but never touched here.
     */
    @Bind(R.id.fancyCoverFlow)
    FancyCoverFlow fancyCoverFlow;
    /**
     * Receives the per-mode banner image from each ranking response, loaded with centerCrop. It is
     * also a tap target that opens the share dialog.
     */
    @Bind(R.id.ivDeliveryimage)
    ImageView ivDeliveryimage;
    /**
     * Overall-podium avatars. Each response puts list index 2 into ...13, index 0 into ...12 and
     * index 1 into ...1, and onClick uses the same index for the same view, so what is shown and
     * what a tap opens stay in step.
     */
    @Bind(R.id.ivDeliveryicon13)
    ImageView ivDeliveryicon13;
    @Bind(R.id.ivDeliveryicon12)
    ImageView ivDeliveryicon12;
    @Bind(R.id.ivDeliveryicon1)
    ImageView ivDeliveryicon1;
    /**
     * Overall-podium names, using the same index mapping as the avatars: tvDelivery1 gets index 1,
     * tvDelivery2 gets index 0, tvDelivery3 gets index 2.
     */
    @Bind(R.id.tvDelivery3)
    TextView tvDelivery3;
    @Bind(R.id.tvDelivery2)
    TextView tvDelivery2;
    @Bind(R.id.tvDelivery1)
    TextView tvDelivery1;
    @Bind(R.id.ivDeliveryline1)
    ImageView ivDeliveryline1;
    @Bind(R.id.ivFriend2)
    ImageView ivFriend2;
    @Bind(R.id.ivFriend1)
    ImageView ivFriend1;
    /**
     * tvFriend1 opens the same share dialog as the banner. tvFriend2 starts the
     * contacts-permission flow that leads to the friend import screen.
     */
    @Bind(R.id.tvFriend1)
    TextView tvFriend1;
    @Bind(R.id.tvFriend2)
    TextView tvFriend2;
    @Bind(R.id.rlFriendtitle)
    RelativeLayout rlFriendtitle;
    /**
     * Friend list that friendlist fills. It is shown only when the server returns at least one
     * friend; otherwise the two tvDeliverybottom texts are shown in its place.
     */
    @Bind(R.id.lvSearchexpresshistory)
    MeasureListview lvSearchexpresshistory;
    /**
     * Friends-podium avatars. They follow the overall podium's index order (index 0 to ...12b, 1
     * to ...1b, 2 to ...13b) and are written only in the licheng and baoguo modes.
     */
    @Bind(R.id.ivDeliveryicon12b)
    ImageView ivDeliveryicon12b;
    @Bind(R.id.ivDeliveryicon13b)
    ImageView ivDeliveryicon13b;
    @Bind(R.id.rlDelivery11)
    RelativeLayout rlDelivery11;
    @Bind(R.id.rlDelivery11a)
    RelativeLayout rlDelivery11a;
    @Bind(R.id.rlDelivery11b)
    RelativeLayout rlDelivery11b;
    @Bind(R.id.ivDeliveryicon13a)
    ImageView ivDeliveryicon13a;
    @Bind(R.id.llDelivery13)
    RelativeLayout llDelivery13;
    @Bind(R.id.ivDeliveryicon12a)
    ImageView ivDeliveryicon12a;
    @Bind(R.id.llDelivery12)
    RelativeLayout llDelivery12;
    @Bind(R.id.rlDelivery12)
    ImageView rlDelivery12;
    @Bind(R.id.rlDelivery12a)
    ImageView rlDelivery12a;
    @Bind(R.id.rlDelivery12b)
    ImageView rlDelivery12b;
    @Bind(R.id.rlDelivery1)
    RelativeLayout rlDelivery1;
    @Bind(R.id.llDelivery1)
    RelativeLayout llDelivery1;
    @Bind(R.id.ivDeliveryicon1a)
    ImageView ivDeliveryicon1a;
    @Bind(R.id.llDelivery1a)
    RelativeLayout llDelivery1a;
    /**
     * Friends-podium names, indexed like the friends avatars: b1 gets index 1, b2 gets index 0, b3
     * gets index 2.
     */
    @Bind(R.id.tvDeliveryb3)
    TextView tvDeliveryb3;
    @Bind(R.id.tvDeliveryb2)
    TextView tvDeliveryb2;
    @Bind(R.id.tvDeliveryb1)
    TextView tvDeliveryb1;
    @Bind(R.id.ivDeliveryline1a)
    ImageView ivDeliveryline1a;
    @Bind(R.id.rlDeliverydetails)
    RelativeLayout rlDeliverydetails;
    /**
     * Shown together with tvDeliverybottom2 when friendlist gets an empty array, and hidden when
     * it gets one or more friends.
     */
    @Bind(R.id.tvDeliverybottom)
    TextView tvDeliverybottom;
    @Bind(R.id.rlDelivery123)
    ImageView rlDelivery123;
    @Bind(R.id.llDelivery13b)
    RelativeLayout llDelivery13b;
    @Bind(R.id.llDelivery12b)
    RelativeLayout llDelivery12b;
    @Bind(R.id.ivDeliveryicon1b)
    ImageView ivDeliveryicon1b;
    @Bind(R.id.llDelivery1b)
    RelativeLayout llDelivery1b;
    /**
     * Title for the current mode, set from the delivery1, delivery3 or delivery4 string resource
     * in the cover-flow listener.
     */
    @Bind(R.id.tvDeliverytitle)
    TextView tvDeliverytitle;
    @Bind(R.id.ivDeliveryline1b)
    ImageView ivDeliveryline1b;
    @Bind(R.id.rlDeliverydetailsa)
    RelativeLayout rlDeliverydetailsa;
    @Bind(R.id.llDelivery13a)
    RelativeLayout llDelivery13a;
    @Bind(R.id.rlDelivery123a)
    ImageView rlDelivery123a;
    @Bind(R.id.rlDelivery122)
    ImageView rlDelivery122;
    @Bind(R.id.rlDelivery122a)
    ImageView rlDelivery122a;
    @Bind(R.id.llDelivery12a)
    RelativeLayout llDelivery12a;
    @Bind(R.id.rlDelivery123b)
    ImageView rlDelivery123b;
    @Bind(R.id.rlDelivery122b)
    ImageView rlDelivery122b;
    @Bind(R.id.rlDelivery1b)
    RelativeLayout rlDelivery1b;
    @Bind(R.id.rlEncyclopedia)
    RelativeLayout rlEncyclopedia;
    @Bind(R.id.tvDeliverybottom2)
    TextView tvDeliverybottom2;
    @Bind(R.id.rlDeliveryimage)
    RelativeLayout rlDeliveryimage;
    @Bind(R.id.rlDeliverysecend)
    RelativeLayout rlDeliverysecend;
    /**
     * Hidden in company mode and shown in the other two modes. companylist never writes the
     * friends podium, so hiding this container keeps stale friend data out of view.
     */
    @Bind(R.id.rlDeliverysecendb)
    RelativeLayout rlDeliverysecendb;
    @Bind(R.id.rlDeliverytext)
    RelativeLayout rlDeliverytext;
    @Bind(R.id.rlDeliverytexta)
    RelativeLayout rlDeliverytexta;
    @Bind(R.id.rlDeliverytextb)
    RelativeLayout rlDeliverytextb;
    @Bind(R.id.rlDeliverydetailsb)
    RelativeLayout rlDeliverydetailsb;
    @Bind(R.id.tvDeliverytitleb)
    TextView tvDeliverytitleb;
    @Bind(R.id.ivDeliverytitle)
    ImageView ivDeliverytitle;
    @Bind(R.id.ivDeliverytitleb)
    ImageView ivDeliverytitleb;
    @Bind(R.id.ivCourier)
    ImageView ivCourier;
    @Bind(R.id.rlCourier)
    RelativeLayout rlCourier;
    @Bind(R.id.rlDelivery113)
    RelativeLayout rlDelivery113;
    @Bind(R.id.rlDelivery113a)
    RelativeLayout rlDelivery113a;
    @Bind(R.id.rlDelivery113b)
    RelativeLayout rlDelivery113b;
    @Bind(R.id.rlDelivery112)
    RelativeLayout rlDelivery112;
    @Bind(R.id.rlDelivery112a)
    RelativeLayout rlDelivery112a;
    @Bind(R.id.rlDelivery112b)
    RelativeLayout rlDelivery112b;
    /**
     * Passed to initBackground on every onResume.
     */
    @Bind(R.id.ivBackgroundcourier)
    ImageView ivBackgroundcourier;
    @Bind(R.id.fancyCoverFlowb)
    FancyCoverFlow fancyCoverFlowb;
    /**
     * These six lists back the podium taps and the friend list. Each ranking request method replaces its
     * own lists with new empty ones before it sends, except friendlist, which replaces its list when
     * the response arrives. Until the response arrives, the size checks
     * in onClick see zero entries, so a tap does nothing.
     */
    private ArrayList<LichengfriendBean> lichengfriendBeanArrayList = new ArrayList<>();
    private ArrayList<LichenglichengBean> lichenglichengBeanArrayList = new ArrayList<>();
    private ArrayList<BaoguofriendBean> baoguofriendBeanArrayList = new ArrayList<>();
    private ArrayList<BaoguobaoguoBean> baoguobaoguoBeanArrayList = new ArrayList<>();
    /**
     * Company entries carry only name and icon, with no uid. onClick has no company branch, so
     * podium taps in company mode open nothing.
     */
    private ArrayList<CompanyBean> companyBeanArrayList = new ArrayList<>();
    /**
     * The friend adapter is built from this exact list, so a ListView position indexes it
     * directly. It is swapped for a new list only after a successful friendlist response.
     */
    private ArrayList<FriendBean> friendBeanArrayList = new ArrayList<>();
    /**
     * Each ranking call dismisses the dialog held here and then stores a new one. The callbacks
     * dismiss whichever dialog this field holds when they run.
     */
    private LoadingDialog loadingDialog;
    private FriendAdapter friendAdapter;
    /**
     * Current mode: "licheng", "baoguo" or "gongsi". Each ranking response compares it with its
     * own mode and stops before touching the views if the user has moved on, so a slow reply
     * cannot overwrite the newer mode's podium.
     */
    private String isLichengorbaoguo = "licheng";
    /**
     * Shared Glide manager for every image load in the callbacks. Glide.with(Activity) ties
     * requests to this activity's lifecycle.
     */
    private RequestManager glideRequest;
    private ArrayList<FriendBean> listHistory = new ArrayList<>();
    /**
     * Replaced with a new dialog on every share tap; the old reference is dropped.
     */
    private ShareDialog shareDialog;

    /**
     * Sets up the cover-flow mode picker, starts the friend list load, and wires the list and
     * back-button taps. The first ranking request comes from the selection listener rather than a
     * direct call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "login" preferences supply the uid for every request. A missing uid is sent as an
        // empty string, not skipped.
        SharedPreferences mySharedPreferencess = getSharedPreferences("login", MODE_PRIVATE);

        fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);

        // Configures the picker so unselected items fade to 0.1 alpha, lose all saturation and
        // shrink to half size, with no rotation. The action distance of Integer.MAX_VALUE lets
        // every visible item take part in the effect.
        fancyCoverFlow.setAdapter(new FancyCoverFlowSampleAdapter(this));
        fancyCoverFlow.setUnselectedAlpha(0.1f);
        fancyCoverFlow.setUnselectedSaturation(0.0f);
        fancyCoverFlow.setUnselectedScale(0.5f);
        fancyCoverFlow.setSpacing(50);
        fancyCoverFlow.setMaxRotation(0);
        fancyCoverFlow.setScaleDownGravity(0.2f);
        fancyCoverFlow.setActionDistance(Integer.MAX_VALUE);

        // Starts the picker at position 25. Since 25 % 3 = 1, that position maps to the licheng
        // branch, which matches the field's initial "licheng" value.
        fancyCoverFlow.setSelection(25);

        fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // The picker repeats three modes by position modulo 3. For example, position 24
                // gives 0 (company), 25 gives 1 (licheng) and 26 gives 2 (baoguo). The mode field
                // is set before the request method is called, so the response's stale-mode check
                // compares against the new value.
                if (i % 3 == 0) {
                    isLichengorbaoguo = "gongsi";
                    // Company mode has no friends ranking, so the friends section is hidden. The
                    // other two branches make it visible again.
                    rlDeliverysecendb.setVisibility(View.GONE);
                    tvDeliverytitle.setText(getResources().getString(R.string.delivery3));
                    companylist(mySharedPreferencess.getString("uid", ""));
                } else if (i % 3 == 1) {
                    isLichengorbaoguo = "licheng";
                    rlDeliverysecendb.setVisibility(View.VISIBLE);
                    tvDeliverytitle.setText(getResources().getString(R.string.delivery1));
                    lichenglist(mySharedPreferencess.getString("uid", ""));
                } else if (i % 3 == 2) {
                    isLichengorbaoguo = "baoguo";

                    rlDeliverysecendb.setVisibility(View.VISIBLE);
                    tvDeliverytitle.setText(getResources().getString(R.string.delivery4));
                    packagelist(mySharedPreferencess.getString("uid", ""));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // Set here so the callbacks have a manager even before doMainJob runs; doMainJob assigns
        // the same kind of manager again.
        glideRequest = Glide.with(this);

        // The friend list loads once here, independent of mode, and again only after an import
        // returns result code 20.
        friendlist(mySharedPreferencess.getString("uid", ""));

        lvSearchexpresshistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the tapped friend's page, passing that friend's uid under the "uid" extra,
                // the same key the podium taps use.
                Intent intent = new Intent();
                intent.setClass(DeliveryActivity.this, PackagemilesActivity.class);
                intent.putExtra("uid", friendBeanArrayList.get(position).uid);
                startActivity(intent);
            }
        });

        // This local variable hides the bound field of the same name. Tapping it simply closes the
        // activity.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Chooses the theme from the "isday" preference before returning the layout. The value "0", or
     * a missing key, which defaults to "0", selects DeliveryActivity1; any other value selects
     * DeliveryActivity2.
     */
    @Override
    public int setLayoutId() {
        if (getSharedPreferences("login", MODE_PRIVATE).getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.delivery;
    }

    /**
     * Runs the base class's main job, then reassigns the Glide manager bound to this activity.
     */
    @Override
    protected void doMainJob() {
        super.doMainJob();
        glideRequest = Glide.with(this);

    }


    /**
     * The background image is re-applied on every resume, not just at creation, so it refreshes
     * whenever the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivBackgroundcourier);
    }


    /**
     * One ButterKnife handler for all tap targets. Podium taps check the current mode and the size
     * of the matching list before indexing, so taps during loading or in company mode do nothing.
     */
    @OnClick({R.id.ivDeliveryimage, R.id.tvFriend2, R.id.tvFriend1, R.id.ivDeliveryicon13b, R.id.ivDeliveryicon12b,
            R.id.ivDeliveryicon1b, R.id.ivDeliveryicon13, R.id.ivDeliveryicon12, R.id.ivDeliveryicon1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDeliveryimage:
                // Builds a share dialog with a download page, an app title and a promotional text.
                // It must be built through onCreateView and setUiBeforShow before show. Outside
                // taps and the back key both cancel it.
                shareDialog = new ShareDialog(DeliveryActivity.this, "http://m.courier-app.example/down.html", "快递网APP", "实时跟踪快件动态，与全国百万快递员直接联系，一键导入电商订单，查寄快递就是这么简单。马上下载试用吧");
                shareDialog.onCreateView();
                shareDialog.setUiBeforShow();
                shareDialog.setCanceledOnTouchOutside(true);
                //外部点击取消
                shareDialog.setCancelable(true);
                //设置可以通过返回键取消
                shareDialog.show();
                break;
            // Tapping the centre slot opens index 1, which needs at least two entries (size > 1).
            // With only one entry loaded, this tap does nothing even though the slot shows a
            // default icon.
            case R.id.ivDeliveryicon1://点击第一名头像
                if (isLichengorbaoguo.equals("licheng")) {
                    if (lichenglichengBeanArrayList.size() > 1) {
                        Intent intent = new Intent();
                        intent.setClass(this, PackagemilesActivity.class);
                        intent.putExtra("uid", lichenglichengBeanArrayList.get(1).uid);
                        startActivity(intent);
                    }
                } else if (isLichengorbaoguo.equals("baoguo")) {
                    if (baoguobaoguoBeanArrayList.size() > 1) {
                        Intent intent = new Intent();
                        intent.setClass(this, PackagemilesActivity.class);
                        intent.putExtra("uid", baoguobaoguoBeanArrayList.get(1).uid);
                        startActivity(intent);
                    }
                }
                break;
            // The ...12 slot holds index 0, so one entry (size > 0) is enough.
            case R.id.ivDeliveryicon12://点击第二名头像
                if (isLichengorbaoguo.equals("licheng")) {
                    if (lichenglichengBeanArrayList.size() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(this, PackagemilesActivity.class);
                        intent.putExtra("uid", lichenglichengBeanArrayList.get(0).uid);
                        startActivity(intent);
                    }
                } else if (isLichengorbaoguo.equals("baoguo")) {
                    if (baoguobaoguoBeanArrayList.size() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(this, PackagemilesActivity.class);
                        intent.putExtra("uid", baoguobaoguoBeanArrayList.get(0).uid);
                        startActivity(intent);
                    }
                }
                break;
            // The ...13 slot holds index 2 and needs size > 2, meaning at least three entries.
            case R.id.ivDeliveryicon13://点击第三名头像
                if (isLichengorbaoguo.equals("licheng")) {
                    if (lichenglichengBeanArrayList.size() > 2) {
                        Intent intent = new Intent();
                        intent.setClass(this, PackagemilesActivity.class);
                        intent.putExtra("uid", lichenglichengBeanArrayList.get(2).uid);
                        startActivity(intent);
                    }
                } else if (isLichengorbaoguo.equals("baoguo")) {
                    if (baoguobaoguoBeanArrayList.size() > 2) {
                        Intent intent = new Intent();
                        intent.setClass(this, PackagemilesActivity.class);
                        intent.putExtra("uid", baoguobaoguoBeanArrayList.get(2).uid);
                        startActivity(intent);
                    }
                }
                break;
            // Same share dialog as the banner tap, built fresh each time.
            case R.id.tvFriend1:
                shareDialog = new ShareDialog(DeliveryActivity.this, "http://m.courier-app.example/down.html", "快递网APP", "实时跟踪快件动态，与全国百万快递员直接联系，一键导入电商订单，查寄快递就是这么简单。马上下载试用吧");
                shareDialog.onCreateView();
                shareDialog.setUiBeforShow();
                shareDialog.setCanceledOnTouchOutside(true);
                //外部点击取消
                shareDialog.setCancelable(true);
                //设置可以通过返回键取消
                shareDialog.show();
                break;
            case R.id.tvFriend2:
                // Requests contacts access under request code 2. The result reaches MPermissions
                // through onRequestPermissionsResult, which calls the grant or deny method
                // annotated with that code.
                MPermissions.requestPermissions(this, REQUECT_CODE_SDCARD, Manifest.permission.READ_CONTACTS);
                break;
            // Friends-podium taps mirror the overall ones: ...12b opens friend index 0, ...1b
            // index 1 and ...13b index 2, each guarded by the matching size check.
            case R.id.ivDeliveryicon12b:
                if (isLichengorbaoguo.equals("licheng")) {
                    if (lichengfriendBeanArrayList.size() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(this, PackagemilesActivity.class);
                        intent.putExtra("uid", lichengfriendBeanArrayList.get(0).uid);
                        startActivity(intent);
                    }
                } else if (isLichengorbaoguo.equals("baoguo")) {
                    if (baoguofriendBeanArrayList.size() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(this, PackagemilesActivity.class);
                        intent.putExtra("uid", baoguofriendBeanArrayList.get(0).uid);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ivDeliveryicon13b://点击第三名头像
                if (isLichengorbaoguo.equals("licheng")) {
                    if (lichengfriendBeanArrayList.size() > 2) {
                        Intent intent = new Intent();
                        intent.setClass(this, PackagemilesActivity.class);
                        intent.putExtra("uid", lichengfriendBeanArrayList.get(2).uid);
                        startActivity(intent);
                    }
                } else if (isLichengorbaoguo.equals("baoguo")) {
                    if (baoguofriendBeanArrayList.size() > 2) {
                        Intent intent = new Intent();
                        intent.setClass(this, PackagemilesActivity.class);
                        intent.putExtra("uid", baoguofriendBeanArrayList.get(2).uid);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ivDeliveryicon1b:
                if (isLichengorbaoguo.equals("licheng")) {
                    if (lichengfriendBeanArrayList.size() > 1) {
                        Intent intent = new Intent();
                        intent.setClass(this, PackagemilesActivity.class);
                        intent.putExtra("uid", lichengfriendBeanArrayList.get(1).uid);
                        startActivity(intent);
                    }
                } else if (isLichengorbaoguo.equals("baoguo")) {
                    if (baoguofriendBeanArrayList.size() > 1) {
                        Intent intent = new Intent();
                        intent.setClass(this, PackagemilesActivity.class);
                        intent.putExtra("uid", baoguofriendBeanArrayList.get(1).uid);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Request code for the contacts permission. It must equal the value in the grant and deny
     * annotations for MPermissions to route the result.
     */
    private final int REQUECT_CODE_SDCARD = 2;

    /**
     * Forwards the result to MPermissions first, so the annotated grant or deny method runs, then
     * to the framework.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called once the contacts permission is granted. It opens the import screen for a result and
     * plays a custom slide transition.
     */
    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void requestSdcardSuccess() {
        Intent intent = new Intent();
        intent.setClass(this, ImportfriendActivity.class);
        // The request code 123 is not checked when the result comes back. onActivityResult reacts
        // only to result code 20.
        startActivityForResult(intent, 123);
        overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
    }

    /**
     * Called if the contacts permission is refused; it only shows a short toast, and the import
     * screen is not opened.
     */
    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void requestSdcardFailed() {
        Toast.makeText(this, "没有导入通讯录权限!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the licheng ranking. It resets both licheng lists first so stale entries cannot be
     * tapped while the request is in flight, then shows a blocking dialog that the callback
     * dismisses on error, on a parse failure or after rendering.
     */
    public void lichenglist(String uid) {
        lichenglichengBeanArrayList = new ArrayList<>();
        lichengfriendBeanArrayList = new ArrayList<>();
        // Dismisses any dialog left over from a previous mode switch before replacing the
        // reference, so rapid mode changes do not pile up dialogs.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(DeliveryActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        //外部点击取消
        loadingDialog.setCancelable(true);
        //设置可以通过返回键取消
        loadingDialog.show();
        // The request is signed with the current millisecond timestamp and a token from
        // BaseUtils.getMD5 over that timestamp followed by Constant.MD5STRING. Both are computed
        // from the same timestamp string so they match.
        String timestamp = String.valueOf(System.currentTimeMillis());//timestamp接口创建的时间戳
        BaseUtils.getMD5(timestamp + Constant.MD5STRING);//接口创建的token
        BaseUtils.getMyUUID(this);//唯一标识
        String url = Constant.URL + "Api/Bangdan/lichenglist";
        // POSTs timestamp, token, client_id from BaseUtils.getMyUUID, and uid to the licheng
        // endpoint under Constant.URL.
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp", timestamp)//时间戳
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))//密钥
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The expected shape is {"success":..., "result":"{...}"} with result as a
                        // nested JSON text holding image, haoyou (friends) and licheng (overall)
                        // arrays. Each array element needs name, icon and uid; any missing key
                        // raises JSONException.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The value of success is not compared here. The call only requires
                            // the key to exist, since a missing key throws and sends the flow to
                            // the catch.
                            jsonObject.getString("success");
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            String image = jsonObject1.getString("image");
                            // Stale-response guard. This early return skips the dismiss call, so
                            // the dialog is left to the newer request, whose method already
                            // dismissed and replaced it.
                            if (!isLichengorbaoguo.equals("licheng")) {
                                return;
                            }
                            // The banner image is replaced on every ranking response for the current mode.
                            glideRequest.load(image).centerCrop().into(ivDeliveryimage);
                            String haoyou = jsonObject1.getString("haoyou");
                            String licheng = jsonObject1.getString("licheng");
                            JSONArray jsonArray = new JSONArray(haoyou);
                            JSONArray jsonArray1 = new JSONArray(licheng);

                            // Friend entries are added in server order, so index 0 is the first
                            // element of haoyou.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                LichengfriendBean lichengfriendBean = new LichengfriendBean();
                                lichengfriendBean.name = jsonObject2.getString("name");
                                lichengfriendBean.icon = jsonObject2.getString("icon");
                                lichengfriendBean.uid = jsonObject2.getString("uid");
                                lichengfriendBeanArrayList.add(lichengfriendBean);
                            }
                            // The friends podium is drawn by exact size. With one friend, index 0
                            // fills ...12b, and the other two slots get default drawables and the
                            // text "暂无". An empty icon or name falls back to a default drawable or
                            // the no-nickname text. With more than three friends, no branch
                            // matches and the friends podium keeps what it last showed.
                            if (lichengfriendBeanArrayList.size() == 1) {
                                glideRequest.load(R.drawable.deliverythirdicon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13b);//第三
                                if (lichengfriendBeanArrayList.get(0).icon.equals("")) {
                                    glideRequest.load(R.drawable.deliverysecend)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                } else {
                                    glideRequest.load(lichengfriendBeanArrayList.get(0).icon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                }
                                glideRequest.load(R.drawable.deliveryfirsticon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1b);
                                tvDeliveryb1.setText("暂无");
                                if (lichengfriendBeanArrayList.get(0).name.equals("")) {
                                    tvDeliveryb2.setText("用户暂无昵称");
                                } else {
                                    tvDeliveryb2.setText(lichengfriendBeanArrayList.get(0).name);
                                }
                                tvDeliveryb3.setText("暂无");
                            } else if (lichengfriendBeanArrayList.size() == 2) {
                                // Two friends fill ...12b (index 0) and ...1b (index 1), each with
                                // the empty-icon fallback, while ...13b keeps the default
                                // third-place drawable and "暂无".
                                glideRequest.load(R.drawable.deliverythirdicon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13b);//第三
                                if (lichengfriendBeanArrayList.get(0).icon.equals("")) {
                                    glideRequest.load(R.drawable.deliverysecend)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                } else {
                                    glideRequest.load(lichengfriendBeanArrayList.get(0).icon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                }
                                if (lichengfriendBeanArrayList.get(1).icon.equals("")) {
                                    glideRequest.load(R.drawable.deliveryfirsticon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1b);
                                } else {
                                    glideRequest.load(lichengfriendBeanArrayList.get(1).icon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1b);
                                }
                                if (lichengfriendBeanArrayList.get(1).name.equals("")) {
                                    tvDeliveryb1.setText("用户暂无昵称");
                                } else {
                                    tvDeliveryb1.setText(lichengfriendBeanArrayList.get(1).name);
                                }
                                if (lichengfriendBeanArrayList.get(0).name.equals("")) {
                                    tvDeliveryb2.setText("用户暂无昵称");
                                } else {
                                    tvDeliveryb2.setText(lichengfriendBeanArrayList.get(0).name);
                                }
                                tvDeliveryb3.setText("暂无");
                            } else if (lichengfriendBeanArrayList.size() == 3) {
                                // Three friends fill all slots, each falling back to its default
                                // drawable when icon is empty and to the no-nickname text when
                                // name is empty.
                                if (lichengfriendBeanArrayList.get(2).icon.equals("")) {
                                    glideRequest.load(R.drawable.deliverythirdicon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13b);//第三
                                } else {
                                    glideRequest.load(lichengfriendBeanArrayList.get(2).icon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13b);
                                }
                                if (lichengfriendBeanArrayList.get(0).icon.equals("")) {
                                    glideRequest.load(R.drawable.deliverysecend)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                } else {
                                    glideRequest.load(lichengfriendBeanArrayList.get(0).icon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                }

                                if (lichengfriendBeanArrayList.get(1).icon.equals("")) {
                                    glideRequest.load(R.drawable.deliveryfirsticon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1b);
                                } else {
                                    glideRequest.load(lichengfriendBeanArrayList.get(1).icon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1b);
                                }

                                if (lichengfriendBeanArrayList.get(1).name.equals("")) {
                                    tvDeliveryb1.setText("用户暂无昵称");
                                } else {
                                    tvDeliveryb1.setText(lichengfriendBeanArrayList.get(1).name);
                                }
                                if (lichengfriendBeanArrayList.get(0).name.equals("")) {
                                    tvDeliveryb2.setText("用户暂无昵称");
                                } else {
                                    tvDeliveryb2.setText(lichengfriendBeanArrayList.get(0).name);
                                }
                                if (lichengfriendBeanArrayList.get(2).name.equals("")) {
                                    tvDeliveryb3.setText("用户暂无昵称");
                                } else {
                                    tvDeliveryb3.setText(lichengfriendBeanArrayList.get(2).name);
                                }
                            } else if (lichengfriendBeanArrayList.size() == 0) {
                                // With no friends at all, every name shows the no-nickname text
                                // rather than "暂无", and all three avatars reset to the default
                                // drawables.
                                tvDeliveryb3.setText("用户暂无昵称");
                                tvDeliveryb2.setText("用户暂无昵称");
                                tvDeliveryb1.setText("用户暂无昵称");

                                glideRequest.load(R.drawable.deliveryfirsticon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1b);
                                glideRequest.load(R.drawable.deliverysecend)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                glideRequest.load(R.drawable.deliverythirdicon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13b);
                            }


                            // Overall entries are parsed after the friends podium is drawn, so a
                            // failure here leaves the friends podium already updated.
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray1.get(j);
                                LichenglichengBean lichenglichengBean = new LichenglichengBean();
                                lichenglichengBean.icon = jsonObject2.getString("icon");
                                lichenglichengBean.name = jsonObject2.getString("name");
                                lichenglichengBean.uid = jsonObject2.getString("uid");
                                lichenglichengBeanArrayList.add(lichenglichengBean);
                            }

                            // The overall podium reads indices 0 to 2 with no size check. With
                            // fewer than three entries, get throws IndexOutOfBoundsException and
                            // the catch closes the dialog. For example, with two entries
                            // tvDelivery1 and tvDelivery2 update, then get(2) throws, leaving
                            // tvDelivery3 and all three avatars as they were.
                            if (lichenglichengBeanArrayList.get(1).name.equals("")) {
                                tvDelivery1.setText("用户暂无昵称");
                            } else {
                                tvDelivery1.setText(lichenglichengBeanArrayList.get(1).name);
                            }

                            if (lichenglichengBeanArrayList.get(0).name.equals("")) {
                                tvDelivery2.setText("用户暂无昵称");
                            } else {
                                tvDelivery2.setText(lichenglichengBeanArrayList.get(0).name);
                            }

                            if (lichenglichengBeanArrayList.get(2).name.equals("")) {
                                tvDelivery3.setText("用户暂无昵称");
                            } else {
                                tvDelivery3.setText(lichenglichengBeanArrayList.get(2).name);
                            }

                            if (lichenglichengBeanArrayList.get(2).icon.equals("")) {
                                glideRequest.load(R.drawable.deliverythirdicon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13);//第三
                            } else {
                                glideRequest.load(lichenglichengBeanArrayList.get(2).icon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13);
                            }

                            if (lichenglichengBeanArrayList.get(0).icon.equals("")) {
                                glideRequest.load(R.drawable.deliverysecend)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12);
                            } else {
                                glideRequest.load(lichenglichengBeanArrayList.get(0).icon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12);
                            }

                            if (lichenglichengBeanArrayList.get(1).icon.equals("")) {
                                glideRequest.load(R.drawable.deliveryfirsticon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1);
                            } else {
                                glideRequest.load(lichenglichengBeanArrayList.get(1).icon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1);
                            }

                            // Reached only when all three overall slots rendered; the catch
                            // handles every earlier exit.
                            loadingDialog.dismiss();

                        } catch (JSONException | IndexOutOfBoundsException e) {
                            // Both parse errors and short arrays end here. The lists keep whatever
                            // entries were added before the failure, so taps can still use them.
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Loads the baoguo ranking with the same request, dialog and rendering steps as lichenglist.
     * The differences are the endpoint, the "baoguo" mode check and the overall array key baoguo.
     */
    public void packagelist(String uid) {
        baoguofriendBeanArrayList = new ArrayList<>();
        baoguobaoguoBeanArrayList = new ArrayList<>();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(DeliveryActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        //外部点击取消
        loadingDialog.setCancelable(true);
        //设置可以通过返回键取消
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());//timestamp接口创建的时间戳
        BaseUtils.getMD5(timestamp + Constant.MD5STRING);//接口创建的token
        BaseUtils.getMyUUID(this);//唯一标识
        String url = Constant.URL + "Api/Bangdan/packagelist";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp", timestamp)//时间戳
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))//密钥
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.getString("success");
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            String image = jsonObject1.getString("image");
                            // Guard against a reply that arrives after the user left baoguo mode;
                            // as in lichenglist, it returns without dismissing.
                            if (!isLichengorbaoguo.equals("baoguo")) {
                                return;
                            }
                            glideRequest.load(image).centerCrop().into(ivDeliveryimage);
                            String haoyou = jsonObject1.getString("haoyou");
                            String baoguo = jsonObject1.getString("baoguo");

                            JSONArray jsonArray = new JSONArray(haoyou);
                            JSONArray jsonArray1 = new JSONArray(baoguo);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                BaoguofriendBean baoguofriendBean = new BaoguofriendBean();
                                baoguofriendBean.name = jsonObject2.getString("name");
                                baoguofriendBean.icon = jsonObject2.getString("icon");
                                baoguofriendBean.uid = jsonObject2.getString("uid");
                                baoguofriendBeanArrayList.add(baoguofriendBean);
                            }
                            // Same size-based friends podium as licheng mode: one, two or three
                            // friends fill slots in index order 0 to ...12b, 1 to ...1b, 2 to
                            // ...13b, and more than three leaves the podium untouched.
                            if (baoguofriendBeanArrayList.size() == 1) {
                                glideRequest.load(R.drawable.deliverythirdicon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13b);//第三
                                if (baoguofriendBeanArrayList.get(0).icon.equals("")) {
                                    glideRequest.load(R.drawable.deliverysecend)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                } else {
                                    glideRequest.load(baoguofriendBeanArrayList.get(0).icon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                }
                                glideRequest.load(R.drawable.deliveryfirsticon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1b);
                                tvDeliveryb1.setText("暂无");
                                if (baoguofriendBeanArrayList.get(0).name.equals("")) {
                                    tvDeliveryb2.setText("用户暂无昵称");
                                } else {
                                    tvDeliveryb2.setText(baoguofriendBeanArrayList.get(0).name);
                                }
                                tvDeliveryb3.setText("暂无");
                            } else if (baoguofriendBeanArrayList.size() == 2) {
                                glideRequest.load(R.drawable.deliverythirdicon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13b);//第三
                                if (baoguofriendBeanArrayList.get(0).icon.equals("")) {
                                    glideRequest.load(R.drawable.deliverysecend)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                } else {
                                    glideRequest.load(baoguofriendBeanArrayList.get(0).icon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                }
                                if (baoguofriendBeanArrayList.get(1).icon.equals("")) {
                                    glideRequest.load(R.drawable.deliveryfirsticon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1b);
                                } else {
                                    glideRequest.load(baoguofriendBeanArrayList.get(1).icon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1b);
                                }
                                if (baoguofriendBeanArrayList.get(1).name.equals("")) {
                                    tvDeliveryb1.setText("用户暂无昵称");
                                } else {
                                    tvDeliveryb1.setText(baoguofriendBeanArrayList.get(1).name);
                                }
                                if (baoguofriendBeanArrayList.get(0).name.equals("")) {
                                    tvDeliveryb2.setText("用户暂无昵称");
                                } else {
                                    tvDeliveryb2.setText(baoguofriendBeanArrayList.get(0).name);
                                }
                                tvDeliveryb3.setText("暂无");
                            } else if (baoguofriendBeanArrayList.size() == 3) {
                                if (baoguofriendBeanArrayList.get(2).icon.equals("")) {
                                    glideRequest.load(R.drawable.deliverythirdicon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13b);//第三
                                } else {
                                    glideRequest.load(baoguofriendBeanArrayList.get(2).icon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13b);
                                }
                                if (baoguofriendBeanArrayList.get(0).icon.equals("")) {
                                    glideRequest.load(R.drawable.deliverysecend)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                } else {
                                    glideRequest.load(baoguofriendBeanArrayList.get(0).icon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                }
                                if (baoguofriendBeanArrayList.get(1).icon.equals("")) {
                                    glideRequest.load(R.drawable.deliveryfirsticon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1b);
                                } else {
                                    glideRequest.load(baoguofriendBeanArrayList.get(1).icon)
                                            .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1b);
                                }
                                if (baoguofriendBeanArrayList.get(1).name.equals("")) {
                                    tvDeliveryb1.setText("用户暂无昵称");
                                } else {
                                    tvDeliveryb1.setText(baoguofriendBeanArrayList.get(1).name);
                                }
                                if (baoguofriendBeanArrayList.get(0).name.equals("")) {
                                    tvDeliveryb2.setText("用户暂无昵称");
                                } else {
                                    tvDeliveryb2.setText(baoguofriendBeanArrayList.get(0).name);
                                }
                                if (baoguofriendBeanArrayList.get(2).name.equals("")) {
                                    tvDeliveryb3.setText("用户暂无昵称");
                                } else {
                                    tvDeliveryb3.setText(baoguofriendBeanArrayList.get(2).name);
                                }
                            } else if (baoguofriendBeanArrayList.size() == 0) {
                                tvDeliveryb3.setText("用户暂无昵称");
                                tvDeliveryb2.setText("用户暂无昵称");
                                tvDeliveryb1.setText("用户暂无昵称");

                                glideRequest.load(R.drawable.deliveryfirsticon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1b);
                                glideRequest.load(R.drawable.deliverysecend)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12b);
                                glideRequest.load(R.drawable.deliverythirdicon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13b);
                            }
                            // The baoguo array feeds the overall podium and the list that the
                            // overall-slot taps read in this mode.
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray1.get(j);
                                BaoguobaoguoBean baoguobaoguoBean = new BaoguobaoguoBean();
                                baoguobaoguoBean.icon = jsonObject2.getString("icon");
                                baoguobaoguoBean.name = jsonObject2.getString("name");
                                baoguobaoguoBean.uid = jsonObject2.getString("uid");
                                baoguobaoguoBeanArrayList.add(baoguobaoguoBean);
                            }

                            // As in licheng mode, this requires at least three overall entries,
                            // and a shorter array stops midway through the catch.
                            if (baoguobaoguoBeanArrayList.get(1).name.equals("")) {
                                tvDelivery1.setText("用户暂无昵称");
                            } else {
                                tvDelivery1.setText(baoguobaoguoBeanArrayList.get(1).name);
                            }

                            if (baoguobaoguoBeanArrayList.get(0).name.equals("")) {
                                tvDelivery2.setText("用户暂无昵称");
                            } else {
                                tvDelivery2.setText(baoguobaoguoBeanArrayList.get(0).name);
                            }

                            if (baoguobaoguoBeanArrayList.get(2).name.equals("")) {
                                tvDelivery3.setText("用户暂无昵称");
                            } else {
                                tvDelivery3.setText(baoguobaoguoBeanArrayList.get(2).name);
                            }

                            if (baoguobaoguoBeanArrayList.get(2).icon.equals("")) {
                                glideRequest.load(R.drawable.deliverythirdicon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13);//第三
                            } else {
                                glideRequest.load(baoguobaoguoBeanArrayList.get(2).icon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13);
                            }

                            if (baoguobaoguoBeanArrayList.get(0).icon.equals("")) {
                                glideRequest.load(R.drawable.deliverysecend)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12);
                            } else {
                                glideRequest.load(baoguobaoguoBeanArrayList.get(0).icon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12);
                            }

                            if (baoguobaoguoBeanArrayList.get(1).icon.equals("")) {
                                glideRequest.load(R.drawable.deliveryfirsticon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1);
                            } else {
                                glideRequest.load(baoguobaoguoBeanArrayList.get(1).icon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1);
                            }

                            loadingDialog.dismiss();

                        } catch (JSONException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Loads the company ranking. There is only one list and no friends data, and the request and
     * dialog handling are the same as in the other two modes.
     */
    public void companylist(String uid) {
        companyBeanArrayList = new ArrayList<>();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(DeliveryActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        //外部点击取消
        loadingDialog.setCancelable(true);
        //设置可以通过返回键取消
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());//timestamp接口创建的时间戳
        BaseUtils.getMD5(timestamp + Constant.MD5STRING);//接口创建的token
        BaseUtils.getMyUUID(this);//唯一标识
        String url = Constant.URL + "Api/Bangdan/companylist";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp", timestamp)//时间戳
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))//密钥
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.getString("success");
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            String image = jsonObject1.getString("image");
                            // Returns early if the user has left company mode, before the banner
                            // or podium change.
                            if (!isLichengorbaoguo.equals("gongsi")) {
                                return;
                            }
                            glideRequest.load(image).centerCrop().into(ivDeliveryimage);
                            String haoyou = jsonObject1.getString("companys");

                            JSONArray jsonArray = new JSONArray(haoyou);

                            // Company entries need name and icon only; no uid is read.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                CompanyBean companyBean = new CompanyBean();
                                companyBean.name = jsonObject2.getString("name");
                                companyBean.icon = jsonObject2.getString("icon");
                                companyBeanArrayList.add(companyBean);
                            }

                            // Company names are shown as given, without the no-nickname fallback
                            // used in the other modes. An empty name shows as blank text. Fewer
                            // than three companies throws here and is caught.
                            tvDelivery1.setText(companyBeanArrayList.get(1).name);
                            tvDelivery2.setText(companyBeanArrayList.get(0).name);
                            tvDelivery3.setText(companyBeanArrayList.get(2).name);

                            if (companyBeanArrayList.get(2).icon.equals("")) {
                                glideRequest.load(R.drawable.deliverythirdicon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13);//第三
                            } else {
                                glideRequest.load(companyBeanArrayList.get(2).icon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon13);
                            }

                            if (companyBeanArrayList.get(0).icon.equals("")) {
                                glideRequest.load(R.drawable.deliverysecend)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12);
                            } else {
                                glideRequest.load(companyBeanArrayList.get(0).icon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon12);
                            }

                            if (companyBeanArrayList.get(1).icon.equals("")) {
                                glideRequest.load(R.drawable.deliveryfirsticon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1);
                            } else {
                                glideRequest.load(companyBeanArrayList.get(1).icon)
                                        .transform(new GlideCircleTransform(DeliveryActivity.this)).into(ivDeliveryicon1);
                            }

                            loadingDialog.dismiss();

                        } catch (JSONException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Loads the friend list shown under the podium. It uses no loading dialog and builds results
     * in a separate list that replaces friendBeanArrayList only on success, so a failed or pending
     * request leaves the current list and adapter in place.
     */
    public void friendlist(String uid) {
        final ArrayList<FriendBean> newFriendBeanArrayList = new ArrayList<>();
        String timestamp = String.valueOf(System.currentTimeMillis());//timestamp接口创建的时间戳
        BaseUtils.getMD5(timestamp + Constant.MD5STRING);//接口创建的token
        BaseUtils.getMyUUID(this);//唯一标识
        String url = Constant.URL + "Api/Bangdan/friendlist";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp", timestamp)//时间戳
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))//密钥
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored, and the list keeps its previous contents and
                    // visibility.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Unlike the ranking calls, this one reads success and requires the
                            // exact string "1" before touching any state.
                            String success = jsonObject.getString("success");
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            String friendlist = jsonObject1.getString("friendlist");
                            JSONArray jsonArray = new JSONArray(friendlist);
                            // The friendlist array is parsed before this check, so a missing or
                            // malformed array throws even when success is not "1".
                            if (success.equals("1")) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                    FriendBean friendBean = new FriendBean();
                                    friendBean.icon = jsonObject2.getString("icon");
                                    friendBean.name = jsonObject2.getString("name");
                                    friendBean.uid = jsonObject2.getString("uid");
                                    newFriendBeanArrayList.add(friendBean);
                                }
                                // The field is swapped only after the array parses fully, so a
                                // JSONException partway through leaves the old list intact.
                                friendBeanArrayList = newFriendBeanArrayList;
                                // A new adapter is created on every non-empty result rather than
                                // updating the old one. The empty case only toggles visibility and
                                // leaves the previous adapter attached to the hidden list.
                                if (friendBeanArrayList.size() != 0) {
                                    lvSearchexpresshistory.setVisibility(View.VISIBLE);
                                    tvDeliverybottom.setVisibility(View.GONE);
                                    tvDeliverybottom2.setVisibility(View.GONE);
                                    friendAdapter = new FriendAdapter(DeliveryActivity.this, friendBeanArrayList);
                                    lvSearchexpresshistory.setAdapter(friendAdapter);
                                } else {
                                    lvSearchexpresshistory.setVisibility(View.GONE);
                                    tvDeliverybottom.setVisibility(View.VISIBLE);
                                    tvDeliverybottom2.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reloads the friend list after the import screen finishes with result code 20, whatever the
     * request code; other result codes change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 20) {
            friendlist(getSharedPreferences("login", MODE_PRIVATE).getString("uid", ""));
        }
    }
}
