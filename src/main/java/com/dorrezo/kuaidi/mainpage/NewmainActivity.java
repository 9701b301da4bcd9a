/*
 * Builds a sliding-menu home screen from three inflated layouts and wires each entry to another
 * activity; most entries first check for a stored uid in the "login" preferences. It applies a day
 * or night look kept as "isday" and starts looping decorative animations. On each resume it scans
 * the clipboard for a courier-number-like string, refreshes the signed-in or signed-out UI, and
 * loads profile and mileage from the server. Permission results gate several features: code 2
 * gates camera scanning, 122 the brand page, and 123 and 124 the splash-image download and startup
 * requests. The "login" and "first_pref" preferences are the state shared between these paths and
 * other screens.
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.nineoldandroids.animation.Animator;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.FileCallBack;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.animation.Techniques;
import com.dorrezo.kuaidi.utils.animation.YoYo;
import com.dorrezo.kuaidi.utils.viewutils.SimpleScannerActivity;
import com.dorrezo.kuaidi.utils.slidingmenuqq.BinarySlidingMenu;
import com.dorrezo.kuaidi.utils.viewutils.ClipboardDialog;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.ShareDialog;
import com.dorrezo.kuaidi.utils.viewutils.UpdatelogDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The View.OnClickListener implementation is the empty onClick below; every view wired in
 * doMainJob gets its own anonymous listener instead.
 */
