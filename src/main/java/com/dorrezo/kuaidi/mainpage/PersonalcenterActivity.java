/*
 * Shows the personal-center screen, choosing between a logged-out and a logged-in panel from the
 * uid kept in the "login" shared preferences. When logged in, it fetches the profile from the
 * server. onResume repeats this check and request each time the screen becomes visible. The
 * response fills the name, phone and avatar views, caches the profile in fields and writes the
 * name and phone back to preferences. onClick handles every bound click: it sends the user to the
 * matching screen, and for several entries it redirects to LoginActivity while no uid is stored.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.ShareDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalcenterActivity extends BaseActivity {

    /**
     * Glide request manager tied to this activity. info's response uses it to load the avatar, so
     * it must be assigned in doMainJob before any profile response arrives.
     */
    private RequestManager glideRequest;
    /**
     * Refers to the loading dialog made by the latest info call. The callbacks dismiss the dialog
     * captured from their own call, not whatever this field holds when they run.
     */
    private LoadingDialog loadingDialog;

    @Bind(R.id.ivPersonalcenterbackground)
    ImageView ivPersonalcenterbackground;
    @Bind(R.id.ivPersonalback)
    ImageView ivPersonalback;
    @Bind(R.id.ivPersonaloptions)
    ImageView ivPersonaloptions;
    @Bind(R.id.rlPersonaltitle)
    RelativeLayout rlPersonaltitle;
    @Bind(R.id.ivPersonalicon)
    ImageView ivPersonalicon;
    @Bind(R.id.tvPersonloginstatus)
    TextView tvPersonloginstatus;
    @Bind(R.id.tvPersonlogin)
    TextView tvPersonlogin;
    @Bind(R.id.rlPersonalnologin)
    RelativeLayout rlPersonalnologin;
    @Bind(R.id.ivPersonaliconlogin)
    ImageView ivPersonaliconlogin;
    @Bind(R.id.ivPersonlogin)
    ImageView ivPersonlogin;
    @Bind(R.id.rlPersonalislogin)
    RelativeLayout rlPersonalislogin;
    @Bind(R.id.ivPersonalintegral)
    ImageView ivPersonalintegral;
    @Bind(R.id.tvPersonalintegral)
    TextView tvPersonalintegral;
    @Bind(R.id.llPersonalintegral)
    LinearLayout llPersonalintegral;
    @Bind(R.id.ivPersonalevaluation)
    ImageView ivPersonalevaluation;
    @Bind(R.id.tvPersonalevaluation)
    TextView tvPersonalevaluation;
    @Bind(R.id.llPersonalevaluation)
    LinearLayout llPersonalevaluation;
    @Bind(R.id.ivPersonalnews)
    ImageView ivPersonalnews;
    @Bind(R.id.tvPersonalnews)
    TextView tvPersonalnews;
    @Bind(R.id.llPersonalnews)
    LinearLayout llPersonalnews;
    @Bind(R.id.ivPersonalbrowinghistory)
    ImageView ivPersonalbrowinghistory;
    @Bind(R.id.tvPersonalbrowinghistory)
    TextView tvPersonalbrowinghistory;
    @Bind(R.id.llPersonalbrowsinghistory)
    LinearLayout llPersonalbrowsinghistory;
    @Bind(R.id.rlPersonalmain)
    RelativeLayout rlPersonalmain;
    @Bind(R.id.ivPersonalfeedback)
    ImageView ivPersonalfeedback;
    @Bind(R.id.tvPersonalfeedback)
    TextView tvPersonalfeedback;
    @Bind(R.id.llPersonalfeedback)
    LinearLayout llPersonalfeedback;
    @Bind(R.id.ivPersonalaboutus)
    ImageView ivPersonalaboutus;
    @Bind(R.id.tvPersonalaboutus)
    TextView tvPersonalaboutus;
    @Bind(R.id.llPersonalaboutus)
    LinearLayout llPersonalaboutus;
    @Bind(R.id.viewLine10)
    View viewLine10;
    @Bind(R.id.viewLine11)
    View viewLine11;
    @Bind(R.id.viewLine12)
    View viewLine12;
    @Bind(R.id.viewLine9)
    View viewLine9;
    @Bind(R.id.tvPersonalcentername)
    TextView tvPersonalcentername;
    @Bind(R.id.tvPersonalcenterphone)
    TextView tvPersonalcenterphone;
    @Bind(R.id.llPersonaldownload)
    LinearLayout llPersonaldownload;
    @Bind(R.id.ivPersonalmycollection)
    ImageView ivPersonalmycollection;
    @Bind(R.id.tvPersonalmycollection)
    TextView tvPersonalmycollection;
    @Bind(R.id.llPersonalmycollection)
    LinearLayout llPersonalmycollection;
    @Bind(R.id.ivPersonaladdress)
    ImageView ivPersonaladdress;
    @Bind(R.id.tvPersonaladdress)
    TextView tvPersonaladdress;
    @Bind(R.id.llPersonaladdress)
    LinearLayout llPersonaladdress;
    /**
     * Profile values from the last successful info response; they are null until one arrives. The
     * three profile entries pass them to PersonalinfoActivity as extras.
     */
    private String phone;
    private String nickname;
    private String age;
    private String sex;
    private String avatar;
    /**
     * Replaced by a new dialog on each tap of the download row.
     */
    private ShareDialog shareDialog;

    @Override
    public int setLayoutId() {
        // The layout reported to the base class; every id bound below must exist in it.
        return R.layout.personalcenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding happens once super.onCreate has returned. Any bound id still missing from the
        // content at this point makes bind throw, so this call must stay after whatever sets the
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        // Assigned here rather than in onCreate; info's callback relies on it being non-null.
        glideRequest = Glide.with(this);
        // rlEncyclopedia is not among the bound fields, so it is looked up directly. Tapping it
        // closes the screen, as the back arrow does.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background view comes from the binding in onCreate, so this call must not run before
        // it.
        initBackground(ivPersonalcenterbackground);

        // The check runs on every return to the screen, for example after LoginActivity or
        // PersonalinfoActivity closes, so login or logout done there is reflected at once.
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // A missing uid and an empty one are treated alike, because getString returns the ""
        // default when the key is absent.
        if (mySharedPreferences.getString("uid", "").equals("")) {
            rlPersonalnologin.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden panel's space in the layout, unlike GONE.
            rlPersonalislogin.setVisibility(View.INVISIBLE);
        } else {
            rlPersonalnologin.setVisibility(View.INVISIBLE);
            rlPersonalislogin.setVisibility(View.VISIBLE);
            // A logged-in resume always starts a new request and shows a new loading dialog, even
            // if the profile was fetched moments ago.
            info(mySharedPreferences.getString("uid",""));
        }
    }

    /**
     * These are the same ids the binder gives listeners, and each has a case in the switch below;
     * an id added here also needs a case.
     */
    @OnClick({R.id.ivPersonalback, R.id.ivPersonaloptions, R.id.rlPersonalislogin, R.id.rlPersonalnologin, R.id.ivPersonaliconlogin, R.id.ivPersonlogin, R.id.llPersonalintegral, R.id.ivPersonalintegral, R.id.tvPersonalintegral, R.id.ivPersonalevaluation, R.id.tvPersonalevaluation, R.id.llPersonalevaluation, R.id.ivPersonalnews, R.id.tvPersonalnews, R.id.llPersonalnews, R.id.llPersonalbrowsinghistory, R.id.llPersonaldownload, R.id.ivPersonalfeedback, R.id.tvPersonalfeedback, R.id.llPersonalfeedback, R.id.llPersonalaboutus, R.id.tvPersonlogin, R.id.ivPersonalmycollection, R.id.tvPersonalmycollection, R.id.llPersonalmycollection, R.id.ivPersonaladdress, R.id.tvPersonaladdress, R.id.llPersonaladdress})
    public void onClick(View view) {
        // Cases fall into three kinds: plain navigation (back, options, login, news, feedback,
        // about us), login-gated entries, and the download row, which opens a share dialog in
        // place.
        switch (view.getId()) {

            case R.id.ivPersonalback:
                // Closes only this activity; the logged-in state in preferences is untouched.
                finish();
                break;
            case R.id.ivPersonaloptions:
                Intent ivPersonaloptions = new Intent();
                ivPersonaloptions.setClass(this, PersonaloptionsActivity.class);
                startActivity(ivPersonaloptions);
                break;
            // The logged-out panel and the login label open the same screen with the same slide-in
            // transition.
            case R.id.rlPersonalnologin:
                Intent rlPersonalnologin = new Intent();
                rlPersonalnologin.setClass(this, LoginActivity.class);
                startActivity(rlPersonalnologin);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.tvPersonlogin:
                Intent tvPersonlogin = new Intent();
                tvPersonlogin.setClass(this, LoginActivity.class);
                startActivity(tvPersonlogin);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            // The three profile entries pass the cached fields. Before a profile response
            // succeeds, each extra is null, and PersonalinfoActivity receives null for all five
            // keys.
            case R.id.rlPersonalislogin:
                Intent rlPersonalislogin = new Intent();
                rlPersonalislogin.setClass(this, PersonalinfoActivity.class);
                rlPersonalislogin.putExtra("phone", phone);
                rlPersonalislogin.putExtra("sex", sex);
                rlPersonalislogin.putExtra("age", age);
                rlPersonalislogin.putExtra("nickname", nickname);
                rlPersonalislogin.putExtra("avatar", avatar);
                startActivity(rlPersonalislogin);
                break;
            case R.id.ivPersonaliconlogin:
                Intent ivPersonaliconlogin = new Intent();
                ivPersonaliconlogin.setClass(this, PersonalinfoActivity.class);
                ivPersonaliconlogin.putExtra("phone", phone);
                ivPersonaliconlogin.putExtra("sex", sex);
                ivPersonaliconlogin.putExtra("age", age);
                ivPersonaliconlogin.putExtra("nickname", nickname);
                ivPersonaliconlogin.putExtra("avatar", avatar);
                startActivity(ivPersonaliconlogin);
                break;
            case R.id.ivPersonlogin:
                Intent ivPersonlogin = new Intent();
                ivPersonlogin.setClass(this, PersonalinfoActivity.class);
                ivPersonlogin.putExtra("phone", phone);
                ivPersonlogin.putExtra("sex", sex);
                ivPersonlogin.putExtra("age", age);
                ivPersonlogin.putExtra("nickname", nickname);
                ivPersonlogin.putExtra("avatar", avatar);
                startActivity(ivPersonlogin);
                break;
            // Points, evaluation, collection, address and browsing history read the uid again at
            // tap time instead of trusting the panel chosen in onResume. With no uid, each opens
            // LoginActivity with the slide transition instead of its own screen.
            case R.id.llPersonalintegral:
                SharedPreferences mySharedPreferences12 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences12.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivPersonalintegral = new Intent();
                    // The three points-entry ids all lead to SubscriptionmanagementActivity once a
                    // uid is stored.
                    ivPersonalintegral.setClass(this, SubscriptionmanagementActivity.class);
                    startActivity(ivPersonalintegral);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
                break;

            case R.id.ivPersonalintegral:
                SharedPreferences mySharedPreferences3 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences3.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivPersonalintegral = new Intent();
                    ivPersonalintegral.setClass(this, SubscriptionmanagementActivity.class);
                    startActivity(ivPersonalintegral);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
                break;

            case R.id.tvPersonalintegral:
                SharedPreferences mySharedPreferences11 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences11.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivPersonalintegral = new Intent();
                    ivPersonalintegral.setClass(this, SubscriptionmanagementActivity.class);
                    startActivity(ivPersonalintegral);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
                break;
            case R.id.llPersonalevaluation:
                SharedPreferences mySharedPreferences2 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences2.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivPersonalevaluation = new Intent();
                    ivPersonalevaluation.setClass(this, MyevaluationActivity.class);
                    startActivity(ivPersonalevaluation);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
                break;
            case R.id.llPersonalmycollection:
                SharedPreferences mySharedPreferences9 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences9.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    // Unlike the other gated entries, collection does not override the transition
                    // when logged in, so the platform's default animation plays.
                    collection.setClass(this, MycollectionActivity.class);
                    startActivity(collection);
                }
                break;
            case R.id.ivPersonalmycollection:
                SharedPreferences mySharedPreferences7 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences7.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    collection.setClass(this, MycollectionActivity.class);
                    startActivity(collection);
                }
                break;
            case R.id.tvPersonalmycollection:
                SharedPreferences mySharedPreferences8 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences8.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    collection.setClass(this, MycollectionActivity.class);
                    startActivity(collection);
                }
                break;
            case R.id.llPersonaladdress:
                SharedPreferences mySharedPreferences5 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences5.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    // The three address ids open AddressActivity with the slide transition.
                    collection.setClass(this, AddressActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
                break;
            case R.id.ivPersonaladdress:
                SharedPreferences mySharedPreferences10 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences10.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    collection.setClass(this, AddressActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
                break;
            case R.id.tvPersonaladdress:
                SharedPreferences mySharedPreferences4 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences4.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    collection.setClass(this, AddressActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
                break;
            case R.id.ivPersonalevaluation:
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivPersonalevaluation = new Intent();
                    ivPersonalevaluation.setClass(this, MyevaluationActivity.class);
                    startActivity(ivPersonalevaluation);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
                break;
            case R.id.tvPersonalevaluation:
                SharedPreferences mySharedPreferences1 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences1.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivPersonalevaluation = new Intent();
                    ivPersonalevaluation.setClass(this, MyevaluationActivity.class);
                    startActivity(ivPersonalevaluation);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
                break;
            // The news ids open WallpagerActivity without any login check.
            case R.id.llPersonalnews:
                Intent ivPersonalfeedback3 = new Intent();
                ivPersonalfeedback3.setClass(this, WallpagerActivity.class);
                startActivity(ivPersonalfeedback3);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.ivPersonalnews:
                Intent ivPersonalfeedback1 = new Intent();
                ivPersonalfeedback1.setClass(this, WallpagerActivity.class);
                startActivity(ivPersonalfeedback1);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;

            case R.id.tvPersonalnews:
                Intent ivPersonalfeedback2 = new Intent();
                ivPersonalfeedback2.setClass(this, WallpagerActivity.class);
                startActivity(ivPersonalfeedback2);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.llPersonalbrowsinghistory:
                SharedPreferences mySharedPreferences6 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences6.getString("uid", "").equals("")) {
                    Intent tvPersonlogin2 = new Intent();
                    tvPersonlogin2.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent llPersonalbrowsinghistory = new Intent();
                    // Browsing history leads to RecycleActivity, and only its container row is
                    // clickable.
                    llPersonalbrowsinghistory.setClass(this, RecycleActivity.class);
                    startActivity(llPersonalbrowsinghistory);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
                break;
            // Feedback is available whether or not a uid is stored.
            case R.id.llPersonalfeedback:
                Intent llPersonalfeedback = new Intent();
                llPersonalfeedback.setClass(this, FeedbackActivity.class);
                startActivity(llPersonalfeedback);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.ivPersonalfeedback:
                Intent ivPersonalfeedback = new Intent();
                ivPersonalfeedback.setClass(this, FeedbackActivity.class);
                startActivity(ivPersonalfeedback);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.tvPersonalfeedback:
                Intent tvPersonalfeedback = new Intent();
                tvPersonalfeedback.setClass(this, FeedbackActivity.class);
                startActivity(tvPersonalfeedback);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.llPersonaldownload:
                // A new dialog is built on every tap with a fixed link, title and description.
                // onCreateView and setUiBeforShow are called before show, the same order info uses
                // for the loading dialog.
                shareDialog = new ShareDialog(this, "http://m.courier-app.example/down.html", "快递网APP", "实时跟踪快件动态，与全国百万快递员直接联系，一键导入电商订单，查寄快递就是这么简单。马上下载试用吧");
                shareDialog.onCreateView();
                shareDialog.setUiBeforShow();
                // Tapping outside or pressing back closes the share dialog.
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setCancelable(true);
                shareDialog.show();
                break;
            case R.id.llPersonalaboutus:
                Intent llPersonalaboutus = new Intent();
                // About us opens without a transition override.
                llPersonalaboutus.setClass(this,AboutusActivity.class);
                startActivity(llPersonalaboutus);
                break;
        }
    }
    /**
     * Posts the uid to the user-info endpoint and fills the logged-in panel from the reply. It
     * shows a cancelable loading dialog first and dismisses it on error, on a parsed reply and on
     * a JSON failure. Each call makes its own dialog and request, so overlapping calls each close
     * their own dialog.
     */
    public void info(String uid) {
        // The callbacks close this captured reference, so a later call replacing loadingDialog
        // cannot leave an earlier dialog open.
        final LoadingDialog dialog = new LoadingDialog(this);
        loadingDialog = dialog;
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        // The user can close the dialog by tapping outside it; the request keeps running and its
        // reply is still applied.
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        // The timestamp is the current time in decimal milliseconds. The token is the MD5 of that
        // same string followed by Constant.MD5STRING, so the two parameters must be built from one
        // value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        final String url = Constant.URL + "Api/User/newinfo";
        // Besides uid, the request carries a per-install client id and the JPush registration id
        // of this device.
        OkHttpUtils.post().url(url).addParams("timestamp", timestamp).addParams("token", BaseUtils.getMD5(timestamp + Constant .MD5STRING)).addParams("client_id", BaseUtils.getMyUUID(this)).addParams("uid", uid).addParams("registration_id", JPushInterface.getRegistrationID(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error only the dialog closes. The views and cached fields keep
                // whatever a previous reply set.
                dialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString returns the result value as JSON text whether the server sends a
                    // nested object or a JSON-encoded string, and the next line parses that text
                    // again.
                    String result = jsonObject.getString("result");
                    JSONObject jsonObject1 = new JSONObject(result);
                    String newPhone = jsonObject1.getString("phone");
                    String newSex = jsonObject1.getString("sex");
                    String newAge = jsonObject1.getString("age");
                    String newNickname = jsonObject1.getString("nickname");
                    String newAvatar = jsonObject1.getString("avatar");
                    // The phone label is set before the cached fields are replaced, reading the
                    // phone directly from the reply with a fixed prefix.
                    tvPersonalcenterphone.setText("手机号: " + jsonObject1.getString("phone"));
                    Log.e("avatar", jsonObject1.getString("avatar"));
                    // An empty avatar shows the bundled placeholder; otherwise the avatar string
                    // is loaded as an image address. Both go through the circular transform into
                    // the logged-in icon.
                    if (jsonObject1.getString("avatar").equals("")) {
                        glideRequest.load(R.drawable.nologin).transform(new GlideCircleTransform(PersonalcenterActivity.this)).into(ivPersonaliconlogin);
                    } else {
                        glideRequest.load(jsonObject1.getString("avatar")).transform(new GlideCircleTransform(PersonalcenterActivity.this)).into(ivPersonaliconlogin);
                    }
                    // A missing key throws JSONException before the screen is touched, because
                    // all keys are read above first.
                    phone = newPhone;
                    sex = newSex;
                    age = newAge;
                    nickname = newNickname;
                    avatar = newAvatar;
                    SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                    // Android's org.json getString turns a JSON null into the text "null". That
                    // case shows a masked phone instead: the first three digits, five asterisks
                    // and the last three, so 12345678901 becomes 123*****901.
                    if (nickname.equals("null")) {
                        tvPersonalcentername.setText(phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3, phone.length()));
                        // The masked form is also saved as the nickname, so the "login"
                        // preferences hold the same text as the label.
                        editor.putString("nickname", phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3, phone.length()));
                    }else {
                        tvPersonalcentername.setText(jsonObject1.getString("nickname"));
                        // The real nickname is shown and stored unchanged.
                        editor.putString("nickname", nickname);
                    }
                    editor.putString("phone", phone);
                    // commit writes synchronously, before the dialog is dismissed.
                    editor.commit();
                    dialog.dismiss();
                } catch (JSONException e) {
                    // Malformed JSON or a missing key ends up here. The dialog is closed, and the
                    // views and fields keep their previous values.
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        });
    }
}
