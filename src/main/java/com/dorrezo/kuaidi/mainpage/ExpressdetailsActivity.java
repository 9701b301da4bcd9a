/*
 * Shows the tracking details of one parcel. doMainJob reads a waybill code and a carrier key from
 * the launching intent and calls queryExpress. Its response handler fills the status header, route
 * cities, courier row, remark label, subscribe button and scan history list. It also stores
 * status, nu, company, postmanphone and can_comment in fields, which the click handler later reads
 * to decide whether rating, calling, subscribing or sharing is allowed and what to send. Remarks
 * and subscriptions go through two remarkAndSubscribe overloads that post to one endpoint with a
 * type of remarks or subscribe. A full-screen rating prompt, rlPingjia, may open after a lookup
 * depending on flags kept in the first_pref preferences.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.dorrezo.kuaidi.adapter.ExpressdetailsAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.SearchexpresshistoryBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.CancelDialog;
import com.dorrezo.kuaidi.utils.viewutils.EvaluationDialog;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.MeasureListview;
import com.dorrezo.kuaidi.utils.viewutils.NoteDialog;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;
import com.dorrezo.kuaidi.utils.viewutils.PingjiaDialog;
import com.dorrezo.kuaidi.utils.viewutils.ShareDialog;
import com.dorrezo.kuaidi.utils.viewutils.SubscribeDialog;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The share listener callbacks at the end of the class are empty, so a finished, failed or
 * cancelled share gives no feedback from this screen.
 */
public class ExpressdetailsActivity extends BaseActivity implements UMShareListener {
    /**
     * Server subscribe flag from the last lookup: "0" styles the button as not subscribed, and any
     * other value styles it as subscribed.
     */
    private String subscribe;
    /**
     * Copy of the first_pref flag isFirstinguanggao, read while handling a lookup; true, which is
     * also the default for a missing key, means the rating prompt has not been shown yet.
     */
    private boolean isFirstIn;
    /**
     * Copy of the first_pref flag isSed, which gates the second showing of the rating prompt; this
     * class only ever writes false to it.
     */
    private boolean isSed;
    private SubscribeDialog subscribeDialog;
    /**
     * Scan history parsed from the lookup's data array, kept in the order the server sent it;
     * queryExpress appends without clearing, and the notify action passes entry 0 on.
     */
    private ArrayList<SearchexpresshistoryBean> listHistory = new ArrayList<>();
    private ExpressdetailsAdapter adapterHistory;
    private TextView tvNotedialogcancel1, tvNotedialogsure1;
    /**
     * Waybill number from the intent extra code; only the lookup sends it, while later remark,
     * subscribe and share requests use nu as returned by the server.
     */
    private String code;
    @Bind(R.id.ivExpressdetailsback)
    ImageView ivExpressdetailsback;
    @Bind(R.id.ivExpressdetailsbackground)
    ImageView ivExpressdetailsbackground;
    @Bind(R.id.llExpressdetailsbottom)
    LinearLayout llExpressdetailsbottom;
    @Bind(R.id.tvExpressdetailscheck)
    TextView tvExpressdetailscheck;
    @Bind(R.id.tvExpressdetailsstatusnumber)
    TextView tvExpressdetailsstatusnumber;
    @Bind(R.id.rlExpressdetailstitle)
    RelativeLayout rlExpressdetailstitle;
    @Bind(R.id.rlExpressdetailsbelowtitle)
    RelativeLayout rlExpressdetailsbelowtitle;
    @Bind(R.id.rlExpressdetails1)
    RelativeLayout rlExpressdetails1;
    @Bind(R.id.ivExpressdetailscompanyicon)
    ImageView ivExpressdetailscompanyicon;
    @Bind(R.id.tvExpressdetailscellnumberis)
    TextView tvExpressdetailscellnumberis;
    @Bind(R.id.tvExpressdetailswho)
    TextView tvExpressdetailswho;
    @Bind(R.id.tvExpressdetailscellnumber)
    TextView tvExpressdetailscellnumber;
    @Bind(R.id.ivExpressdetailsshare)
    ImageView ivExpressdetailsshare;
    @Bind(R.id.ivExpressdetailscomments)
    ImageView ivExpressdetailscomments;
    @Bind(R.id.ivExpressdetailsphone)
    ImageView ivExpressdetailsphone;
    @Bind(R.id.rlExpressdetails2)
    RelativeLayout rlExpressdetails2;
    @Bind(R.id.tvExpressdetailsnumber)
    TextView tvExpressdetailsnumber;
    @Bind(R.id.ivExpressdetailssubscribe)
    ImageView ivExpressdetailssubscribe;
    @Bind(R.id.tvExpressdetailssubscribe)
    TextView tvExpressdetailssubscribe;
    @Bind(R.id.llExpressdetails1)
    LinearLayout llExpressdetails1;
    @Bind(R.id.llExpressdetails2)
    LinearLayout llExpressdetails2;
    @Bind(R.id.llExpressdetails3)
    LinearLayout llExpressdetails3;
    @Bind(R.id.llExpressdetails4)
    LinearLayout llExpressdetails4;
    @Bind(R.id.ivExpressdetailsnote)
    ImageView ivExpressdetailsnote;
    @Bind(R.id.tvExpressdetailsnote)
    TextView tvExpressdetailsnote;
    @Bind(R.id.ivExpressdetailsnotify)
    ImageView ivExpressdetailsnotify;
    @Bind(R.id.tvExpressdetailsnotify)
    TextView tvExpressdetailsnotify;
    @Bind(R.id.ivExpressdetailsicon)
    ImageView ivExpressdetailsicon;
    @Bind(R.id.ivExpressdetailsicon1)
    ImageView ivExpressdetailsicon1;
    @Bind(R.id.tvExpressdetailstext1)
    TextView tvExpressdetailstext1;
    @Bind(R.id.tvExpressdetailstext2)
    TextView tvExpressdetailstext2;
    @Bind(R.id.tvExpressdetailstext3)
    TextView tvExpressdetailstext3;
    @Bind(R.id.tvExpressdetailstext4)
    TextView tvExpressdetailstext4;
    @Bind(R.id.tvExpressdetailstext5)
    TextView tvExpressdetailstext5;
    @Bind(R.id.tvExpressdetailstext6)
    TextView tvExpressdetailstext6;
    /**
     * Number echoed back by the lookup; null until a response with a non-empty result arrives, so
     * a remark, notify or share started before that works with null.
     */
    private String nu;
    /**
     * Carrier display name from the lookup, used in the number label, the courier fallback name,
     * the share text and the CommentsActivity extras.
     */
    private String company;
    /**
     * Carrier key from the intent extra exname; sent with every request and used as a path segment
     * of the share link.
     */
    private String exname;
    @Bind(R.id.tvExpressdetails1)
    TextView tvExpressdetails1;
    @Bind(R.id.tvExpressdetails2)
    TextView tvExpressdetails2;
    @Bind(R.id.tvExpressdetailscomments)
    TextView tvExpressdetailscomments;
    @Bind(R.id.tvExpressdetailslist)
    TextView tvExpressdetailslist;
    @Bind(R.id.tvExpressdetailstime)
    TextView tvExpressdetailstime;
    @Bind(R.id.tvExpressdetailsstatus)
    TextView tvExpressdetailsstatus;
    @Bind(R.id.tvExpressdetailsshare)
    TextView tvExpressdetailsshare;
    @Bind(R.id.tvExpressdetailsfirstcitysign)
    TextView tvExpressdetailsfirstcitysign;
    @Bind(R.id.tvExpressdetailsendcitysign)
    TextView tvExpressdetailsendcitysign;
    @Bind(R.id.tvExpressdetailsfirstcity)
    TextView tvExpressdetailsfirstcity;
    @Bind(R.id.tvExpressdetailsendcity)
    TextView tvExpressdetailsendcity;
    @Bind(R.id.ivExpressdetailsiconplane)
    ImageView ivExpressdetailsiconplane;
    @Bind(R.id.ivExpressdetailsiconplanesign)
    ImageView ivExpressdetailsiconplanesign;
    @Bind(R.id.lvExpressdetails)
    MeasureListview lvExpressdetails;
    @Bind(R.id.ivNote)
    ImageView ivNote;
    @Bind(R.id.rlExpressdetailsnone)
    RelativeLayout rlExpressdetailsnone;
    @Bind(R.id.rlExpressdetailstransport)
    RelativeLayout rlExpressdetailstransport;
    @Bind(R.id.rlExpressdetailssign)
    RelativeLayout rlExpressdetailssign;
    @Bind(R.id.scrollviewdetails)
    ScrollView scrollviewdetails;
    private PhonecallDialog phonecallDialog;
    /**
     * Glide request manager tied to this activity, used to load the carrier icon.
     */
    private RequestManager glideRequest;
    private ShareDialog shareDialog;
    /**
     * Courier phone from the lookup; the empty default makes the phone button show a no-phone
     * toast until a number arrives.
     */
    private String postmanphone = "";
    /**
     * Set from the lookup; only the exact value "1" lets the comments button open
     * CommentsActivity.
     */
    private String can_comment = "";
    /**
     * Holds the loading dialog shown last; queryExpress and the two-argument remarkAndSubscribe
     * both assign it, and their callbacks dismiss whatever it refers to at that moment.
     */
    private LoadingDialog loadingDialog;
    private NoteDialog noteDialog;
    private CancelDialog cancelDialog;
    private EvaluationDialog evaluationDialog;
    /**
     * Status code string from the lookup. Its empty default matches none of the codes checked in
     * onClick, so before a response subscribing is not blocked and shares fall into the final else
     * label for in transit.
     */
    private String status = "";
    private RelativeLayout rlNoteclick;
    /**
     * rlPingjia is the full-screen rating prompt overlay and rlPinjg holds its buttons; the top
     * margin of rlPinjg is set in doMainJob from the prompt image height.
     */
    private RelativeLayout rlPingjia, rlPinjg;
    private ImageView ivPingjia;
    private PingjiaDialog pingjiaDialog;