public class NewmainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-visible so the generated ViewBinder in the same package can assign it; doMainJob
     * also reassigns it with findViewById.
     */
    @Bind(R.id.mRoot)
    BinarySlidingMenu mRoot;

    private ImageView iv2, ivLeftbutton;
    private View leftMenu, mainMenu, rightMenu;

    /**
     * Fetched again from the system service on every call to get(), so this field only holds the
     * last lookup.
     */
    private ClipboardManager clipboard = null;
    private ImageView ivRightbutton1;
    private ShareDialog shareDialog;
    private ImageView ivRightbutton2, ivNewmainonline, ivNewmaintimecheck, ivNewmainpinpai;
    private ImageView ivMainicon;
    private TextView tvMainnumber;
    private TextView tvMainlogin;
    private TextView tvMainregister;
    private ImageView ivOne;
    private TextView tvOne;
    private ImageView ivTwo;
    private TextView tvTwo;
    private ImageView ivThree;
    private TextView tvThree;
    private ImageView ivFour;
    private TextView tvFour;
    private ImageView ivFive;
    private TextView tvFive;
    private ImageView ivSix;
    private TextView tvSix;
    private ImageView ivSeven;
    private TextView tvSeven;
    private ImageView ivEight;
    private TextView tvEight;
    private ImageView ivNine;
    private TextView tvNine;
    private ImageView ivTen;
    private TextView tvTen;
    private ImageView ivEleven;
    private TextView tvEleven;
    private TextView tvMileage;
    private RelativeLayout rlMileagedetails;
    private TextView etSearchcouriernumber;
    private RelativeLayout rlSearch;
    private ImageView ivSearchcouriernumbericon2;
    private ImageView ivSearchcouriernumbericon;

    private RelativeLayout rlRotate;
    /**
     * Installed version name read in doMainJob; updateLog compares it with the server version, and
     * it stays null if the package lookup fails.
     */
    private String versionName;
    private ImageView ivNewmaindelivery2;
    private RelativeLayout rlNewmaindelivery;
    private ImageView ivNewmainbackground;
    private ImageView ivNewmainonbackground;
    private ImageView ivView;
    private ImageView ivNewmainstars;
    private ImageView ivNewmainlunzi;//轮子
    private LoadingDialog loadingDialog;
    private ImageView ivWindup, ivWinddown;
    /**
     * Handle returned by YoYo for the wheel rotation, set inside the runnable posted at the end of
     * doMainJob.
     */
    private YoYo.YoYoString yoyo;
    private LinearLayout llMainlogin;
    private LinearLayout llNewmainhaoping;
    private LinearLayout llNewmainkuaiditousu;
    /**
     * Created in doMainJob and used by onResume and both info callbacks, so doMainJob must run
     * before any of them.
     */
    private RequestManager glideRequest;
    /**
     * Becomes true once an info response has been parsed; while false, a failed info request falls
     * back to the placeholder avatar.
     */
    private boolean isLoaded;
    /**
     * This field and the next four are filled from the last info response and passed as extras to
     * PersonalinfoActivity; they stay null until a response arrives.
     */
    private String phone;
    private String sex;
    private String age;
    private String nickname;
    private String avatar;
    /**
     * Registered for action "aaa" in doMainJob and unregistered in onDestroy, so both calls must
     * stay paired.
     */
    private testreceiver testreceiver;
    private ImageView rlRoot1;
    private ClipboardDialog clipboardDialog;
    private UpdatelogDialog updatelogDialog;
    private LayoutInflater inflater;

    /**
     * Hides the title bar and returns the layout id to the base activity.
     */
    @Override
    public int setLayoutId() {
        // requestWindowFeature only takes effect before the content view is added, so it is called
        // while the layout id is being supplied, not later in setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.newmain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated ViewBinder, which looks up the required mRoot view and fails if the
        // layout lacks it.
        ButterKnife.bind(this);

    }

    @Override
    protected void doMainJob() {
        // Does all one-time setup: version lookup, receiver registration, the first permission
        // check, menu inflation, every click listener, the initial theme and the looping
        // animations.
        super.doMainJob();
        String pkName = getPackageName();
        try {
            // The version name is needed later by updateLog; if the package lookup throws,
            // versionName stays null.
            versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //注册广播
        testreceiver = new testreceiver();
        // Any broadcast with action "aaa" makes testreceiver re-read the red-dot flag and swap the
        // right-hand icons.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("aaa");
        registerReceiver(testreceiver, intentFilter);

        //欢迎页图片更新
        SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(NewmainActivity.this
                , Manifest.permission.READ_PHONE_STATE);
        // Only READ_PHONE_STATE is checked, but storage is requested with it; the work in the else
        // branch is repeated from the code-123 result handler once the grant arrives.
        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(NewmainActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        } else {
            // With the permission already held, check for a newer version and refresh the splash
            // image now instead of waiting for a permission result.
            updateLog();
            // The target file is Constant.PATH joined with the stored picname; with no stored name
            // the default "" is used.
            File file = new File(Constant.PATH, preferences.getString("picname", ""));
            if (file.exists()) {
                //这里下载新图片
                if (!preferences.getBoolean("isdownloadcomplete", false)
                        || !preferences.getString("picname", "").equals(file.getName())) {
                    downloadFile(SplashActivity.urll);
                }
            } else if (!SplashActivity.urll.equals("")) {
                downloadFile(SplashActivity.urll);
            }
        }

        // One Glide request manager tied to this activity, reused for every avatar load below.
        glideRequest = Glide.with(this);

        inflater = LayoutInflater.from(this);

        // These three layouts become the children of the sliding menu; rightMenu inflates the same
        // layout as leftMenu but is a separate view tree.
        leftMenu = inflater.inflate(R.layout.newmain_left, null);
        mainMenu = inflater.inflate(R.layout.newmain_main, null);
        rightMenu = inflater.inflate(R.layout.newmain_left, null);
        ivWindup = (ImageView) mainMenu.findViewById(R.id.ivWindup);//风
        ivWinddown = (ImageView) mainMenu.findViewById(R.id.ivWinddown);//风
        // Looked up on the activity's own content view rather than in mainMenu, so this view comes
        // from the newmain layout.
        ivNewmaindelivery2 = (ImageView) findViewById(R.id.ivNewmaindelivery2);
        rlRoot1 = (ImageView) mainMenu.findViewById(R.id.rlRoot1);
        tvMileage = (TextView) mainMenu.findViewById(R.id.tvMileage);
        etSearchcouriernumber = (TextView) mainMenu.findViewById(R.id.etSearchcouriernumber);
        rlMileagedetails = (RelativeLayout) mainMenu.findViewById(R.id.rlMileagedetails);
        // Mileage details: signed-out users go to login, signed-in users go to MyexpressActivity
        // with "expressoryuyue" set.
        rlMileagedetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences5 = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                // The signed-in check used throughout: an empty "uid" in the "login" preferences
                // means no user, so the tap is redirected to LoginActivity with the menu slide
                // transition.
                if (mySharedPreferences5.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {

                    Intent myexpress = new Intent();
                    myexpress.setClass(NewmainActivity.this, MyexpressActivity.class);
                    myexpress.putExtra("expressoryuyue", true);
                    startActivity(myexpress);

                }
            }
        });
        rlRotate = (RelativeLayout) mainMenu.findViewById(R.id.rlRotate);
        // The rotating mileage badge opens PackagemilesActivity for the stored uid, or login when
        // no uid is stored.
        rlRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences55 = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences55.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent tvMileagedetails = new Intent();
                    tvMileagedetails.setClass(NewmainActivity.this, PackagemilesActivity.class);
                    tvMileagedetails.putExtra("uid", mySharedPreferences55.getString("uid", ""));
                    startActivity(tvMileagedetails);
                }
            }
        });

        // "FIRST" defaults to true, so only the very first run after install takes the first
        // branch.
        SharedPreferences setting = getSharedPreferences("login", Activity.MODE_PRIVATE);
        Boolean user_first = setting.getBoolean("FIRST", true);
        if (user_first) {//第一次
            // On first run the delivery button is hidden behind the full-screen hint image.
            ivNewmaindelivery2.setVisibility(View.GONE);
            // The flag is committed before the hint is shown, so even if the app closes now the
            // hint is not shown again.
            setting.edit().putBoolean("FIRST", false).commit();
            rlRoot1.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.newmain_tishi).into(rlRoot1);
        } else {
            ivNewmaindelivery2.setVisibility(View.VISIBLE);
            rlRoot1.setVisibility(View.GONE);
        }
        // Tapping the hint dismisses it and restores the delivery button it was covering.
        rlRoot1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlRoot1.setVisibility(View.GONE);
                ivNewmaindelivery2.setVisibility(View.VISIBLE);
            }
        });


        // From here on, views come from the left menu layout: the avatar, number, login row and
        // the eleven numbered entries.
        ivMainicon = (ImageView) leftMenu.findViewById(R.id.ivMainicon);
        tvMainnumber = (TextView) leftMenu.findViewById(R.id.tvMainnumber);
        llMainlogin = (LinearLayout) leftMenu.findViewById(R.id.llMainlogin);
        llNewmainhaoping = (LinearLayout) leftMenu.findViewById(R.id.llNewmainhaoping);
        llNewmainkuaiditousu = (LinearLayout) leftMenu.findViewById(R.id.llNewmainkuaiditousu);
        // Complaint entry: gated on the stored uid, then opens KuaiditousuActivity with the same
        // slide transition as the other menu entries.
        llNewmainkuaiditousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences mySharedPreferences5 = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences5.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {

                    Intent myexpress = new Intent();
                    myexpress.setClass(NewmainActivity.this, KuaiditousuActivity.class);
                    myexpress.putExtra("expressoryuyue", true);
                    startActivity(myexpress);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });
        llNewmainhaoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String mAddress = "com.dorrezo.kuaidi";
                    if (!TextUtils.isEmpty(mAddress)) {
                        Uri uri = Uri.parse("market://details?id=" + mAddress);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The target store package is left empty, so setPackage is skipped and the
                        // system picks any app that handles the market URI.
                        String pkg = "";    // 应用市场包名
                        if (!TextUtils.isEmpty(pkg)) {
                            intent.setPackage(pkg);
                        }
                        // FLAG_ACTIVITY_NEW_TASK makes the store page open in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(NewmainActivity.this, "暂无可用的市场", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivOne = (ImageView) leftMenu.findViewById(R.id.ivOne);
        tvOne = (TextView) leftMenu.findViewById(R.id.tvOne);
        // Entry one, icon: signed-in users reach MyexpressActivity with "expressoryuyue" set to
        // true.
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {

                    Intent myexpress = new Intent();
                    myexpress.setClass(NewmainActivity.this, MyexpressActivity.class);
                    myexpress.putExtra("expressoryuyue", true);
                    startActivity(myexpress);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });
        // Entry one, label: same target as the icon, but this intent does not carry the
        // "expressoryuyue" extra.
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {

                    Intent myexpress = new Intent();
                    myexpress.setClass(NewmainActivity.this, MyexpressActivity.class);
                    startActivity(myexpress);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });

        ivTwo = (ImageView) leftMenu.findViewById(R.id.ivTwo);
        tvTwo = (TextView) leftMenu.findViewById(R.id.tvTwo);
        // Entry two, icon: login gate, then AddressActivity.
        ivTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {

                    Intent collection = new Intent();
                    collection.setClass(NewmainActivity.this, AddressActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });
        // Entry two, label: same gate and target as its icon.
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    collection.setClass(NewmainActivity.this, AddressActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });

        ivThree = (ImageView) leftMenu.findViewById(R.id.ivThree);
        tvThree = (TextView) leftMenu.findViewById(R.id.tvThree);
        // Entry three, icon: login gate, then SubscriptionmanagementActivity.
        ivThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {

                    Intent collection = new Intent();
                    collection.setClass(NewmainActivity.this, SubscriptionmanagementActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });
        // Entry three, label: mirrors the icon's handler.
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    collection.setClass(NewmainActivity.this, SubscriptionmanagementActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });

        ivFour = (ImageView) leftMenu.findViewById(R.id.ivFour);
        tvFour = (TextView) leftMenu.findViewById(R.id.tvFour);
        // Entry four, icon: login gate, then RecycleActivity.
        ivFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    collection.setClass(NewmainActivity.this, RecycleActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });
        // Entry four, label: mirrors the icon's handler.
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    collection.setClass(NewmainActivity.this, RecycleActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });

        ivFive = (ImageView) leftMenu.findViewById(R.id.ivFive);
        tvFive = (TextView) leftMenu.findViewById(R.id.tvFive);
        // Entry five, icon: login gate, then MycollectionActivity.
        ivFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    collection.setClass(NewmainActivity.this, MycollectionActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);

                }
            }
        });
        // Entry five, label: mirrors the icon's handler.
        tvFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    collection.setClass(NewmainActivity.this, MycollectionActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });

        ivSix = (ImageView) leftMenu.findViewById(R.id.ivSix);
        tvSix = (TextView) leftMenu.findViewById(R.id.tvSix);
        // Entry six, icon: login gate, then EncyclopediaoflifeActivity.
        ivSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    collection.setClass(NewmainActivity.this, EncyclopediaoflifeActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });
        // Entry six, label: mirrors the icon's handler.
        tvSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent collection = new Intent();
                    collection.setClass(NewmainActivity.this, EncyclopediaoflifeActivity.class);
                    startActivity(collection);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }

            }
        });
        ivSeven = (ImageView) leftMenu.findViewById(R.id.ivSeven);
        tvSeven = (TextView) leftMenu.findViewById(R.id.tvSeven);
        // Feedback opens without the login gate, from both the icon and the label.
        ivSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent collection = new Intent();
                collection.setClass(NewmainActivity.this, FeedbackActivity.class);
                startActivity(collection);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        tvSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent collection = new Intent();
                collection.setClass(NewmainActivity.this, FeedbackActivity.class);
                startActivity(collection);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        ivEight = (ImageView) leftMenu.findViewById(R.id.ivEight);
        tvEight = (TextView) leftMenu.findViewById(R.id.tvEight);
        // Each tap builds a new ShareDialog with a fixed link, title and description. It then
        // calls onCreateView and setUiBeforShow before show, the same order the clipboard and
        // update dialogs use here.
        ivEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog = new ShareDialog(NewmainActivity.this, "http://m.sudatong.example/down.html", "速达通APP", "实时跟踪快件动态，与全国百万快递员直接联系，一键导入电商订单，查寄快递就是这么简单。马上下载试用吧");
                shareDialog.onCreateView();
                shareDialog.setUiBeforShow();
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setCancelable(true);
                shareDialog.show();
            }
        });
        // The label builds the identical share dialog.
        tvEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog = new ShareDialog(NewmainActivity.this, "http://m.sudatong.example/down.html", "速达通APP", "实时跟踪快件动态，与全国百万快递员直接联系，一键导入电商订单，查寄快递就是这么简单。马上下载试用吧");
                shareDialog.onCreateView();
                shareDialog.setUiBeforShow();
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setCancelable(true);
                shareDialog.show();
            }
        });

        ivNine = (ImageView) leftMenu.findViewById(R.id.ivNine);
        tvNine = (TextView) leftMenu.findViewById(R.id.tvNine);
        // About opens without a login gate, from both the icon and the label.
        ivNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent llPersonalaboutus = new Intent();
                llPersonalaboutus.setClass(NewmainActivity.this,
                        AboutusActivity.class);
                startActivity(llPersonalaboutus);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        tvNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent llPersonalaboutus = new Intent();
                llPersonalaboutus.setClass(NewmainActivity.this,
                        AboutusActivity.class);
                startActivity(llPersonalaboutus);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });

        ivTen = (ImageView) leftMenu.findViewById(R.id.ivTen);
        tvTen = (TextView) leftMenu.findViewById(R.id.tvTen);
        // Settings open PersonaloptionsActivity without a login gate, from both the icon and the
        // label.
        ivTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ivPersonaloptions = new Intent();
                ivPersonaloptions.setClass(NewmainActivity.this,
                        PersonaloptionsActivity.class);
                startActivity(ivPersonaloptions);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        tvTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ivPersonaloptions = new Intent();
                ivPersonaloptions.setClass(NewmainActivity.this,
                        PersonaloptionsActivity.class);
                startActivity(ivPersonaloptions);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        ivEleven = (ImageView) leftMenu.findViewById(R.id.ivEleven);
        tvEleven = (TextView) leftMenu.findViewById(R.id.tvEleven);

        // Day/night toggle. The stored "isday" value chooses which look to apply, and the opposite
        // value is then saved, so each tap flips between "0" and "1".
        ivEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences5 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                // Any value other than "0" means the dark look is showing. This branch applies the
                // white resource set and labels the button with the other mode's name.
                if (!mySharedPreferences5.getString("isday", "0").equals("0")) {
                    ivEleven.setBackgroundResource(R.drawable.newmain_yue);
                    tvEleven.setText("夜间");
                    ivNewmaindelivery2.setBackgroundResource(R.drawable.deliveryloginwhite);
                    ivNewmainbackground.setBackgroundResource(R.drawable.bj1white);
                    ivNewmainonbackground.setBackgroundResource(R.drawable.bj3white);
                    ivView.setBackgroundResource(R.drawable.new_whitecar);
                    ivNewmainlunzi.setBackgroundResource(R.drawable.new_lunziwhite);
                    rlSearch.setBackgroundResource(R.drawable.newmainsearchbackground);
                    etSearchcouriernumber.setHintTextColor(ContextCompat.getColor(NewmainActivity.this, R.color.color666666));
                    ivSearchcouriernumbericon.setBackgroundResource(R.drawable.newmain_taowhite);
                    ivSearchcouriernumbericon2.setBackgroundResource(R.drawable.newmain_saowhite);
                    mRoot.setBackgroundResource(R.drawable.cebianbgwhite);
                    // iv2, ivView, the background images and ivNewmainstars are assigned later in
                    // doMainJob; clicks only arrive after it returns, so they are set by the time
                    // this runs.
                    Glide.with(NewmainActivity.this).load(R.drawable.newmain_centerwhite).into(iv2);
                    ivNewmainstars.setVisibility(View.GONE);
                    // apply writes asynchronously, but the in-memory preferences update at once,
                    // so a quick second tap already sees the new value.
                    SharedPreferences.Editor editor = mySharedPreferences5.edit();
                    editor.putString("isday", "0");
                    editor.apply();
                } else {
                    ivEleven.setBackgroundResource(R.drawable.newmain_ri);
                    tvEleven.setText("日间");
                    ivNewmaindelivery2.setBackgroundResource(R.drawable.deliverylogin);
                    ivNewmainbackground.setBackgroundResource(R.drawable.bj1);
                    ivNewmainonbackground.setBackgroundResource(R.drawable.bj3);
                    ivView.setBackgroundResource(R.drawable.new_nightcar);
                    ivNewmainlunzi.setBackgroundResource(R.drawable.new_lunzi);
                    rlSearch.setBackgroundResource(R.drawable.mainpageeditbackground);
                    etSearchcouriernumber.setHintTextColor(ContextCompat.getColor(NewmainActivity.this, R.color.white));
                    ivSearchcouriernumbericon.setBackgroundResource(R.drawable.newmain_tao);
                    ivSearchcouriernumbericon2.setBackgroundResource(R.drawable.newmain_sao);
                    mRoot.setBackgroundResource(R.drawable.cebianbg);
                    Glide.with(NewmainActivity.this).load(R.drawable.newmain_center).into(iv2);
                    Glide.with(NewmainActivity.this).load(R.drawable.new_star).into(ivNewmainstars);
                    ivNewmainstars.setVisibility(View.VISIBLE);
                    // The wind images belong to the white look only and are hidden whenever the
                    // dark look is applied.
                    ivWindup.setVisibility(View.GONE);//风
                    ivWinddown.setVisibility(View.GONE);//风
                    SharedPreferences.Editor editor = mySharedPreferences5.edit();
                    editor.putString("isday", "1");
                    editor.apply();
                }
            }
        });

        // The label toggles exactly like the icon, reading and writing the same "isday" key, so
        // the two never disagree.
        tvEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences5 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (!mySharedPreferences5.getString("isday", "0").equals("0")) {
                    ivEleven.setBackgroundResource(R.drawable.newmain_yue);
                    tvEleven.setText("夜间");
                    ivNewmaindelivery2.setBackgroundResource(R.drawable.deliveryloginwhite);
                    ivNewmainbackground.setBackgroundResource(R.drawable.bj1white);
                    ivNewmainonbackground.setBackgroundResource(R.drawable.bj3white);
                    ivView.setBackgroundResource(R.drawable.new_whitecar);
                    ivNewmainlunzi.setBackgroundResource(R.drawable.new_lunziwhite);
                    rlSearch.setBackgroundResource(R.drawable.newmainsearchbackground);
                    etSearchcouriernumber.setHintTextColor(ContextCompat.getColor(NewmainActivity.this, R.color.color666666));
                    ivSearchcouriernumbericon.setBackgroundResource(R.drawable.newmain_taowhite);
                    ivSearchcouriernumbericon2.setBackgroundResource(R.drawable.newmain_saowhite);
                    mRoot.setBackgroundResource(R.drawable.cebianbgwhite);
                    Glide.with(NewmainActivity.this).load(R.drawable.newmain_centerwhite).into(iv2);
                    ivNewmainstars.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = mySharedPreferences5.edit();
                    editor.putString("isday", "0");
                    editor.apply();
                } else {
                    ivEleven.setBackgroundResource(R.drawable.newmain_ri);
                    tvEleven.setText("日间");
                    ivNewmaindelivery2.setBackgroundResource(R.drawable.deliverylogin);
                    ivNewmainbackground.setBackgroundResource(R.drawable.bj1);
                    ivNewmainonbackground.setBackgroundResource(R.drawable.bj3);
                    ivView.setBackgroundResource(R.drawable.new_nightcar);
                    ivNewmainlunzi.setBackgroundResource(R.drawable.new_lunzi);
                    rlSearch.setBackgroundResource(R.drawable.mainpageeditbackground);
                    etSearchcouriernumber.setHintTextColor(ContextCompat.getColor(NewmainActivity.this, R.color.white));
                    ivSearchcouriernumbericon.setBackgroundResource(R.drawable.newmain_tao);
                    ivSearchcouriernumbericon2.setBackgroundResource(R.drawable.newmain_sao);
                    mRoot.setBackgroundResource(R.drawable.cebianbg);
                    Glide.with(NewmainActivity.this).load(R.drawable.newmain_center).into(iv2);
                    Glide.with(NewmainActivity.this).load(R.drawable.new_star).into(ivNewmainstars);
                    ivNewmainstars.setVisibility(View.VISIBLE);
                    ivWindup.setVisibility(View.GONE);//风
                    ivWinddown.setVisibility(View.GONE);//风
                    SharedPreferences.Editor editor = mySharedPreferences5.edit();
                    editor.putString("isday", "1");
                    editor.apply();
                }
            }
        });

        // Login and register shortcuts are shown only while signed out; onResume switches their
        // visibility.
        tvMainlogin = (TextView) leftMenu.findViewById(R.id.tvMainlogin);
        tvMainlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tvPersonlogin = new Intent();
                tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                startActivity(tvPersonlogin);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        tvMainregister = (TextView) leftMenu.findViewById(R.id.tvMainregister);
        tvMainregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tvPersonlogin = new Intent();
                tvPersonlogin.setClass(NewmainActivity.this, RegisterActivity.class);
                startActivity(tvPersonlogin);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });

        // Found directly from the content view, so mRoot is set here whether or not the
        // ButterKnife bind has run yet.
        mRoot = (BinarySlidingMenu) findViewById(R.id.mRoot);

        // The main-screen scenery views: car, stars, background layers and wheel. The theme code
        // and the animations below both need them.
        ivView = (ImageView) mainMenu.findViewById(R.id.ivView);//车
        ivNewmainstars = (ImageView) mainMenu.findViewById(R.id.ivNewmainstars);//星星
        ivNewmainbackground = (ImageView) mainMenu.findViewById(R.id.ivNewmainbackground);
        ivNewmainlunzi = (ImageView) mainMenu.findViewById(R.id.ivNewmainlunzi);//轮子
        ivNewmainonbackground = (ImageView) mainMenu.findViewById(R.id.ivNewmainonbackground);
        // Delivery button: login gate, then DeliveryActivity with the stored uid passed as "uid".
        ivNewmaindelivery2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences56 = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences56.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent tvMileagedetails = new Intent();
                    tvMileagedetails.setClass(NewmainActivity.this, DeliveryActivity.class);
                    tvMileagedetails.putExtra("uid", mySharedPreferences56.getString("uid", ""));
                    startActivity(tvMileagedetails);
                }
            }
        });
        // The container around the delivery button repeats the same action, so a tap on its
        // padding also opens DeliveryActivity.
        rlNewmaindelivery = (RelativeLayout) findViewById(R.id.rlNewmaindelivery);
        rlNewmaindelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences56 = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences56.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent tvMileagedetails = new Intent();
                    tvMileagedetails.setClass(NewmainActivity.this, DeliveryActivity.class);
                    tvMileagedetails.putExtra("uid", mySharedPreferences56.getString("uid", ""));
                    startActivity(tvMileagedetails);
                }
            }
        });
        // Returning false leaves the touch unconsumed, so the click listener above still fires.
        rlNewmaindelivery.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        ivSearchcouriernumbericon2 = (ImageView) mainMenu.findViewById(R.id.ivSearchcouriernumbericon2);
        // Scan icon: asks for the camera permission through MPermissions with code 2, so the grant
        // or denial returns to the annotated methods through the generated proxy.
        ivSearchcouriernumbericon2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MPermissions.requestPermissions(NewmainActivity.this, 2, Manifest.permission.CAMERA);
            }
        });

        ivSearchcouriernumbericon = (ImageView) mainMenu.findViewById(R.id.ivSearchcouriernumbericon);
        // Import icon: signed-out users go to login with "daoru" set to 2; signed-in users open
        // OrderimportActivity.
        ivSearchcouriernumbericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    tvPersonlogin.putExtra("daoru", 2);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent in2 = new Intent();
                    in2.setClass(NewmainActivity.this, OrderimportActivity.class);
                    startActivity(in2);
                }
            }
        });

        rlSearch = (RelativeLayout) mainMenu.findViewById(R.id.rlSearch);
        // The search bar opens SearchexpressActivity with empty "text"; scanned numbers reach the
        // same activity through onActivityResult.
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inSearch = new Intent();
                inSearch.setClass(NewmainActivity.this, SearchexpressActivity.class);
                inSearch.putExtra("text", "");
                startActivity(inSearch);
            }
        });
        // Two right-hand icons share one spot; onResume and testreceiver keep exactly one visible
        // based on "isRedvisiable". Both open MynewsActivity after the login gate.
        ivRightbutton1 = (ImageView) mainMenu.findViewById(R.id.ivRightbutton1);
        ivRightbutton2 = (ImageView) mainMenu.findViewById(R.id.ivRightbutton2);
        ivRightbutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivMainmenu2 = new Intent();
                    ivMainmenu2.setClass(NewmainActivity.this, MynewsActivity.class);
                    startActivity(ivMainmenu2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });
        ivRightbutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivMainmenu2 = new Intent();
                    ivMainmenu2.setClass(NewmainActivity.this, MynewsActivity.class);
                    startActivity(ivMainmenu2);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                }
            }
        });
        ivNewmainonline = (ImageView) mainMenu.findViewById(R.id.ivNewmainonline);
        // Online order and price inquiry open their activities directly, without a login gate.
        ivNewmainonline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ivMycollection = new Intent();
                ivMycollection.setClass(NewmainActivity.this,
                        OnlineorderActivity.class);
                startActivity(ivMycollection);
            }
        });
        ivNewmaintimecheck = (ImageView) mainMenu.findViewById(R.id.ivNewmaintimecheck);
        ivNewmaintimecheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent ivChecktime = new Intent();
                ivChecktime.setClass(NewmainActivity.this,
                        PriceinquiryActivity.class);
                startActivity(ivChecktime);

            }
        });
        ivNewmainpinpai = (ImageView) mainMenu.findViewById(R.id.ivNewmainpinpai);
        // Brand page: if coarse location is already granted it opens PinpaiActivity now; otherwise
        // it asks with code 122 and opens the page from the permission result.
        ivNewmainpinpai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkCallPhonePermission = ContextCompat.checkSelfPermission(NewmainActivity.this
                        , Manifest.permission.ACCESS_COARSE_LOCATION);
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NewmainActivity.this,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 122);
                } else {
                    Intent ivChecktime = new Intent();
                    ivChecktime.setClass(NewmainActivity.this,
                            PinpaiActivity.class);
                    startActivity(ivChecktime);
                }
            }
        });
        // iv2 is the centre image whose drawable changes with the theme; ivLeftbutton opens the
        // menu and also shows the avatar.
        iv2 = (ImageView) mainMenu.findViewById(R.id.iv2);
        ivLeftbutton = (ImageView) mainMenu.findViewById(R.id.ivLeftbutton);

        // Applies the stored look once at startup. Default "0" gives the white set, matching the
        // toggle branch that stores "0".
        if (getSharedPreferences("login", MODE_PRIVATE).getString("isday", "0").equals("0")) {
            ivEleven.setBackgroundResource(R.drawable.newmain_yue);
            tvEleven.setText("夜间");
            ivNewmaindelivery2.setBackgroundResource(R.drawable.deliveryloginwhite);
            ivNewmainbackground.setBackgroundResource(R.drawable.bj1white);
            ivNewmainonbackground.setBackgroundResource(R.drawable.bj3white);
            ivView.setBackgroundResource(R.drawable.new_whitecar);
            ivNewmainlunzi.setBackgroundResource(R.drawable.new_lunziwhite);
            rlSearch.setBackgroundResource(R.drawable.newmainsearchbackground);
            etSearchcouriernumber.setHintTextColor(ContextCompat.getColor(this, R.color.color666666));
            ivSearchcouriernumbericon.setBackgroundResource(R.drawable.newmain_taowhite);
            ivSearchcouriernumbericon2.setBackgroundResource(R.drawable.newmain_saowhite);
            mRoot.setBackgroundResource(R.drawable.cebianbgwhite);
            Glide.with(NewmainActivity.this).load(R.drawable.newmain_centerwhite).into(iv2);
            ivNewmainstars.setVisibility(View.GONE);
            // Only the white look shows the wind images, and only this startup path animates them.
            ivWindup.setVisibility(View.VISIBLE);//风
            ivWinddown.setVisibility(View.VISIBLE);//风
            // Posting to the view defers the animation to the message queue 50 ms after setup,
            // once the views are in the hierarchy.
            ivWindup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The upper wind image slides out to the left over 10 seconds with ease-in-out
                    // timing; every listener callback is empty.
                    YoYo.with(Techniques.SlideOutLeft)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                            .interpolate(new AccelerateDecelerateInterpolator())
                            .duration(10000)
                            .playOn(ivWindup);
                }
            }, 50);
            // The lower wind image starts 500 ms after setup and takes 20 seconds, so the two wind
            // images drift apart.
            ivWinddown.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YoYo.with(Techniques.SlideOutLeft)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                            .interpolate(new AccelerateDecelerateInterpolator())
                            .duration(20000)
                            .playOn(ivWinddown);

                }
            }, 500);

        } else {
            // The dark look at startup: the same resources as the toggle's dark branch, with stars
            // visible and wind hidden.
            ivEleven.setBackgroundResource(R.drawable.newmain_ri);
            tvEleven.setText("日间");
            ivNewmaindelivery2.setBackgroundResource(R.drawable.deliverylogin);
            ivNewmainbackground.setBackgroundResource(R.drawable.bj1);
            ivNewmainonbackground.setBackgroundResource(R.drawable.bj3);
            ivView.setBackgroundResource(R.drawable.new_nightcar);
            ivNewmainlunzi.setBackgroundResource(R.drawable.new_lunzi);
            rlSearch.setBackgroundResource(R.drawable.mainpageeditbackground);
            etSearchcouriernumber.setHintTextColor(ContextCompat.getColor(this, R.color.white));
            ivSearchcouriernumbericon.setBackgroundResource(R.drawable.newmain_tao);
            ivSearchcouriernumbericon2.setBackgroundResource(R.drawable.newmain_sao);
            mRoot.setBackgroundResource(R.drawable.cebianbg);
            Glide.with(NewmainActivity.this).load(R.drawable.newmain_center).into(iv2);
            Glide.with(NewmainActivity.this).load(R.drawable.new_star).into(ivNewmainstars);
            ivNewmainstars.setVisibility(View.VISIBLE);
            ivWindup.setVisibility(View.GONE);//风
            ivWinddown.setVisibility(View.GONE);//风
        }
        // Avatar in the left menu: signed-in users open PersonalinfoActivity with the cached
        // profile fields as extras.
        ivMainicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                        .MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(NewmainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent rlPersonalislogin = new Intent();
                    rlPersonalislogin.setClass(NewmainActivity.this,
                            PersonalinfoActivity.class);
                    // These extras are null until an info response has filled the fields.
                    rlPersonalislogin.putExtra("phone", phone);
                    rlPersonalislogin.putExtra("sex", sex);
                    rlPersonalislogin.putExtra("age", age);
                    rlPersonalislogin.putExtra("nickname", nickname);
                    rlPersonalislogin.putExtra("avatar", avatar);
                    startActivity(rlPersonalislogin);
                }
            }
        });
        // The left button opens the menu through the sliding menu's own scroll method.
        ivLeftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRoot.scrollLeftMenu();
            }
        });

        //监听滑动菜单的打开和关闭
        mRoot.setOnMenuOpenListener(new BinarySlidingMenu.OnMenuOpenListener() {
            @Override
            public void onMenuOpen(boolean isOpen, int flag) {
                // While the menu is open, the menu button and the delivery entry are hidden so
                // they do not float over it, and closing shows them again.
                if (isOpen) {
                    ivLeftbutton.setVisibility(View.GONE);
                    rlNewmaindelivery.setVisibility(View.GONE);
                } else {
                    ivLeftbutton.setVisibility(View.VISIBLE);
                    rlNewmaindelivery.setVisibility(View.VISIBLE);
                }
            }
        });

        // The three children are added in left, main, right order after all their views and
        // listeners are set up.
        mRoot.addView(leftMenu);
        mRoot.addView(mainMenu);
        mRoot.addView(rightMenu);

        // The car slides out to the left over 20 seconds, starting 50 ms after setup.
        ivView.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.SlideOutLeft)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        })
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .duration(20000)
                        .playOn(ivView);
            }
        }, 50);
        // The stars flash over 2 seconds; this runs in both looks, although the stars are hidden
        // in the white one.
        ivNewmainstars.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.Flash)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        })
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .duration(2000)
                        .playOn(ivNewmainstars);
            }
        }, 50);
        // The wheel uses a linear RotateOut over 8 seconds, and the returned handle is kept in
        // yoyo.
        ivNewmainlunzi.postDelayed(new Runnable() {
            @Override
            public void run() {
                yoyo = YoYo.with(Techniques.RotateOut)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                // Only cancel and repeat of the wheel animation are logged; start
                                // and end do nothing.
                                Log.e("3", "3");
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                                Log.e("4", "4");
                            }
                        })
                        .interpolate(new LinearInterpolator())
                        .duration(8000)
                        .playOn(ivNewmainlunzi);
            }
        }, 50);
    }

    /**
     * Reached through the proxy when the code-2 camera request is granted. Opens the scanner for
     * result with request code 1, which onActivityResult checks.
     */
    @PermissionGrant(2)
    public void requestSdcardSuccess() {
        Intent in = new Intent();
        in.setClass(NewmainActivity.this, SimpleScannerActivity.class);
        startActivityForResult(in, 1);
    }

    /**
     * Reached through the proxy when the code-2 camera request is denied; it only shows a toast
     * and starts no scanner.
     */
    @PermissionDenied(2)
    public void requestSdcardFailed() {
        Toast.makeText(NewmainActivity.this, "没有相机权限访问", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Loads the profile for uid and updates the avatar, the displayed name and the cached fields,
     * and stores nickname and phone in "login".
     */
    public void info(String uid) {
        // The token is the MD5 of this timestamp joined with Constant.MD5STRING, so the timestamp
        // and token sent together must come from the same value.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final String url = Constant.URL + "Api/User/newinfo";
        // Besides uid it also sends the JPush registration id and the client id from BaseUtils.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(NewmainActivity.this))
                .addParams("uid", uid)
                .addParams("registration_id", JPushInterface.getRegistrationID(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failure only shows the placeholder when nothing has loaded yet, so an
                        // avatar from an earlier success stays on screen.
                        if (!isLoaded) {
                            glideRequest.load(R.drawable.nologin).transform(new GlideCircleTransform(NewmainActivity.this)).into(ivLeftbutton);
                            glideRequest.load(R.drawable.nologin).transform(new GlideCircleTransform(NewmainActivity.this)).into(ivMainicon);
                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The "result" field holds a JSON object that is read as a string and
                            // parsed a second time.
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            Log.e("avatar", jsonObject1.getString("avatar"));
                            // An empty avatar URL shows the placeholder drawable; any other value
                            // is loaded as a URL. Both avatar views get the same circle transform.
                            if (jsonObject1.getString("avatar").equals("")) {
                                glideRequest.load(R.drawable.nologin).transform(new GlideCircleTransform(NewmainActivity.this)).into(ivLeftbutton);
                                glideRequest.load(R.drawable.nologin).transform(new GlideCircleTransform(NewmainActivity.this)).into(ivMainicon);
                            } else {

                                glideRequest.load(jsonObject1.getString("avatar")).transform(new GlideCircleTransform(NewmainActivity.this)).into(ivLeftbutton);
                                glideRequest.load(jsonObject1.getString("avatar")).transform(new GlideCircleTransform(NewmainActivity.this)).into(ivMainicon);
                            }
                            // isLoaded is set before the remaining fields are read, so it is true
                            // even if a later getString throws.
                            isLoaded = true;
                            phone = jsonObject1.getString("phone");
                            sex = jsonObject1.getString("sex");
                            age = jsonObject1.getString("age");
                            nickname = jsonObject1.getString("nickname");
                            avatar = jsonObject1.getString("avatar");
                            SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                                    .MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySharedPreferences.edit();
                            // org.json returns the text "null" for a JSON null, so this branch
                            // covers a profile with no nickname.
                            if (nickname.equals("null")) {
                                // Shows the first three and last three characters of the phone
                                // around five stars; for example "12345678901" becomes
                                // "123*****901".
                                tvMainnumber.setText(phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3, phone.length()));
                                editor.putString("nickname", phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3, phone.length()));
                            } else {
                                tvMainnumber.setText(jsonObject1.getString("nickname"));
                                editor.putString("nickname", nickname);
                            }
                            editor.putString("phone", phone);
                            // commit writes synchronously on the callback thread, so other screens
                            // reading "login" see the nickname and phone at once.
                            editor.commit();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 122, 123 and 124 come from direct ActivityCompat requests; any other code,
        // including the MPermissions code 2, goes to the default branch.
        switch (requestCode) {
            // Location result for the brand page: either grant result opens PinpaiActivity, and an
            // empty result opens nothing.
            case 122:
                if (grantResults.length == 0) break;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent ivChecktime = new Intent();
                    ivChecktime.setClass(NewmainActivity.this,
                            PinpaiActivity.class);
                    startActivity(ivChecktime);
                } else {

                    Intent ivChecktime = new Intent();
                    ivChecktime.setClass(NewmainActivity.this,
                            PinpaiActivity.class);
                    startActivity(ivChecktime);
                }
                break;
            // Result of the READ_PHONE_STATE request made from doMainJob or onResume.
            case 123:
                //读手机权限
                SharedPreferences mySharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
                if (grantResults.length == 0) break;//onResume 再次请求时系统返回空结果，等待第一次请求的结果
                // grantResults[0] belongs to READ_PHONE_STATE, the first permission in both
                // requests, so the storage result is not checked here.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Repeats the splash-image rule from doMainJob: re-download an existing file
                    // if it is incomplete, or download when no file exists and a URL is known.
                    SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
                    File file = new File(Constant.PATH, preferences.getString("picname", ""));
                    if (file.exists()) {
                        //这里下载新图片
                        if (!preferences.getBoolean("isdownloadcomplete", false)
                                || !preferences.getString("picname", "").equals(file.getName())) {
                            downloadFile(SplashActivity.urll);
                        }
                    } else if (!SplashActivity.urll.equals("")) {
                        downloadFile(SplashActivity.urll);
                    }

                    // After a grant, the profile is requested with the stored uid, which may be
                    // empty.
                    info(mySharedPreferences.getString("uid", ""));
                    String uid = mySharedPreferences.getString("uid", "");
                    // Mileage is fetched only for a signed-in user; otherwise it shows 0.
                    if (mySharedPreferences.getString("uid", "").equals("")) {
                        tvMileage.setText("0");
                    } else {
                        getParcelmileage(uid);
                    }
                    // The update check that doMainJob skipped while the permission was missing
                    // runs here.
                    updateLog();
                } else {
                    Toast.makeText(NewmainActivity.this, "暂无权限!", Toast.LENGTH_SHORT).show();
                }
                break;
            // A grant starts the splash-image download from SplashActivity.urll.
            case 124:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile(SplashActivity.urll);
                }
                break;
            // MPermissions dispatches the result through the generated proxy, which reaches
            // requestSdcardSuccess or requestSdcardFailed for code 2; the base class is then told
            // as well.
            default:
                MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        // After the base resume, get() checks the clipboard on every return to this screen. The
        // stored uid then picks the signed-out or signed-in layout of the left menu.
        super.onResume();
        get();
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                .MODE_PRIVATE);
        // Signed out: placeholder avatars, the login and register links visible, and the number
        // hidden.
        if (mySharedPreferences.getString("uid", "").equals("")) {
            glideRequest.load(R.drawable.nologin).transform(new GlideCircleTransform(NewmainActivity.this)).into(ivLeftbutton);
            glideRequest.load(R.drawable.nologin).transform(new GlideCircleTransform(NewmainActivity.this)).into(ivMainicon);
            tvMainnumber.setVisibility(View.INVISIBLE);
            llMainlogin.setVisibility(View.VISIBLE);
            tvMainlogin.setVisibility(View.VISIBLE);
            tvMainregister.setVisibility(View.VISIBLE);
            String uid = mySharedPreferences.getString("uid", "");
            // uid is empty on this branch, so the mileage is set to 0.
            if (mySharedPreferences.getString("uid", "").equals("")) {
                tvMileage.setText("0");
            } else {
                getParcelmileage(uid);
            }
        } else {
            // Signed in: the number is shown and the login links are hidden.
            tvMainnumber.setVisibility(View.VISIBLE);
            llMainlogin.setVisibility(View.INVISIBLE);
            tvMainlogin.setVisibility(View.INVISIBLE);
            tvMainregister.setVisibility(View.INVISIBLE);
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(NewmainActivity.this
                    , Manifest.permission.READ_PHONE_STATE);
            // Without READ_PHONE_STATE the request is repeated with code 123, and its result
            // handler then loads the profile and mileage.
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(NewmainActivity.this,
                        new String[]{Manifest.permission.READ_PHONE_STATE}, 123);
            } else {
                // With the permission held, mileage and profile are fetched for the stored uid.
                String uid = mySharedPreferences.getString("uid", "");
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    tvMileage.setText("0");
                } else {
                    getParcelmileage(uid);
                    info(mySharedPreferences.getString("uid", ""));
                }
            }
        }
        // Only the exact value "visiable" shows the second icon; any other value, including the
        // default "", shows the first.
        if (mySharedPreferences.getString("isRedvisiable", "").equals("visiable")) {
            ivRightbutton1.setVisibility(View.INVISIBLE);
            ivRightbutton2.setVisibility(View.VISIBLE);
        } else {
            ivRightbutton2.setVisibility(View.INVISIBLE);
            ivRightbutton1.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in doMainJob.
        unregisterReceiver(testreceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scanner result, request code 1 with result code 2, is handled. The scanned text
        // in "getContents" opens the search screen.
        if (requestCode == 1 && resultCode == 2) {
            String expressNumber = data.getStringExtra("getContents");
            Intent inSearch = new Intent();
            inSearch.setClass(NewmainActivity.this, SearchexpressActivity.class);
            inSearch.putExtra("text", expressNumber);
            // "isSaomiao" is passed on from the scanner, defaulting to 1 when the scanner did not
            // set it.
            inSearch.putExtra("isSaomiao", (data.getIntExtra("isSaomiao", 1)));
            startActivity(inSearch);
        }
    }

    //获取包裹里程
    public void getParcelmileage(String uid) {
        // Fetches the parcel mileage for uid with the same timestamp and token scheme as info, and
        // writes it into tvMileage.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final String url = Constant.URL + "Api/Baoguolicheng/getCount";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The message depends on whether the exception text equals
                        // Constant.NETEXCEPTION; any other error gets the generic retry toast.
                        if (e.toString().equals(Constant.NETEXCEPTION)) {
                            Toast.makeText(NewmainActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(NewmainActivity.this, "请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a "success" of "1" changes the text. An empty "result" shows 0,
                            // and a "licheng" of null leaves the previous value.
                            if (jsonObject.getString("success").equals("1")) {
                                if (jsonObject.getString("result").equals("")) {
                                    tvMileage.setText("0");
                                } else {
                                    String result = jsonObject.getString("result");
                                    JSONObject jsonObject1 = new JSONObject(result);
                                    if (!jsonObject1.getString("licheng").equals("null")) {
                                        tvMileage.setText(jsonObject1.getString("licheng"));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads the primary clip and acts on its first item according to its MIME type: plain text, an
     * intent or a URI list.
     */
    private void get() {
        //获取剪切板管理器
        clipboard = (ClipboardManager) this
                .getSystemService(CLIPBOARD_SERVICE);
        //判断剪切版中是否包含这个东西
        if (clipboard.hasPrimaryClip()) {
            //判断类型
            if (clipboard.getPrimaryClipDescription().
                    hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ///返回剪切板中的数据，不用判断了，根据上面的类型来返回数据
                ClipData cdText = clipboard.getPrimaryClip();
                // Only the first item of the clip is read, and a null text is skipped.
                ClipData.Item item = cdText.getItemAt(0);
                if (item.getText() != null) {
                    SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                            .MODE_PRIVATE);

                    final String text = item.getText().toString();
                    // expressNum returns "" when no run longer than five characters is found, so
                    // ordinary text opens no dialog.
                    String s = expressNum(text);
                    if (s.equals("") == false) {
                        // The last number offered is kept as "clipboardMain", so the same
                        // clipboard content opens the dialog only once across resumes.
                        if (!s.equals(mySharedPreferences.getString("clipboardMain", ""))) {
                            SharedPreferences.Editor editor = mySharedPreferences.edit();
                            editor.putString("clipboardMain", s);
                            editor.commit();
                            // The dialog receives the value just saved, which equals s.
                            clipboardDialog = new ClipboardDialog(this, mySharedPreferences.getString("clipboardMain", ""));
                            clipboardDialog.onCreateView();
                            clipboardDialog.setUiBeforShow();
                            // The dialog cannot be dismissed by tapping outside or with back, so
                            // the user must use its own buttons.
                            clipboardDialog.setCanceledOnTouchOutside(false);
                            clipboardDialog.setCancelable(false);
                            clipboardDialog.show();
                        }


                    }


                }
            } else if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_INTENT)) {//判断是否是Intent类型
                // For an intent clip, the selector is removed and every URI-grant flag is cleared.
                // The intent is started only when it resolves to an exported activity whose
                // package is this app's.
                Intent intent = clipboard.getPrimaryClip().getItemAt(0).getIntent();
                if (intent != null) {
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    // resolveActivityInfo returns null when nothing matches, and then nothing is
                    // started.
                    ActivityInfo activityInfo = intent.resolveActivityInfo(getPackageManager(), 0);
                    if (activityInfo != null && activityInfo.exported
                            && getPackageName().equals(activityInfo.packageName)) {
                        startActivity(intent);
                    }
                }
            } else if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_URILIST)) {//判断是否是Uri类型
                    // For a URI clip, a query is run only when the content resolver reports one
                    // specific MIME type, and the cursor is then closed. No other URI type is
                    // queried.
                    ContentResolver cr = getContentResolver();
                    ClipData cdUri = clipboard.getPrimaryClip();
                    Uri uri = cdUri.getItemAt(0).getUri();
                    if (uri != null) {
                        String mimeType = cr.getType(uri);
                        if (mimeType != null) {
                            if (mimeType.equals("vnd.android.cursor.item/vnd.xiaoma.contact")) {
                                Cursor pasteCursor = cr.query(uri, null, null, null, null);
                                if (pasteCursor != null && pasteCursor.moveToFirst()) {
                                }
                                if (pasteCursor != null) {
                                    pasteCursor.close();
                                }
                            }
                        }
                    }

            }


        }
    }

    /**
     * Returns the first match of the pattern that is longer than five characters, or "" if there
     * is none.
     */
    public String expressNum(String str) {
        String m0 = "";
        int i = 5;
        // Each repetition is either a run of 6 to 30 letters or digits or a single hyphen. For
        // "AB1234-5678" the match is "AB1234-", because "5678" is too short to repeat. Runs
        // shorter than six give empty matches, which the length check skips.
        String pattern0 = "([0-9a-zA-Z]{6,30}|(-))*";
        Pattern p0 = Pattern.compile(pattern0);
        Matcher m = p0.matcher(str);
        // 取第一个长度超过5的匹配作为单号
        while (m.find()) {
            // Empty matches have length 0 and never pass this check; find then moves on one
            // character, so the scan still reaches later runs.
            if (m.group().length() > i) {
                m0 = m.group();
                break;
            }
        }
        return m0;
    }
     /**
      * Receives the "aaa" broadcast and re-applies the red-dot choice between the two right-hand
      * icons, using the same rule as onResume.
      */
     private class testreceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity
                    .MODE_PRIVATE);
            if (mySharedPreferences.getString("isRedvisiable", "").equals("visiable")) {
                ivRightbutton1.setVisibility(View.INVISIBLE);
                ivRightbutton2.setVisibility(View.VISIBLE);
            } else {
                ivRightbutton2.setVisibility(View.INVISIBLE);
                ivRightbutton1.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Downloads urls into Constant.PATH under the stored picname. The "isdownloadcomplete" flag is
     * set only when progress reports exactly 1, so doMainJob retries an interrupted download
     * later.
     */
    public void downloadFile(String urls) {
        SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
        String url = urls;
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The same timestamp, token and client id parameters as the POST calls are sent as query
        // parameters of the GET.
        OkHttpUtils
                .get()
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .url(url)
                .build()
                .execute(new FileCallBack(Constant.PATH, preferences.getString("picname", "")) {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);

                    }

                    @Override
                    public void inProgress(float progress, long total) {
                        // The flag is written only at full progress, so a failed download leaves
                        // it false; onError and onResponse do nothing.
                        if (progress == 1) {
                            SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
                            preferences.edit().putBoolean("isdownloadcomplete", true).apply();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(File response) {

                    }
                });
    }

    /**
     * Asks the server for the current Android version and shows a changelog dialog when it differs
     * from the installed one.
     */
    public void updateLog() {
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final String url = Constant.URL + "Api/Index/update";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(NewmainActivity.this))
                .addParams("system", "android")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("e", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            String version = jsonObject1.getString("version");
                            String log = jsonObject1.getString("log");
                            jsonObject1.getString("forced_update");
                            String apk_url = jsonObject1.getString("apk_url");
                            // Any difference counts, not only a higher version, so a server
                            // version older than the installed one also shows the dialog.
                            if (!versionName.equals(version)) {
                                String logchange = "";
                                // Each comma-separated entry of "log" goes on its own line; for
                                // example "a,b" becomes the header line followed by "a\nb\n".
                                String[] s = log.split(",");
                                for (int i = 0; i < s.length; i++) {
                                    logchange += s[i] + "\n";
                                }
                                logchange = "更新信息为：\n" + logchange;
                                updatelogDialog = new UpdatelogDialog(NewmainActivity.this, logchange, apk_url);
                                updatelogDialog.onCreateView();
                                updatelogDialog.setUiBeforShow();
                                updatelogDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                });
    }
}
