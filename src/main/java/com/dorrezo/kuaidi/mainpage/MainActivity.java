/*
 * Home screen of a parcel client: it shows the signed-in user's mileage, offers search and menu
 * entries, and orbits four views around a centre point. Setup is split over lifecycle steps.
 * onCreate binds views, doMainJob asks for READ_PHONE_STATE, and only the grant callback routed by
 * the permission proxy starts the star rotation, the orbit animators and the first-run overlay.
 * Each onResume scans the clipboard for a number-like code and refreshes mileage from the server.
 * Taps go through onClick, which sends signed-out users to LoginActivity; the four orbit icons
 * fetch the user's subscribed list and open a dialog for one entry.
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.MyexpressBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.jpush.ExampleUtil;
import com.dorrezo.kuaidi.utils.viewutils.ClipboardDialog;
import com.dorrezo.kuaidi.utils.viewutils.CustomBaseDialog;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.UpdateinfoDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalBitmap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements UMShareListener {
    /**
     * Request code shared with MainActivity$$PermissionProxy, whose switch has a case only for 2.
     * Changing it here alone would stop requestSdcardSuccess and requestSdcardFailed from being
     * reached.
     */
    private static final int REQUECT_CODE_SDCARD = 2;
    public static boolean isForeground = false;
    /**
     * Static lifecycle marker other classes can read: "1" until the first onStart, then "2" after
     * each onStart and "3" after each onStop.
     */
    public static String isActive = "1";
    /**
     * MessageReceiver handles only broadcasts with this action; the message and extras keys below
     * name the intent extras it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @Bind(R.id.iv2)
    ImageView iv2;
    @Bind(R.id.tvMileage)
    TextView tvMileage;
    @Bind(R.id.tvKm)
    TextView tvKm;
    @Bind(R.id.llMileage)
    LinearLayout llMileage;
    @Bind(R.id.tvMileagename)
    TextView tvMileagename;
    @Bind(R.id.tvMileagedetails)
    TextView tvMileagedetails;
    @Bind(R.id.rlRotate)
    RelativeLayout rlRotate;
    @Bind(R.id.etSearchcouriernumber)
    TextView etSearchcouriernumber;
    @Bind(R.id.ivSearchcouriernumbericon)
    ImageView ivSearchcouriernumbericon;
    @Bind(R.id.rlSearch)
    RelativeLayout rlSearch;
    @Bind(R.id.ivMenu1)
    ImageView ivMenu1;
    @Bind(R.id.ivMenu2)
    ImageView ivMenu2;
    @Bind(R.id.ivMainstars)
    ImageView ivMainstars;
    @Bind(R.id.ivBackground1)
    ImageView ivBackground1;
    @Bind(R.id.iv3312)
    ImageView iv3312;
    @Bind(R.id.iv33123)
    ImageView iv33123;
    @Bind(R.id.iv21)
    ImageView iv21;
    @Bind(R.id.tvMileage1)
    TextView tvMileage1;
    @Bind(R.id.tvKm1)
    TextView tvKm1;
    @Bind(R.id.llMileage1)
    LinearLayout llMileage1;
    @Bind(R.id.tvMileagename1)
    TextView tvMileagename1;
    @Bind(R.id.tvMileagedetails1)
    TextView tvMileagedetails1;
    @Bind(R.id.rlRotate1)
    RelativeLayout rlRotate1;
    @Bind(R.id.iv311)
    ImageView iv311;
    @Bind(R.id.iv411)
    ImageView iv411;
    @Bind(R.id.rl11)
    RelativeLayout rl11;
    @Bind(R.id.iv321)
    ImageView iv321;
    @Bind(R.id.iv421)
    ImageView iv421;
    @Bind(R.id.rl21)
    RelativeLayout rl21;
    @Bind(R.id.iv331)
    ImageView iv331;
    @Bind(R.id.iv431)
    ImageView iv431;
    @Bind(R.id.rl31)
    RelativeLayout rl31;
    @Bind(R.id.iv341)
    ImageView iv341;
    @Bind(R.id.iv441)
    ImageView iv441;
    @Bind(R.id.rl41)
    RelativeLayout rl41;
    @Bind(R.id.iv44122)
    ImageView iv44122;
    @Bind(R.id.etSearchcouriernumber1)
    TextView etSearchcouriernumber1;
    @Bind(R.id.ivSearchcouriernumbericon1)
    ImageView ivSearchcouriernumbericon1;
    @Bind(R.id.rlSearch1)
    RelativeLayout rlSearch1;
    @Bind(R.id.ivMenu11)
    ImageView ivMenu11;
    @Bind(R.id.ivMenu21)
    ImageView ivMenu21;
    @Bind(R.id.ivMenu212)
    ImageView ivMenu212;
    @Bind(R.id.rlRoot1)
    RelativeLayout rlRoot1;
    @Bind(R.id.rlMileagedetails)
    RelativeLayout rlMileagedetails;
    @Bind(R.id.ivBackground)
    ImageView ivBackground;
    @Bind(R.id.iv31)
    ImageView iv31;
    @Bind(R.id.iv41)
    ImageView iv41;
    @Bind(R.id.rl1)
    RelativeLayout rl1;
    @Bind(R.id.iv32)
    ImageView iv32;
    @Bind(R.id.iv42)
    ImageView iv42;
    @Bind(R.id.rl2)
    RelativeLayout rl2;
    @Bind(R.id.iv33)
    ImageView iv33;
    @Bind(R.id.iv43)
    ImageView iv43;
    @Bind(R.id.rl3)
    RelativeLayout rl3;
    @Bind(R.id.iv34)
    ImageView iv34;
    @Bind(R.id.iv44)
    ImageView iv44;
    @Bind(R.id.rl4)
    RelativeLayout rl4;
    @Bind(R.id.rlRoot)
    RelativeLayout rlRoot;


    private FinalBitmap fb;
    private Animation an;
    private UpdateinfoDialog updateinfoDialog;
    /**
     * Orbit centre inputs, set on each moveCirclePath call and read by every running orbit
     * listener, so all four orbits share the values from the last call.
     */
    private int width;
    private int height;
    /**
     * Longest gap, in milliseconds, between two Back presses for the second one to close the
     * screen.
     */
    public static final long MAX_DOUBLE_BACK_DURATION = 1500;
    /**
     * Time of the Back press that last showed the quit toast. It is 0 before any press, which
     * makes the first press always show the toast.
     */
    private long lastBackKeyDownTick = 0;
    /**
     * Set from the package info in requestSdcardSuccess and compared with the server version in
     * updateLog.
     */
    private String versionName;
    private LoadingDialog loadingDialog;
    /**
     * Replaced with a fresh list on every myCourier response, so it holds only the latest page.
     */
    private ArrayList<MyexpressBean> list = new ArrayList<MyexpressBean>();
    private CustomBaseDialog customBaseDialog;
    private MessageReceiver mMessageReceiver;
    /**
     * Most recent orbit animator; circleAnimators keeps all of them so onDestroy can stop each
     * one.
     */
    ValueAnimator tValue;
    private ArrayList<ValueAnimator> circleAnimators = new ArrayList<ValueAnimator>();
    private String clipboardMain = "";
    private ClipboardManager clipboard = null;
    private ClipboardDialog clipboardDialog;

    private void setCostomMsg(String msg) {
    }

    /**
     * Supplies the activity_main layout id through the setLayoutId hook from BaseActivity.
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen: the clipboard is checked first, then the background
        // and mileage are refreshed.
        super.onResume();
        get();
        initBackground(ivBackground);
        // An empty uid means signed out, so 0 is shown without a request. Otherwise
        // getParcelmileage updates tvMileage when the reply arrives, and the old text stays until
        // then.
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                MainActivity.MODE_PRIVATE);
        final String uid = mySharedPreferences.getString("uid", "");
        if (mySharedPreferences.getString("uid", "").equals("")) {
            tvMileage.setText("0");
        } else {
            getParcelmileage(uid);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = "2";
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = "3";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches the result to the @PermissionGrant or @PermissionDenied method
        // via MainActivity$$PermissionProxy, matching on the request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called once READ_PHONE_STATE is granted for code 2, and does the screen's visual setup. On
     * denial requestSdcardFailed runs instead, so the rotation, orbits, first-run overlay and
     * versionName are not set up.
     */
    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void requestSdcardSuccess() {
        String[] mPermissionList = new String[]{"com.dorrezo.kuaidi.permission.ACCESS_FINE_LOCATION",
                "com.dorrezo.kuaidi.permission.CALL_PHONE", "com.dorrezo.kuaidi.permission.READ_LOGS",
                "com.dorrezo.kuaidi.permission.WRITE_EXTERNAL_STORAGE", "com.dorrezo.kuaidi.permission.SET_DEBUG_APP",
                "com.dorrezo.kuaidi.permission.SYSTEM_ALERT_WINDOW", "com.dorrezo.kuaidi.permission.GET_ACCOUNTS"};
        // Requests a further permission set under code 100, separate from the code 2 flow, so its
        // result is not routed to either annotated method.
        ActivityCompat.requestPermissions(MainActivity.this, mPermissionList, 100);
        // Rotates the star layer from 360° back to 0°, i.e. counter-clockwise, about its own
        // centre. It makes one turn per 70 000 ms and repeats without end because the repeat count
        // is -1.
        RotateAnimation anim = new RotateAnimation(360, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator lin = new LinearInterpolator();// 别插值器时间是均分的如果是200时间的一半就是走了一半的路程
        anim.setInterpolator(lin);
        anim.setRepeatCount(-1);
        anim.setDuration(70000);
        ivMainstars.startAnimation(anim);
        String pkName = getPackageName();
        // If the package lookup fails, versionName stays null and only the stack trace is printed.
        try {
            versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initViews();
        DisplayMetrics metric = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
        int screenHeight = metric.heightPixels;  // 屏幕高度（像素）
        // Screen width in pixels becomes the orbit centre's x basis; the logs only record both
        // sizes.
        Log.e("w", screenWidth + "");
        Log.e("h", screenHeight + "");
        // All four orbits share a 140 dp radius and a 20 000 ms period, so only the start angle in
        // radians differs and their spacing never changes. rl4 starts at -π, where sin is 0 and
        // cos is -1, placing it straight above the centre.
        moveCirclePath(rl1, BaseUtils.dip2px(MainActivity.this, 140), 20000, screenWidth, -0.6283185307179586);
        moveCirclePath(rl2, BaseUtils.dip2px(MainActivity.this, 140), 20000, screenWidth, -5.654866776461628d);
        moveCirclePath(rl3, BaseUtils.dip2px(MainActivity.this, 140), 20000, screenWidth, -4.39822971502571);
        moveCirclePath(rl4, BaseUtils.dip2px(MainActivity.this, 140), 20000, screenWidth, -3.141592653589793);
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                MainActivity.MODE_PRIVATE);
        final String uid = mySharedPreferences.getString("uid", "");
        // FIRST defaults to true, so the first pass after install shows the rlRoot1 overlay and
        // writes false synchronously with commit. Later passes hide the overlay.
        SharedPreferences setting = getSharedPreferences("login", Context.MODE_PRIVATE);
        Boolean user_first = setting.getBoolean("FIRST", true);
        if (user_first) {//第一次
            setting.edit().putBoolean("FIRST", false).commit();
            rlRoot1.setVisibility(View.VISIBLE);
        } else {
            rlRoot1.setVisibility(View.GONE);
        }
        // This plain listener, set only after the grant, hides the overlay on tap; FIRST is
        // already false by then, so it stays hidden on later passes.
        rlRoot1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlRoot1.setVisibility(View.GONE);
            }
        });
    }

    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void requestSdcardFailed() {

    }

    @Override
    protected void doMainJob() {
        // Entry hook from BaseActivity: asks for READ_PHONE_STATE under code 2, and the answer
        // comes back through onRequestPermissionsResult.
        MPermissions.requestPermissions(MainActivity.this, REQUECT_CODE_SDCARD,
                Manifest.permission.READ_PHONE_STATE);
    }

    private void initViews() {
        // setFlags replaces the paint's flags with the underline flag alone rather than adding it
        // to those already set.
        tvMileagedetails.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Builds a default dialog; myCourier replaces it with a fresh instance before each
        // display.
        customBaseDialog = new CustomBaseDialog(MainActivity.this);
        rlRoot1 = (RelativeLayout) findViewById(R.id.rlRoot1);
    }

    /**
     * @param view 要移动的View
     * @param r    路径半径
     */
    protected void moveCirclePath(View view, final int r, final int time, int screenWidth, double startAngle) {
        // The orbit centre is the screen's horizontal middle and half of a fixed 474 dp height,
        // stored in fields that every orbit listener reads.
        width = screenWidth;
        height = BaseUtils.dip2px(MainActivity.this, 474);
        final View finalView = view;
        final int rValue = r;
        // The angle runs over one full turn, from startAngle to startAngle + 2π, so the end of a
        // cycle matches the start of the next and the repeat shows no jump.
        tValue = ValueAnimator.ofFloat((float) (0 + startAngle), (float) ((2 * Math.PI) + startAngle));
        tValue.setDuration(time);
        tValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();

                // Sine drives x and cosine drives y, so angle 0 is below the centre. E.g. width
                // 1080, height 1422 and r 420 with t = -π/2 give x = 540 - 420 = 120 and y = 711,
                // the left edge of the circle.
                int rawX = (int) (width / 2 + rValue * Math.sin(t));
                int rawY = (int) (height / 2 + rValue * Math.cos(t));

                moveViewByLayout(finalView, rawX, rawY);
            }

        });
        // Linear timing keeps the angular speed constant, and INFINITE repeat keeps the orbit
        // running until onDestroy cancels it.
        tValue.setInterpolator(new LinearInterpolator());
        tValue.setRepeatCount(ValueAnimator.INFINITE);
        tValue.start();
        // Registered so that onDestroy can detach and cancel every orbit, not just the last one
        // held in tValue.
        circleAnimators.add(tValue);
    }

    /**
     * 动态布局移动View
     */
    private void moveViewByLayout(View view, int rawX, int rawY) {
        // Centres the view on (rawX, rawY) by direct layout() calls. E.g. a 100×100 view at (540,
        // 291) gets left 490, top 241, right 590, bottom 341.
        int left = rawX - (view.getWidth()) / 2;
        int top = rawY - (view.getHeight()) / 2;
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        view.layout(left, top, right, bottom);
    }

    /**
     * The binder attaches a debounced listener to each id listed here, and every tap lands in this
     * switch, keyed by the tapped view's id.
     */
    @OnClick({R.id.ivMaindelivery, R.id.rlRotate, R.id.etSearchcouriernumber, R.id.rlSearch, R.id.iv34, R.id.iv33, R.id.iv32, R.id.iv31, R.id.ivSearchcouriernumbericon, R.id.ivMenu1, R.id.ivMenu2, R.id.tvMileagedetails, R.id.rlMileagedetails, R.id.iv44, R.id.iv43, R.id.iv42, R.id.iv41})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMaindelivery:
                // Each guarded branch re-reads uid from the "login" preferences at tap time. An
                // empty value means signed out, so the user is sent to LoginActivity with the
                // left_in and mainmenu_old_out transition instead.
                SharedPreferences mySharedPreferences56 = getSharedPreferences("login",
                        MainActivity.MODE_PRIVATE);
                if (mySharedPreferences56.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent tvMileagedetails = new Intent();
                    tvMileagedetails.setClass(MainActivity.this, DeliveryActivity.class);
                    tvMileagedetails.putExtra("uid", mySharedPreferences56.getString("uid", ""));
                    startActivity(tvMileagedetails);
                }

                break;
            case R.id.rlRotate:
                SharedPreferences mySharedPreferences55 = getSharedPreferences("login",
                        MainActivity.MODE_PRIVATE);
                if (mySharedPreferences55.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent tvMileagedetails = new Intent();
                    // rlRotate leads signed-in users to PackagemilesActivity, again with the uid
                    // as an extra.
                    tvMileagedetails.setClass(MainActivity.this, PackagemilesActivity.class);
                    tvMileagedetails.putExtra("uid", mySharedPreferences55.getString("uid", ""));
                    startActivity(tvMileagedetails);
                }

                break;
            // rlMileagedetails and tvMileagedetails both open MyexpressActivity, without a uid
            // extra.
            case R.id.rlMileagedetails:
                SharedPreferences mySharedPreferences52 = getSharedPreferences("login",
                        MainActivity.MODE_PRIVATE);
                if (mySharedPreferences52.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent myexpress = new Intent();
                    myexpress.setClass(MainActivity.this, MyexpressActivity.class);
                    startActivity(myexpress);
                }

                break;
            case R.id.tvMileagedetails:
                SharedPreferences mySharedPreferences5 = getSharedPreferences("login",
                        MainActivity.MODE_PRIVATE);
                if (mySharedPreferences5.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent myexpress = new Intent();
                    myexpress.setClass(MainActivity.this, MyexpressActivity.class);
                    startActivity(myexpress);
                }

                break;
            // iv31 to iv34 each fetch page 1 of the "subscribe" list and pass their own position,
            // 1 to 4, which picks the entry shown in the dialog.
            case R.id.iv31:
                SharedPreferences mySharedPreferences = getSharedPreferences("login",
                        MainActivity.MODE_PRIVATE);
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    myCourier(mySharedPreferences.getString("uid", ""), "subscribe", 1, 1);
                }

                break;
            case R.id.iv32:
                SharedPreferences mySharedPreferences2 = getSharedPreferences("login",
                        MainActivity.MODE_PRIVATE);
                if (mySharedPreferences2.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    myCourier(mySharedPreferences2.getString("uid", ""), "subscribe", 1, 2);
                }

                break;
            case R.id.iv33:
                SharedPreferences mySharedPreferences3 = getSharedPreferences("login",
                        MainActivity.MODE_PRIVATE);
                if (mySharedPreferences3.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    myCourier(mySharedPreferences3.getString("uid", ""), "subscribe", 1, 3);
                }

                break;
            case R.id.iv34:
                SharedPreferences mySharedPreferences4 = getSharedPreferences("login",
                        MainActivity.MODE_PRIVATE);
                if (mySharedPreferences4.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    myCourier(mySharedPreferences4.getString("uid", ""), "subscribe", 1, 4);
                }

                break;
            case R.id.rlSearch:
                // rlSearch, etSearchcouriernumber and ivSearchcouriernumbericon open the same
                // search screen with an empty "text" extra, and none of them needs a sign-in.
                Intent inSearch = new Intent();
                inSearch.setClass(MainActivity.this, SearchexpressActivity.class);
                inSearch.putExtra("text", "");
                startActivity(inSearch);
                break;
            case R.id.etSearchcouriernumber:
                Intent inSearchnumber = new Intent();
                inSearchnumber.setClass(MainActivity.this, SearchexpressActivity.class);
                inSearchnumber.putExtra("text", "");
                startActivity(inSearchnumber);
                break;
            case R.id.ivSearchcouriernumbericon:
                Intent inSearchicon = new Intent();
                inSearchicon.setClass(MainActivity.this, SearchexpressActivity.class);
                inSearchicon.putExtra("text", "");
                startActivity(inSearchicon);
                break;
            case R.id.ivMenu1:
                // The two menu icons open their screens without checking sign-in.
                Intent in = new Intent();
                in.setClass(MainActivity.this, MainmenuActivity.class);
                startActivity(in);
                break;
            case R.id.ivMenu2:
                Intent in2 = new Intent();
                in2.setClass(MainActivity.this, OrderimportActivity.class);
                startActivity(in2);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout already inflated at this point; any missing required id throws
        // here.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event of a press counts, since held-key repeats have a repeat count
        // above 0. E.g. a press at 10 000 ms shows the toast; a second at 11 200 ms (gap 1 200 ≤ 1
        // 500) finishes; a second at 12 000 ms (gap 2 000) instead shows the toast again and
        // resets the timer.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long currentTick = System.currentTimeMillis();
            if (currentTick - lastBackKeyDownTick > MAX_DOUBLE_BACK_DURATION) {
                Toast.makeText(this, getResources().getString(R.string.quit),
                        Toast.LENGTH_SHORT).show();
                lastBackKeyDownTick = currentTick;
            } else {
                finish();
            }
            // Returning true consumes Back, so the default finish does not run on the first press.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Share callbacks required by UMShareListener; results, errors and cancels are all ignored.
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


    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                // Builds "message : <text>" plus an "extras : <extras>" line only when extras are
                // non-empty, each line ending in a newline, and hands the text to setCostomMsg.
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Orbit animators repeat forever and their listeners hold the views, so each one is
        // detached and cancelled here before the list is cleared.
        for (ValueAnimator animator : circleAnimators) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        circleAnimators.clear();
        super.onDestroy();
    }


    public void getParcelmileage(final String uid) {
        // Requests here share one signing scheme: a millisecond timestamp, token = MD5 of that
        // timestamp followed by Constant.MD5STRING, and the device's client_id from BaseUtils.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Baoguolicheng/getCount";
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
                        // Exceptions whose text equals Constant.NETEXCEPTION get the network-error
                        // toast; all others get the generic retry toast.
                        if (e.toString().equals(Constant.NETEXCEPTION)) {
                            Toast.makeText(MainActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainActivity.this, "请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            // Only success "1" updates the view; any other value leaves the
                            // current mileage text as it is.
                            if (success.equals("1")) {
                                // An empty result string shows 0.
                                if (jsonObject.getString("result").equals("")) {
                                    tvMileage.setText("0");
                                } else {
                                    String result = jsonObject.getString("result");
                                    JSONObject jsonObject1 = new JSONObject(result);
                                    // org.json returns a JSON null as the text "null", so a null
                                    // licheng leaves the previous value on screen.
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

    public void myCourier(String uid, String type, int page, final int positon) {
        // A new loading dialog is built per call and can be dismissed by Back or an outside touch;
        // every callback path dismisses it too.
        loadingDialog = new LoadingDialog(MainActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/myCourier";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", uid)
                .addParams("type", type)
                .addParams("p", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Starts a new list for each response, so entries from an earlier call
                            // never mix in.
                            list = new ArrayList<MyexpressBean>();
                            JSONObject jsonObject = new JSONObject(response);
                            // Any missing key makes getString throw JSONException, which skips the
                            // dialog and only dismisses the loading dialog.
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            String total_page = jsonObject1.getString("total_page");
                            String this_page = jsonObject1.getString("this_page");
                            String data = jsonObject1.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                MyexpressBean myexpressBean = new MyexpressBean();
                                myexpressBean.ordernumber = jsonObject2.getString("ordernumber");
                                myexpressBean.remarks = jsonObject2.getString("remarks");
                                myexpressBean.subscribe = jsonObject2.getString("subscribe");
                                myexpressBean.express_name = jsonObject2.getString("express_name");
                                myexpressBean.express_smartico = jsonObject2.getString("express_smartico");
                                myexpressBean.status = jsonObject2.getString("status");
                                myexpressBean.exname = jsonObject2.getString("exname");
                                String content = jsonObject2.getString("content");
                                JSONArray jsonArray1 = new JSONArray(content);
                                // Only the first content entry supplies context and time; an empty
                                // content array leaves both unset by this loop.
                                for (int i2 = 0; i2 < jsonArray1.length(); i2++) {
                                    if (i2 == 0) {
                                        JSONObject jsonObject3 = (JSONObject) jsonArray1.get(i2);
                                        myexpressBean.context = jsonObject3.getString("context").toString().trim();
                                        myexpressBean.time = jsonObject3.getString("time");
                                    }
                                }
                                list.add(myexpressBean);
                            }
                            // positon 1 to 4 selects list index positon - 1, which is shown only
                            // when the page has that many entries. E.g. positon 3 with 2 entries
                            // shows nothing and just dismisses the loading dialog.
                            if (positon == 1) {
                                if (list.size() >= 1) {
                                    // A new dialog is built for each display with the chosen
                                    // entry's express_name, ordernumber, first-step context and
                                    // exname.
                                    customBaseDialog = new CustomBaseDialog(MainActivity.this);
                                    customBaseDialog.getExpressinfo(list.get(positon - 1).express_name, list.get(positon - 1).ordernumber, list.get(positon - 1).context, list.get(positon - 1).exname);
                                    customBaseDialog.onCreateView();
                                    customBaseDialog.setUiBeforShow();
                                    customBaseDialog.show();
                                }

                            } else if (positon == 2) {
                                if (list.size() >= 2) {
                                    customBaseDialog = new CustomBaseDialog(MainActivity.this);
                                    customBaseDialog.getExpressinfo(list.get(positon - 1).express_name, list.get(positon - 1).ordernumber, list.get(positon - 1).context, list.get(positon - 1).exname);
                                    customBaseDialog.onCreateView();
                                    customBaseDialog.setUiBeforShow();
                                    customBaseDialog.show();
                                }

                            } else if (positon == 3) {
                                if (list.size() >= 3) {
                                    customBaseDialog = new CustomBaseDialog(MainActivity.this);
                                    customBaseDialog.getExpressinfo(list.get(positon - 1).express_name, list.get(positon - 1).ordernumber, list.get(positon - 1).context, list.get(positon - 1).exname);
                                    customBaseDialog.onCreateView();
                                    customBaseDialog.setUiBeforShow();
                                    customBaseDialog.show();
                                }

                            } else if (positon == 4) {
                                if (list.size() >= 4) {
                                    customBaseDialog = new CustomBaseDialog(MainActivity.this);
                                    customBaseDialog.getExpressinfo(list.get(positon - 1).express_name, list.get(positon - 1).ordernumber, list.get(positon - 1).context, list.get(positon - 1).exname);
                                    customBaseDialog.onCreateView();
                                    customBaseDialog.setUiBeforShow();
                                    customBaseDialog.show();
                                }

                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Returns "<package>   <versionName>  <versionCode>" with three then two spaces, or null if
     * any lookup throws.
     */
    private String getAppInfo() {
        try {
            String pkName = getPackageName();
            String versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = getPackageManager()
                    .getPackageInfo(pkName, 0).versionCode;
            return pkName + "   " + versionName + "  " + versionCode;
        } catch (Exception e) {
        }
        return null;
    }

    public void updateLog() {
        // Same signed request as the other calls, plus system=android.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Index/update";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("system", "android")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Update-check failures are only logged; the user sees nothing.
                        Log.e("e", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            // All four keys are read with getString, so a reply missing any of
                            // them throws and no dialog appears.
                            String version = jsonObject1.getString("version");
                            String log = jsonObject1.getString("log");
                            String forced_update = jsonObject1.getString("forced_update");
                            String apk_url = jsonObject1.getString("apk_url");
                            // Any difference from the installed versionName opens the update
                            // dialog, not only a newer version. This relies on
                            // requestSdcardSuccess having set versionName.
                            if (!versionName.equals(version)) {
                                // The comma-separated log becomes one line per item, e.g. "a,b"
                                // becomes "a\nb\n".
                                String[] s = log.split(",");
                                String logchange = "";
                                for (int i = 0; i < s.length; i++) {
                                    logchange += s[i] + "\n";
                                }
                                // forced_update and apk_url go to the dialog as the raw strings
                                // from the reply.
                                updateinfoDialog = new UpdateinfoDialog(MainActivity.this, logchange, forced_update, apk_url, version);
                                updateinfoDialog.onCreateView();
                                updateinfoDialog.setUiBeforShow();
                                // Back and outside touches are both disabled for the update
                                // dialog.
                                updateinfoDialog.setCanceledOnTouchOutside(false);
                                updateinfoDialog.setCancelable(false);
                                updateinfoDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on every onResume and inspects only item 0 of the primary clip, branching on its
     * description's MIME type: plain text, intent, or URI list.
     */
    private void get() {
        //得到剪贴板管理器
        clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        String mimeType;
        Cursor pasteCursor;
        //clipboard中是否有内容,即，是否在剪贴
        if (clipboard.hasPrimaryClip()) {
            //getPrimaryClipDescription 判断出剪贴板中的多媒体格式的类型
            if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData cdText = clipboard.getPrimaryClip();
                ClipData.Item item = cdText.getItemAt(0);
                //此处是TEXT文本信息
                if (item.getText() != null) {
                    SharedPreferences mySharedPreferences = getSharedPreferences("login",
                            MainActivity.MODE_PRIVATE);
                    // expressNum pulls the first run of more than five letters, digits or hyphens;
                    // an empty result means nothing number-like was copied.
                    String express = expressNum(item.getText().toString());
                    // A value already stored under clipboardMain is skipped, so the same copied
                    // text prompts only once. It is saved with commit before the dialog shows, so
                    // a later onResume sees it even while the dialog is open.
                    if (!express.equals("")
                            && !express.equals(mySharedPreferences.getString("clipboardMain", ""))) {
                        SharedPreferences.Editor editor = mySharedPreferences.edit();
                        editor.putString("clipboardMain", express);
                        editor.commit();
                        clipboardDialog = new ClipboardDialog(MainActivity.this, mySharedPreferences.getString("clipboardMain", ""));
                        clipboardDialog.onCreateView();
                        clipboardDialog.setUiBeforShow();
                        // The clipboard dialog disables Back and outside-touch dismissal.
                        clipboardDialog.setCanceledOnTouchOutside(false);
                        clipboardDialog.setCancelable(false);
                        clipboardDialog.show();
                    }

                }
            } else if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_INTENT)) {
                //此处为INTENT信息
                Intent intent = clipboard.getPrimaryClip().getItemAt(0).getIntent();
                if (intent != null) {
                    // The selector is cleared and every URI-grant flag is stripped, so starting
                    // the clipped intent passes on no URI permissions. It is then started only
                    // when it resolves to an exported activity.
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    ActivityInfo activityInfo = intent.resolveActivityInfo(getPackageManager(), 0);
                    if (activityInfo != null && activityInfo.exported) {
                        startActivity(intent);
                    }
                }
            } else if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_URILIST)) {
                //此处为URI信息
                ContentResolver cr = getContentResolver();
                ClipData cdUri = clipboard.getPrimaryClip();
                // Only the first item's URI is used; a null URI skips the branch.
                Uri uri = cdUri.getItemAt(0).getUri();

                if (uri != null) {
                    //如果URI内容是联系人
                    mimeType = cr.getType(uri);
                    // Only one specific contact MIME type is queried, and the cursor is closed
                    // whether or not it has a first row.
                    if (mimeType != null && mimeType.equals("vnd.android.cursor.item/vnd.xiaoma.contact")) {
                        pasteCursor = cr.query(uri, null, null, null, null);
                        if (pasteCursor != null && pasteCursor.moveToFirst()) {
                        }
                        if (pasteCursor != null) pasteCursor.close();
                    }
                }
            }
        }
    }

    /*
     * Returns the first alphanumeric run longer than five characters, or an empty string.
     */
    public String expressNum(String x) {
        String s = "";
        // The star lets a match chain runs of 6 to 30 letters or digits with hyphens, and it can
        // match empty text, so find() also yields zero-length matches that the length check skips.
        // E.g. "Order 1234567890" gives "1234567890", and a 40-character run matches whole as 30 +
        // 10.
        String reg = "([0-9a-zA-Z]{6,30}|(-))*";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(x);
        while (matcher.find()) {
            if (matcher.group().length() > 5) {
                int groupLength = matcher.group().length();
                s = matcher.group();
                break;
            }
        }
        return s;
    }
}