    @Override
    public int setLayoutId() {
        // Every @Bind id and findViewById lookup in this class must exist in this layout, or the
        // casts and calls on the missing views fail.
        return R.layout.expressdetails;
    }//设置布局id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up each @Bind id in the activity's view hierarchy, so it runs
        // after super.onCreate rather than before.
        ButterKnife.bind(this);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Only the screen width drives the sizing below; the prompt image is scaled to a 1080 by
        // 880 shape of it.
        int screenWidth = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        tvNotedialogcancel1 = (TextView) findViewById(R.id.tvNotedialogcancel1);
        tvNotedialogsure1 = (TextView) findViewById(R.id.tvNotedialogsure1);
        rlPingjia = (RelativeLayout) findViewById(R.id.rlPingjia);
        ivPingjia = (ImageView) findViewById(R.id.ivPingjia);
        rlPinjg = (RelativeLayout) findViewById(R.id.rlPinjg);
        RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) rlPinjg.getLayoutParams();
        // The button row starts 20 px above the image's computed height: at a width of 1080 px the
        // top margin is 1080*880/1080 - 20 = 860, and at 720 px it is 633600/1080 = 586 after
        // integer division, minus 20, giving 566.
        rlLayoutParams.setMargins(0, screenWidth * 880 / 1080 - 20, 0, 0);
        RelativeLayout.LayoutParams layoutParamsIvPingjia = (RelativeLayout.LayoutParams) ivPingjia.getLayoutParams();//得到控件的布局参数
        layoutParamsIvPingjia.width = screenWidth;//设置控件的宽度参数
        // Same formula without the offset, so the image fills the width and keeps its 1080:880
        // shape; multiplying before dividing matters in integer arithmetic, since 720/1080 alone
        // would give 0 and a zero height.
        layoutParamsIvPingjia.height = screenWidth * 880 / 1080;

        ivPingjia.setLayoutParams(layoutParamsIvPingjia);


        glideRequest = Glide.with(this);
        Intent i = getIntent();
        // code and exname must be read before queryExpress runs, since it sends both; a missing
        // extra leaves the field null.
        code = i.getStringExtra("code");
        exname = i.getStringExtra("exname");
        queryExpress();


        // Closing the prompt only hides it; the first_pref flags were already cleared before it
        // was shown, so this tap does not bring it back later.
        tvNotedialogcancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPingjia.setVisibility(View.GONE);
            }
        });
        tvNotedialogsure1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String packageName = "com.dorrezo.kuaidi";

                    if (!TextUtils.isEmpty(packageName)) {
                        final Uri uri = Uri.parse("market://details?id=" + packageName);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        String marketPkg = "";
                        if (!TextUtils.isEmpty(marketPkg))
                            intent.setPackage("");
                        // FLAG_ACTIVITY_NEW_TASK lets the store open in its own task rather than
                        // inside this screen's task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // startActivity throws ActivityNotFoundException when nothing handles market
                    // links; the catch then shows a no-market toast and hides the prompt. After a
                    // successful launch the prompt stays visible until the user closes it.
                    e.printStackTrace();
                    Toast.makeText(ExpressdetailsActivity.this, "暂无可用的市场", Toast.LENGTH_SHORT).show();
                    rlPingjia.setVisibility(View.GONE);
                }

            }
        });
        // Keeps the list from taking focus when its adapter is set, which inside the ScrollView
        // could otherwise scroll the page down to the list.
        lvExpressdetails.setFocusable(false);
        glideRequest = Glide.with(this);
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);//返回键
        // This row closes the screen with the same exit animation pair as the back icon, the check
        // link and the back key.
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });

        rlPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击, 防止穿透到下层
            }
        });

        rlNoteclick = (RelativeLayout) findViewById(R.id.rlNoteclick);
        // Builds a NoteDialog from the values current at tap time and then opens the remark input
        // through showLogoutDialog, the same input the remark label and remark buttons open.
        rlNoteclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteDialog = new NoteDialog(ExpressdetailsActivity.this, nu, exname, tvExpressdetailsnumber, company, tvExpressdetailsstatusnumber);
                showLogoutDialog();
            }
        });

    }

    /**
     * Inflates notedialog into a plain AlertDialog and wires its two buttons: cancel only
     * dismisses, while confirm sends the typed text as a remark through the three-argument
     * remarkAndSubscribe, which updates tvExpressdetailsnumber and the remark label on success. A
     * new dialog is built on every call and none is kept in a field.
     */
    public void showLogoutDialog() {

        LinearLayout ln = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.notedialog, null);
        // setContentView comes after show because AlertDialog installs its own content when first
        // shown, which would replace a layout set earlier.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(ln);
        // AlertDialog windows carry FLAG_ALT_FOCUSABLE_IM when their own content has no text
        // field, which would keep the keyboard away from etNotedialog; clearing these flags lets
        // the EditText take input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard stays hidden until the field is tapped, and the window resizes instead of
        // being covered when the keyboard appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView tvNotedialogcancel = (TextView) ln.findViewById(R.id.tvNotedialogcancel);
        TextView tvNotedialogsure = (TextView) ln.findViewById(R.id.tvNotedialogsure);
        final EditText etNotedialog = (EditText) ln.findViewById(R.id.etNotedialog);

        tvNotedialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvNotedialogsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, and the dialog closes at once without waiting for
                // the server's reply.
                remarkAndSubscribe("remarks", etNotedialog.getText().toString(), tvExpressdetailsnumber);
                dialog.dismiss();
            }
        });


    }

    /**
     * 单号备注
     */
    public void remarkAndSubscribe(String type, final String value, final TextView tv) {


        // Sends a remark for the current nu and exname. No loading dialog is shown, and a network
        // error shows a failure message, and the label keeps its old text. An empty value is sent as is. On
        // success tv is reset to "company: nu", and the remark label is made visible with the new
        // value, even if status 0 had hidden it.
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // The token is the MD5 of this same timestamp joined with Constant.MD5STRING, so both
        // parameters must come from one currentTimeMillis reading; queryExpress and the other
        // overload build it the same way.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/remarkAndSubscribe";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(ExpressdetailsActivity.this))
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .addParams("type", type)
                .addParams("value", value)
                .addParams("code", nu)
                .addParams("exname", exname)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(ExpressdetailsActivity.this, "备注失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            // success is compared as a string, so a reply whose success is not
                            // exactly "1" counts as failed; a reply that is not JSON or lacks
                            // success only logs the exception and shows no toast.
                            if (success.equals("1")) {
                                // Rebuilds the number label from the current company and nu in the
                                // same "company: nu" form that queryExpress writes.
                                String company1 = company + ": " + nu;
                                tv.setText(company1);
                                Toast.makeText(ExpressdetailsActivity.this, "备注成功", Toast.LENGTH_SHORT).show();
                                tvExpressdetailsstatusnumber.setVisibility(View.VISIBLE);
                                tvExpressdetailsstatusnumber.setText(value);
                            } else {
                                Toast.makeText(ExpressdetailsActivity.this, "备注失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on its first press, not on auto-repeat while held, closes the rating prompt if it
        // is on screen and otherwise leaves the screen; either way returning true consumes the
        // event so the default back handling never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // isShown is true only when rlPingjia and all of its ancestors are visible and
            // attached, not just when its own visibility is VISIBLE.
            if (rlPingjia.isShown()) {
                rlPingjia.setVisibility(View.GONE);
            } else {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
            return true;
        }
        // Other keys, and repeated back events, go to the normal key handling.
        return super.onKeyDown(keyCode, event);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // initBackground from the base class runs on every resume, including returns from
        // CommentsActivity and NotifysenderActivity, so it is applied again each time this screen
        // comes back to the foreground.
        initBackground(ivExpressdetailsbackground);
    }

    @OnClick({R.id.ivExpressdetailsback, R.id.tvExpressdetailsstatusnumber, R.id.tvExpressdetailscheck, R.id.ivExpressdetailscomments, R.id.ivExpressdetailsphone, 2131428051, R.id.llExpressdetails1,
            R.id.ivExpressdetailssubscribe, R.id.tvExpressdetailssubscribe, R.id.llExpressdetails2, R.id.ivExpressdetailsnote, R.id.tvExpressdetailsnote, R.id.llExpressdetails3,
            R.id.ivExpressdetailsnotify, R.id.tvExpressdetailsnotify, R.id.llExpressdetails4, R.id.ivExpressdetailsshare, R.id.tvExpressdetailsshare})
    public void onClick(View v) {
        // ButterKnife routes taps on all listed ids to this one method, which branches on the
        // clicked view's id; several ids, such as an icon, its label and the enclosing row, share
        // one case so any part of a button triggers the same action.
        switch (v.getId()) {
            case R.id.ivExpressdetailsback:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            case R.id.tvExpressdetailsstatusnumber:
                // Tapping the remark label needs a stored uid in the login preferences; an empty
                // or missing uid only shows a login toast.
                SharedPreferences sharedpreferences1 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                String uid1 = sharedpreferences1.getString("uid", "");
                if (uid1.equals("")) {
                    Toast.makeText(ExpressdetailsActivity.this, "请登录!", Toast.LENGTH_SHORT).show();
                } else {
                    showLogoutDialog();
                }
                break;
            case R.id.tvExpressdetailscheck:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            case R.id.ivExpressdetailscomments:
                // can_comment is empty until a lookup returns it, so before that this always shows
                // the sign-first toast. The extras pass company plus the courier suffix as the
                // name, an empty icon URL and the stored phone.
                if (can_comment.equals("1")) {
                    Intent intent1 = new Intent();
                    intent1.setClass(ExpressdetailsActivity.this, CommentsActivity.class);
                    intent1.putExtra("name", company + "快递员");
                    intent1.putExtra("express_name", company);
                    intent1.putExtra("iconUrl", "");
                    intent1.putExtra("phonenumber", postmanphone);
                    intent1.putExtra("isCourier", "1");
                    startActivity(intent1);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Toast.makeText(ExpressdetailsActivity.this, "签收后可以评价", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.ivExpressdetailsphone:
                // Only the empty default is checked here; the lookup hides this button when the
                // phone is empty, "false" or "null", so those values cannot reach the dialog
                // through a visible button.
                if (!postmanphone.equals("")) {
                    phonecallDialog = new PhonecallDialog(ExpressdetailsActivity.this, postmanphone);
                    // Every custom dialog in this class is prepared in the same order:
                    // onCreateView, then setUiBeforShow, then show.
                    phonecallDialog.onCreateView();
                    phonecallDialog.setUiBeforShow();
                    phonecallDialog.show();
                } else {
                    Toast.makeText(ExpressdetailsActivity.this, "暂无电话", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llExpressdetails1:
            case R.id.ivExpressdetailssubscribe:
            case R.id.tvExpressdetailssubscribe:
                SharedPreferences sharedpreferences2 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                String uid2 = sharedpreferences2.getString("uid", "");
                if (uid2.equals("")) {
                    Toast.makeText(ExpressdetailsActivity.this, "请登录!", Toast.LENGTH_SHORT).show();
                } else {
                    // Status 6, 7 or 9 blocks the action with a toast; this check runs before the
                    // label is consulted, so it also blocks cancelling a subscription from here.
                    if (status.equals("6") || status.equals("7") || status.equals("9")) {
                        Toast.makeText(ExpressdetailsActivity.this, "亲,只有未送达的快递才能订阅", Toast.LENGTH_SHORT).show();
                    } else {
                        // The label text is the subscription state: if it reads
                        // R.string.subscribe, a subscribe request with value "1" is sent,
                        // otherwise CancelDialog opens. queryExpress and the subscribe callback
                        // are the places in this class that switch the text.
                        if (tvExpressdetailssubscribe.getText().toString().equals(getResources().getString(R.string.subscribe))) {
                            remarkAndSubscribe("subscribe", "1");
                        } else {
                            // CancelDialog receives the subscribe label and icon views together
                            // with nu and exname.
                            cancelDialog = new CancelDialog(this, tvExpressdetailssubscribe, ivExpressdetailssubscribe, nu, exname);
                            cancelDialog.onCreateView();
                            cancelDialog.setUiBeforShow();
                            cancelDialog.show();
                        }
                    }
                }
                break;
            case R.id.llExpressdetails2:
            case R.id.ivExpressdetailsnote:
            case R.id.tvExpressdetailsnote:
                SharedPreferences sharedpreferences3 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                String uid3 = sharedpreferences3.getString("uid", "");
                if (uid3.equals("")) {
                    Toast.makeText(ExpressdetailsActivity.this, "请登录!", Toast.LENGTH_SHORT).show();
                } else {
                    showLogoutDialog();
                }
                break;
            case R.id.llExpressdetails3:
            case R.id.ivExpressdetailsnotify:
            case R.id.tvExpressdetailsnotify:
                SharedPreferences sharedpreferences4 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                String uid4 = sharedpreferences4.getString("uid", "");
                if (uid4.equals("")) {
                    Toast.makeText(ExpressdetailsActivity.this, "请登录!", Toast.LENGTH_SHORT).show();
                } else {
                    // The notify screen receives nu and company plus the context and date of
                    // history entry 0, or empty strings for both when no history was parsed.
                    Intent intent = new Intent();
                    intent.setClass(ExpressdetailsActivity.this, NotifysenderActivity.class);
                    intent.putExtra("nu", nu);
                    intent.putExtra("company", company);
                    if (listHistory.size() != 0) {
                        intent.putExtra("new", listHistory.get(0).context);
                        intent.putExtra("date", listHistory.get(0).date);

                    } else {
                        intent.putExtra("new", "");
                        intent.putExtra("date", "");
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);

                }

                break;
            case R.id.llExpressdetails4:
                String type;
                // Maps the status code to the share label; for example "8" gives 派件中, and any code
                // not listed, including the empty default, gives 在途中. The same chain is repeated
                // for ivExpressdetailsshare below, so a change to one must be copied to the other.
                if (status.equals("5")) {
                    type = "疑难";
                } else if (status.equals("6")) {
                    type = "已签收";
                } else if (status.equals("8")) {
                    type = "派件中";
                } else if (status.equals("9")) {
                    type = "已退回";
                } else if (status.equals("7")) {
                    type = "已退签";
                } else if (status.equals("0") || status.equals("2")) {
                    type = "无详情";
                } else {
                    type = "在途中";
                }
                // With company ABC, nu 123 and status 6, the text is ABC, a tab, then "123 已签收
                // 详情请戳"; String.valueOf turns a still-null field into the text null.
                String content1 = String.valueOf(company).trim() + "\t" + String.valueOf(nu).trim() + " " + type + " 详情请戳";
                // The link is Constant.SHAREPATH followed by all/exname/nu.html, so exname abc and
                // nu 123 give SHAREPATH plus all/abc/123.html.
                shareDialog = new ShareDialog(ExpressdetailsActivity.this, Constant.SHAREPATH + "all/" + exname + "/" + nu + ".html", "快递网物流一键查询", content1.toString().trim());
                shareDialog.onCreateView();
                shareDialog.setUiBeforShow();
                // The share dialog can be closed by touching outside it or by the back key.
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setCancelable(true);
                shareDialog.show();
                break;
            case R.id.ivExpressdetailsshare:
                String type1;
                // Builds the same text and link as the llExpressdetails4 case.
                if (status.equals("5")) {
                    type1 = "疑难";
                } else if (status.equals("6")) {
                    type1 = "已签收";
                } else if (status.equals("8")) {
                    type1 = "派件中";
                } else if (status.equals("9")) {
                    type1 = "已退回";
                } else if (status.equals("7")) {
                    type1 = "已退签";
                } else if (status.equals("0") || status.equals("2")) {
                    type1 = "无详情";
                } else {
                    type1 = "在途中";
                }
                String content = String.valueOf(company).trim() + "\t" + String.valueOf(nu).trim() + " " + type1 + " 详情请戳";

                shareDialog = new ShareDialog(ExpressdetailsActivity.this, Constant.SHAREPATH + "all/" + exname + "/" + nu + ".html", "快递网物流一键查询", content.toString().trim());
                shareDialog.onCreateView();
                shareDialog.setUiBeforShow();
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setCancelable(true);
                shareDialog.show();
                break;

        }
    }

    /**
     * 单号查询
     */
    public void queryExpress() {
        // Blocks the screen with a loading dialog that the user may still dismiss by touch or
        // back; onError and both the success and JSON-error paths of onResponse dismiss it.
        loadingDialog = new LoadingDialog(ExpressdetailsActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The lookup sends code from the intent, not nu, together with exname and the stored uid,
        // which is empty when nobody is logged in.
        String url = Constant.URL + "Api/Courier/find";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(ExpressdetailsActivity.this))
                .addParams("code", code)
                .addParams("exname", exname)
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only dismisses the dialog; no message appears and the
                        // views keep what the layout shows by default.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Ignores a reply that arrives after the screen began finishing, so no
                        // views or preferences are touched for a closing activity; the loading
                        // dialog is left as is in that case.
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // result is itself a JSON string. getString throws JSONException when
                            // a key is missing, and here and in the many reads below that lands in
                            // the catch, which only logs and dismisses, leaving the views filled
                            // up to that point.
                            String result = jsonObject.getString("result");


                            // An empty result means nothing was found: the empty-state panel
                            // replaces the courier block and history list, and none of the fields
                            // are updated.
                            if (result.equals("")) {
                                rlExpressdetailsnone.setVisibility(View.VISIBLE);
                                rlExpressdetails2.setVisibility(View.GONE);
                                tvExpressdetailslist.setVisibility(View.GONE);
                                lvExpressdetails.setVisibility(View.GONE);
                            } else {
                                rlExpressdetailsnone.setVisibility(View.GONE);
                                rlExpressdetails2.setVisibility(View.VISIBLE);
                                tvExpressdetailslist.setVisibility(View.VISIBLE);
                                lvExpressdetails.setVisibility(View.VISIBLE);

                                JSONObject express = new JSONObject(result);
                                // status is stored in the field before any branching so the click
                                // handler can read it later.
                                status = express.getString("status");
                                // Status 0 also hides rlExpressdetails1 and the bottom action bar;
                                // every other status shows them.
                                if (status.equals("0")) {
                                    rlExpressdetails1.setVisibility(View.GONE);
                                    rlExpressdetails2.setVisibility(View.GONE);
                                    tvExpressdetailslist.setVisibility(View.GONE);
                                    lvExpressdetails.setVisibility(View.GONE);
                                    llExpressdetailsbottom.setVisibility(View.GONE);
                                    rlExpressdetailsnone.setVisibility(View.VISIBLE);

                                } else {
                                    rlExpressdetails1.setVisibility(View.VISIBLE);
                                    rlExpressdetails2.setVisibility(View.VISIBLE);
                                    tvExpressdetailslist.setVisibility(View.VISIBLE);
                                    lvExpressdetails.setVisibility(View.VISIBLE);
                                    rlExpressdetailsnone.setVisibility(View.GONE);
                                    llExpressdetailsbottom.setVisibility(View.VISIBLE);

                                }

                                // The carrier icon URL from ico is drawn cropped to a circle.
                                glideRequest.load(express.getString("ico"))
                                        .transform(new GlideCircleTransform(ExpressdetailsActivity.this))
                                        .into(ivExpressdetailscompanyicon);
                                // nu and company replace their null defaults here; from now on
                                // remark, subscribe, notify and share use these server values.
                                subscribe = express.getString("subscribe");
                                nu = express.getString("nu");
                                company = express.getString("company");

                                // Not subscribed: the icon and text color follow isday in the
                                // login preferences, where "0", also the default, selects the _day
                                // icon with grey text (102,102,102) and any other value selects
                                // the plain icon with white text.
                                if (subscribe.equals("0")) {
                                    tvExpressdetailssubscribe.setText(getResources().getString(R.string.subscribe));
                                    SharedPreferences preferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                    String isday = preferences.getString("isday", "0");
                                    if (isday.equals("0")) {
                                        ivExpressdetailssubscribe.setBackgroundResource(R.drawable.nosubscribe_day);
                                        tvExpressdetailssubscribe.setTextColor(Color.rgb(102, 102, 102));
                                    } else {
                                        ivExpressdetailssubscribe.setBackgroundResource(R.drawable.nosubscribe);
                                        tvExpressdetailssubscribe.setTextColor(Color.rgb(255, 255, 255));
                                    }
                                } else {
                                    // Subscribed: one teal text color (44,180,204) and the
                                    // subscribe icon regardless of isday, the same styling the
                                    // subscribe callback applies.
                                    tvExpressdetailssubscribe.setTextColor(Color.rgb(44, 180, 204));
                                    tvExpressdetailssubscribe.setText(getResources().getString(R.string.cancelsubscribe));
                                    ivExpressdetailssubscribe.setBackgroundResource(R.drawable.subscribe);
                                }

                                // Every branch except status 0 and 2 repeats this rating prompt
                                // logic: the first time ever it clears isFirstinguanggao and shows
                                // rlPingjia; afterwards it shows it once more only if the day
                                // count from the stored stamp exceeds 14 and isSed is still true,
                                // clearing isSed. This class only ever writes false to both flags.
                                if (express.getString("status").equals("5")) {
                                    // 判断系统保存的SharedPreference中isFirstinguanggao值, 默认为true
                                    final SharedPreferences preferences = getSharedPreferences("first_pref",
                                            Context.MODE_PRIVATE);
                                    isFirstIn = preferences.getBoolean("isFirstinguanggao", true);
                                    if (isFirstIn) {
                                        // 使用Editor对象添加键-值对
                                        final SharedPreferences.Editor editor = preferences.edit();
                                        // 存入键-值对
                                        editor.putBoolean("isFirstinguanggao", false);
                                        // 提交所有存入的键-值对
                                        editor.apply();
                                        rlPingjia.setVisibility(View.VISIBLE);

                                        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                        String isday = sharedPreferences.getString("isday", "0");


                                        if (isday.equals("0")) {
                                            // The prompt image follows the same isday rule as the
                                            // subscribe icon: "0" picks pingjia_day, anything else
                                            // pingjia_, center-cropped to the size set in
                                            // doMainJob.
                                            Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_day).centerCrop().into(ivPingjia);
                                        } else {
                                            Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_).centerCrop().into(ivPingjia);
                                        }
                                    } else {
                                        final SharedPreferences preferences1 = getSharedPreferences("first_pref",
                                                Context.MODE_PRIVATE);
                                        isSed = preferences1.getBoolean("isSed", true);
                                        long stamp = preferences1.getLong("stamp", 9999);
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // stamp minus now in milliseconds is divided by 60, 60,
                                        // 1000 and 24, that is by 86,400,000, giving whole days
                                        // truncated toward zero; a difference of 1,296,000,000 ms
                                        // gives 15, which passes the test below, while 14.9 days
                                        // gives 14 and does not.
                                        long l = ((stamp - currentTimeMillis) / 60 / 60 / 1000 / 24);//两个时间的换算

                                        if ((l) > 14 && isSed) {

                                            // 使用 Editor 类添加数据
                                            SharedPreferences.Editor editor1 = preferences1.edit();
                                            editor1.putBoolean("isSed", false);
                                            editor1.apply(); // 提交修改
                                            rlPingjia.setVisibility(View.VISIBLE);

                                            SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                            String isday = sharedPreferences.getString("isday", "0");

                                            if (isday.equals("0")) {
                                                Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_day).centerCrop().into(ivPingjia);
                                            } else {
                                                Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_).centerCrop().into(ivPingjia);
                                            }
                                        }
                                    }

                                    // Status 5 shows the transport block with the route cities and
                                    // hides the sign block.
                                    tvExpressdetailsstatus.setText("疑难");
                                    rlExpressdetailstransport.setVisibility(View.VISIBLE);
                                    rlExpressdetailssign.setVisibility(View.GONE);
                                    // position is another JSON string nested in result and must
                                    // hold both begin_city and end_city.
                                    String position = express.getString("position");
                                    JSONObject position1 = new JSONObject(position);

                                    String begin_city = position1.getString("begin_city");
                                    String end_city = position1.getString("end_city");
                                    ivNote.setVisibility(View.VISIBLE);
                                    // Status 8 and the final else branch (sign block shown) write the
                                    // cities into the *sign views. Statuses 5, 6, 7, 9, 0 and 2 (transport
                                    // block shown) write them into the firstcity/endcity views.
                                    tvExpressdetailsfirstcity.setText(begin_city);
                                    tvExpressdetailsendcity.setText(end_city);
                                } else if (express.getString("status").equals("6")) {

                                    // 判断系统保存的SharedPreference中isFirstinguanggao值, 默认为true
                                    final SharedPreferences preferences = getSharedPreferences("first_pref",
                                            Context.MODE_PRIVATE);
                                    // Status 6 runs the same rating prompt logic as status 5.
                                    isFirstIn = preferences.getBoolean("isFirstinguanggao", true);
                                    if (isFirstIn) {
                                        // 使用Editor对象添加键-值对
                                        final SharedPreferences.Editor editor = preferences.edit();
                                        // 存入键-值对
                                        editor.putBoolean("isFirstinguanggao", false);
                                        // 提交所有存入的键-值对
                                        editor.apply();
                                        rlPingjia.setVisibility(View.VISIBLE);

                                        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                        String isday = sharedPreferences.getString("isday", "0");


                                        if (isday.equals("0")) {
                                            Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_day).centerCrop().into(ivPingjia);
                                        } else {
                                            Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_).centerCrop().into(ivPingjia);
                                        }
                                    } else {
                                        final SharedPreferences preferences1 = getSharedPreferences("first_pref",
                                                Context.MODE_PRIVATE);
                                        isSed = preferences1.getBoolean("isSed", true);
                                        long stamp = preferences1.getLong("stamp", 9999);
                                        long currentTimeMillis = System.currentTimeMillis();
                                        long l = ((stamp - currentTimeMillis) / 60 / 60 / 1000 / 24);//两个时间的换算

                                        if ((l) > 14 && isSed) {

                                            // 使用 Editor 类添加数据
                                            SharedPreferences.Editor editor1 = preferences1.edit();
                                            editor1.putBoolean("isSed", false);
                                            editor1.apply(); // 提交修改
                                            rlPingjia.setVisibility(View.VISIBLE);

                                            SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                            String isday = sharedPreferences.getString("isday", "0");

                                            if (isday.equals("0")) {
                                                Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_day).centerCrop().into(ivPingjia);
                                            } else {
                                                Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_).centerCrop().into(ivPingjia);
                                            }
                                        }
                                    }

                                    // Same layout as status 5, with the 已签收 label.
                                    tvExpressdetailsstatus.setText("已签收");
                                    rlExpressdetailstransport.setVisibility(View.VISIBLE);
                                    rlExpressdetailssign.setVisibility(View.GONE);
                                    String position = express.getString("position");
                                    JSONObject position1 = new JSONObject(position);

                                    String begin_city = position1.getString("begin_city");
                                    String end_city = position1.getString("end_city");
                                    ivNote.setVisibility(View.VISIBLE);
                                    tvExpressdetailsfirstcity.setText(begin_city);
                                    tvExpressdetailsendcity.setText(end_city);
                                } else if (express.getString("status").equals("8")) {

                                    // 判断系统保存的SharedPreference中isFirstinguanggao值, 默认为true
                                    final SharedPreferences preferences = getSharedPreferences("first_pref",
                                            Context.MODE_PRIVATE);
                                    // Status 8 repeats the rating prompt logic as well.
                                    isFirstIn = preferences.getBoolean("isFirstinguanggao", true);
                                    if (isFirstIn) {
                                        // 使用Editor对象添加键-值对
                                        final SharedPreferences.Editor editor = preferences.edit();
                                        // 存入键-值对
                                        editor.putBoolean("isFirstinguanggao", false);
                                        // 提交所有存入的键-值对
                                        editor.apply();
                                        rlPingjia.setVisibility(View.VISIBLE);

                                        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                        String isday = sharedPreferences.getString("isday", "0");


                                        if (isday.equals("0")) {
                                            Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_day).centerCrop().into(ivPingjia);
                                        } else {
                                            Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_).centerCrop().into(ivPingjia);
                                        }
                                    } else {
                                        final SharedPreferences preferences1 = getSharedPreferences("first_pref",
                                                Context.MODE_PRIVATE);
                                        isSed = preferences1.getBoolean("isSed", true);
                                        long stamp = preferences1.getLong("stamp", 9999);
                                        long currentTimeMillis = System.currentTimeMillis();
                                        long l = ((stamp - currentTimeMillis) / 60 / 60 / 1000 / 24);//两个时间的换算

                                        if ((l) > 14 && isSed) {

                                            // 使用 Editor 类添加数据
                                            SharedPreferences.Editor editor1 = preferences1.edit();
                                            editor1.putBoolean("isSed", false);
                                            editor1.apply(); // 提交修改
                                            rlPingjia.setVisibility(View.VISIBLE);

                                            SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                            String isday = sharedPreferences.getString("isday", "0");
                                            if (isday.equals("0")) {
                                                Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_day).centerCrop().into(ivPingjia);
                                            } else {
                                                Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_).centerCrop().into(ivPingjia);
                                            }


                                        }
                                    }

                                    // Status 8 hides the transport block but never sets the sign
                                    // block's visibility, so that block keeps its state from the
                                    // layout; the cities go into the sign views.
                                    tvExpressdetailsstatus.setText("派件中");
                                    rlExpressdetailstransport.setVisibility(View.GONE);
                                    String position = express.getString("position");
                                    JSONObject position1 = new JSONObject(position);
                                    String begin_city = position1.getString("begin_city");
                                    String end_city = position1.getString("end_city");
                                    tvExpressdetailsfirstcitysign.setText(begin_city);
                                    ivNote.setVisibility(View.VISIBLE);
                                    tvExpressdetailsendcitysign.setText(end_city);
                                } else if (express.getString("status").equals("9")) {

                                    // 判断系统保存的SharedPreference中isFirstinguanggao值, 默认为true
                                    final SharedPreferences preferences = getSharedPreferences("first_pref",
                                            Context.MODE_PRIVATE);
                                    // Status 9 repeats the rating prompt logic.
                                    isFirstIn = preferences.getBoolean("isFirstinguanggao", true);
                                    if (isFirstIn) {
                                        // 使用Editor对象添加键-值对
                                        final SharedPreferences.Editor editor = preferences.edit();
                                        // 存入键-值对
                                        editor.putBoolean("isFirstinguanggao", false);
                                        // 提交所有存入的键-值对
                                        editor.apply();
                                        rlPingjia.setVisibility(View.VISIBLE);

                                        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                        String isday = sharedPreferences.getString("isday", "0");

                                        if (isday.equals("0")) {
                                            Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_day).centerCrop().into(ivPingjia);
                                        } else {
                                            Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_).centerCrop().into(ivPingjia);
                                        }
                                    } else {
                                        final SharedPreferences preferences1 = getSharedPreferences("first_pref",
                                                Context.MODE_PRIVATE);
                                        isSed = preferences1.getBoolean("isSed", true);
                                        long stamp = preferences1.getLong("stamp", 9999);
                                        long currentTimeMillis = System.currentTimeMillis();
                                        long l = ((stamp - currentTimeMillis) / 60 / 60 / 1000 / 24);//两个时间的换算

                                        if ((l) > 14 && isSed) {

                                            // 使用 Editor 类添加数据
                                            SharedPreferences.Editor editor1 = preferences1.edit();
                                            editor1.putBoolean("isSed", false);
                                            editor1.apply(); // 提交修改
                                            rlPingjia.setVisibility(View.VISIBLE);

                                            SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                            String isday = sharedPreferences.getString("isday", "0");

                                            if (isday.equals("0")) {
                                                Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_day).centerCrop().into(ivPingjia);
                                            } else {
                                                Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_).centerCrop().into(ivPingjia);
                                            }
                                        }
                                    }

                                    // Status 9 leaves ivNote's visibility unchanged, unlike
                                    // statuses 5, 6, 7 and 8, which set it visible.
                                    tvExpressdetailsstatus.setText("已退回");
                                    rlExpressdetailstransport.setVisibility(View.VISIBLE);
                                    rlExpressdetailssign.setVisibility(View.GONE);
                                    String position = express.getString("position");
                                    JSONObject position1 = new JSONObject(position);

                                    String begin_city = position1.getString("begin_city");
                                    String end_city = position1.getString("end_city");


                                    tvExpressdetailsfirstcity.setText(begin_city);
                                    tvExpressdetailsendcity.setText(end_city);

                                } else if (express.getString("status").equals("7")) {

                                    // 判断系统保存的SharedPreference中isFirstinguanggao值, 默认为true
                                    final SharedPreferences preferences = getSharedPreferences("first_pref",
                                            Context.MODE_PRIVATE);
                                    // Status 7 repeats the rating prompt logic.
                                    isFirstIn = preferences.getBoolean("isFirstinguanggao", true);
                                    if (isFirstIn) {
                                        // 使用Editor对象添加键-值对
                                        final SharedPreferences.Editor editor = preferences.edit();
                                        // 存入键-值对
                                        editor.putBoolean("isFirstinguanggao", false);
                                        // 提交所有存入的键-值对
                                        editor.apply();
                                        rlPingjia.setVisibility(View.VISIBLE);

                                        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                        String isday = sharedPreferences.getString("isday", "0");


                                        if (isday.equals("0")) {
                                            Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_day).centerCrop().into(ivPingjia);
                                        } else {
                                            Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_).centerCrop().into(ivPingjia);
                                        }
                                    } else {
                                        final SharedPreferences preferences1 = getSharedPreferences("first_pref",
                                                Context.MODE_PRIVATE);
                                        isSed = preferences1.getBoolean("isSed", true);
                                        long stamp = preferences1.getLong("stamp", 9999);
                                        long currentTimeMillis = System.currentTimeMillis();
                                        long l = ((stamp - currentTimeMillis) / 60 / 60 / 1000 / 24);//两个时间的换算

                                        if ((l) > 14 && isSed) {

                                            // 使用 Editor 类添加数据
                                            SharedPreferences.Editor editor1 = preferences1.edit();
                                            editor1.putBoolean("isSed", false);
                                            editor1.apply(); // 提交修改
                                            rlPingjia.setVisibility(View.VISIBLE);

                                            SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                            String isday = sharedPreferences.getString("isday", "0");

                                            if (isday.equals("0")) {
                                                Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_day).centerCrop().into(ivPingjia);
                                            } else {
                                                Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_).centerCrop().into(ivPingjia);
                                            }
                                        }
                                    }

                                    tvExpressdetailsstatus.setText("已退签");
                                    rlExpressdetailstransport.setVisibility(View.VISIBLE);
                                    rlExpressdetailssign.setVisibility(View.GONE);
                                    String position = express.getString("position");
                                    JSONObject position1 = new JSONObject(position);

                                    String begin_city = position1.getString("begin_city");
                                    String end_city = position1.getString("end_city");
                                    ivNote.setVisibility(View.VISIBLE);
                                    tvExpressdetailsfirstcity.setText(begin_city);
                                    tvExpressdetailsendcity.setText(end_city);
                                } else if (express.getString("status").equals("0")) {
                                    // Status 0 skips the rating prompt and hides ivNote and
                                    // tvExpressdetailsstatusnumber; the route is still written
                                    // into the transport views.
                                    tvExpressdetailsstatus.setText("物流单暂无结果");
                                    rlExpressdetailstransport.setVisibility(View.VISIBLE);
                                    rlExpressdetailssign.setVisibility(View.GONE);
                                    String position = express.getString("position");
                                    JSONObject position1 = new JSONObject(position);

                                    String begin_city = position1.getString("begin_city");
                                    String end_city = position1.getString("end_city");

                                    tvExpressdetailsfirstcity.setText(begin_city);
                                    tvExpressdetailsendcity.setText(end_city);
                                    ivNote.setVisibility(View.GONE);
                                    tvExpressdetailsstatusnumber.setVisibility(View.GONE);
                                } else if (express.getString("status").equals("2")) {
                                    // Status 2 also skips the rating prompt but, unlike 0, keeps
                                    // rlExpressdetails1 and the bottom bar visible and leaves
                                    // ivNote and the remark label as they were.
                                    tvExpressdetailsstatus.setText("物流单暂无结果");
                                    rlExpressdetailstransport.setVisibility(View.VISIBLE);
                                    rlExpressdetailssign.setVisibility(View.GONE);
                                    String position = express.getString("position");
                                    JSONObject position1 = new JSONObject(position);
                                    String begin_city = position1.getString("begin_city");
                                    String end_city = position1.getString("end_city");

                                    tvExpressdetailsfirstcity.setText(begin_city);
                                    tvExpressdetailsendcity.setText(end_city);

                                } else {
                                    // 判断系统保存的SharedPreference中isFirstinguanggao值, 默认为true

                                    final SharedPreferences preferences = getSharedPreferences("first_pref",
                                            Context.MODE_PRIVATE);
                                    // Any status not matched above is treated as in transit and
                                    // runs the rating prompt logic.
                                    isFirstIn = preferences.getBoolean("isFirstinguanggao", true);
                                    if (isFirstIn) {
                                        // 使用Editor对象添加键-值对
                                        final SharedPreferences.Editor editor = preferences.edit();
                                        // 存入键-值对
                                        editor.putBoolean("isFirstinguanggao", false);
                                        // 提交所有存入的键-值对
                                        editor.apply();
                                        rlPingjia.setVisibility(View.VISIBLE);

                                        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                        String isday = sharedPreferences.getString("isday", "0");

                                        if (isday.equals("0")) {
                                            Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_day).centerCrop().into(ivPingjia);
                                        } else {
                                            Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_).centerCrop().into(ivPingjia);
                                        }
                                    } else {
                                        final SharedPreferences preferences1 = getSharedPreferences("first_pref",
                                                Context.MODE_PRIVATE);
                                        isSed = preferences1.getBoolean("isSed", true);
                                        long stamp = preferences1.getLong("stamp", 9999);
                                        long currentTimeMillis = System.currentTimeMillis();
                                        long l = ((stamp - currentTimeMillis) / 60 / 60 / 1000 / 24);//两个时间的换算

                                        if ((l) > 14 && isSed) {

                                            // 使用 Editor 类添加数据
                                            SharedPreferences.Editor editor1 = preferences1.edit();
                                            editor1.putBoolean("isSed", false);
                                            editor1.apply(); // 提交修改
                                            rlPingjia.setVisibility(View.VISIBLE);

                                            SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                            String isday = sharedPreferences.getString("isday", "0");

                                            if (isday.equals("0")) {
                                                Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_day).centerCrop().into(ivPingjia);
                                            } else {
                                                Glide.with(ExpressdetailsActivity.this).load(R.drawable.pingjia_).centerCrop().into(ivPingjia);
                                            }
                                        }
                                    }

                                    // In transit swaps the blocks: transport hidden, sign shown,
                                    // with the cities written into the sign views.
                                    tvExpressdetailsstatus.setText("在途中");
                                    rlExpressdetailstransport.setVisibility(View.GONE);
                                    rlExpressdetailssign.setVisibility(View.VISIBLE);
                                    String position = express.getString("position");
                                    JSONObject position1 = new JSONObject(position);
                                    String begin_city = position1.getString("begin_city");
                                    ivNote.setVisibility(View.VISIBLE);
                                    String end_city = position1.getString("end_city");
                                    tvExpressdetailsfirstcitysign.setText(begin_city);
                                    tvExpressdetailsendcitysign.setText(end_city);
                                }

                                // haoshi is shown after a fixed prefix exactly as received.
                                tvExpressdetailstime.setText("累计用时:" + express.getString("haoshi"));
                                can_comment = express.getString("can_comment");
                                // postman is a nested JSON string that must hold both the courier
                                // name and the courier phone.
                                String postman = express.getString("postman");
                                JSONObject postman1 = new JSONObject(postman);
                                String postman2 = postman1.getString("postman");
                                postmanphone = postman1.getString("postmanphone");

                                // A phone counts as present unless it is empty or the literal text
                                // "false" or "null"; only then are the phone label and button
                                // shown.
                                if (!postmanphone.equals("") && !postmanphone.equals("false") && !postmanphone.equals("null") && !postmanphone.equals(null)) {
                                    tvExpressdetailscellnumberis.setVisibility(View.VISIBLE);
                                    ivExpressdetailsphone.setVisibility(View.VISIBLE);
                                } else {
                                    // Without a phone the label text becomes a no-contact notice
                                    // and the button is hidden, but postmanphone keeps the raw
                                    // value and is still written to tvExpressdetailscellnumber
                                    // below.
                                    tvExpressdetailscellnumberis.setText("暂无联系方式");
                                    ivExpressdetailsphone.setVisibility(View.GONE);
                                }
                                // An empty courier name falls back to the carrier name, so the
                                // label then reads company plus the courier suffix.
                                if (postman2.equals("")) {
                                    tvExpressdetailswho.setText(company + "快递员");
                                } else {
                                    tvExpressdetailswho.setText(postman2 + "快递员");
                                }
                                tvExpressdetailscellnumber.setText(postmanphone);

                                // Both branches write the same number label; only the remark text
                                // differs, with a fixed prompt shown when no remark is stored.
                                if (express.getString("remarks").equals("")) {
                                    tvExpressdetailsnumber.setText(express.getString("company") + ": " + nu);
                                    tvExpressdetailsstatusnumber.setText("请备注");
                                } else {
                                    tvExpressdetailsnumber.setText(express.getString("company") + ": " + nu);
                                    tvExpressdetailsstatusnumber.setText(express.getString("remarks"));
                                }

                                // data is a JSON array string; an empty string skips parsing and
                                // leaves the list without an adapter.
                                String data = express.getString("data");
                                if (!data.equals("")) {
                                    JSONArray dataArr = new JSONArray(data);
                                    for (int i1 = 0; i1 < dataArr.length(); i1++) {
                                        // Each array element must be a JSON object for this cast
                                        // to succeed; a ClassCastException is not among the
                                        // exceptions the catch below handles.
                                        JSONObject dataObj = (JSONObject) dataArr.get(i1);
                                        SearchexpresshistoryBean qExpressData = new SearchexpresshistoryBean();
                                        // A time of "" or a single space leaves date and time
                                        // empty; any other value goes to the substring branch.
                                        if (dataObj.getString("time").equals("") || dataObj.getString("time").equals(" ")) {
                                            qExpressData.date = "";
                                            qExpressData.time = "";
                                        } else {
                                            // For a time shaped like YYYY-MM-DD hh:mm:ss,
                                            // characters 0 to 9 become the date and 11 to 15 the
                                            // hh:mm part; any such time must hold at least 16
                                            // characters after trim, since both substring calls
                                            // index into it directly.
                                            qExpressData.date = dataObj.getString("time").trim().substring(0, 10);
                                            qExpressData.time = dataObj.getString("time").trim().substring(11, 16);
                                        }
                                        qExpressData.context = dataObj.getString("context");
                                        // Entries keep the server's order, so index 0 is whatever
                                        // the array starts with.
                                        listHistory.add(qExpressData);
                                    }

                                    // One adapter is built over the whole list after every entry
                                    // has been added.
                                    adapterHistory = new ExpressdetailsAdapter(ExpressdetailsActivity.this, listHistory);
                                    lvExpressdetails.setAdapter(adapterHistory);
                                }
                            }
                            // Dismissed only after every view is filled, so the dialog covers the
                            // whole parse.
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 单号订阅
     */
    public void remarkAndSubscribe(final String type, final String value) {
        // Used for subscribing; shows its own loading dialog and replaces the reference held in
        // loadingDialog.
        loadingDialog = new LoadingDialog(ExpressdetailsActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();


        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // Same timestamp and token scheme as the other requests.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/remarkAndSubscribe";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(ExpressdetailsActivity.this))
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .addParams("type", type)
                .addParams("value", value)
                .addParams("code", nu)
                .addParams("exname", exname)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure shows a retry toast; the subscribe button keeps its
                        // current state.
                        Toast.makeText(ExpressdetailsActivity.this, "请稍候重试", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            if (success.equals("1")) {
                                // Only a successful subscribe with value "1" changes the screen: a
                                // confirmation dialog appears, then the label, its teal color and
                                // the icon switch to the subscribed state that queryExpress uses
                                // for any subscribe value other than "0". Other type and value
                                // pairs, and replies with success not "1", change nothing and show
                                // no message.
                                if (type.equals("subscribe") && value.equals("1")) {
                                    subscribeDialog = new SubscribeDialog(ExpressdetailsActivity.this);
                                    subscribeDialog.autoDismiss(true);
                                    // The confirmation closes by itself 800 ms after it appears.
                                    subscribeDialog.autoDismissDelay(800L);
                                    subscribeDialog.onCreateView();

                                    subscribeDialog.setUiBeforShow();
                                    subscribeDialog.show();
                                    tvExpressdetailssubscribe.setTextColor(Color.rgb(44, 180, 204));
                                    tvExpressdetailssubscribe.setText(getResources().getString(R.string.cancelsubscribe));
                                    ivExpressdetailssubscribe.setBackgroundResource(R.drawable.subscribe);

                                }
                            }
                            // Reached for success and failure replies alike, so the loading dialog
                            // never outlasts a parsed reply.
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Sets a ListView's height to the sum of its rows plus dividers so it shows every row without
     * scrolling itself, for example inside a ScrollView. Returns at once if either argument is
     * null.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, ListAdapter listAdapter) {
        if (listView == null || listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // Each row is built through the adapter with no recycled view, so getView runs once
            // more for every position.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs in both directions, so each row reports its
            // natural height; rows whose height depends on the parent's width may measure
            // differently than on screen.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Three rows of 100 px with a 2 px divider give 300 + 2 * (3 - 1) = 304 px. With no rows
        // the sum is 0 and the formula subtracts one divider height.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
