/*
 * Shows and edits the user's profile. doMainJob reads phone, sex, age, nickname and the avatar URL
 * from the launching Intent, fills the labels and loads the avatar as a circle through Glide. Taps
 * on the nickname, sex and age rows open dialogs that write into the matching value label. A tap
 * on the avatar asks for storage read permission; a grant opens a picker, and onActivityResult
 * passes the chosen path to uploadFile. uploadFile posts the image with signed params and redraws
 * the avatar from the URL in the reply.
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.photocrop.SelectOneActivity;
import com.dorrezo.kuaidi.utils.viewutils.AgeDialog;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.ModifynicknameDialog;
import com.dorrezo.kuaidi.utils.viewutils.SexDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalinfoActivity extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate and stay null until it runs.
     */
    @Bind(R.id.ivPersonalinfobackground)
    ImageView ivPersonalinfobackground;
    @Bind(R.id.ivPersonalinfoback)
    ImageView ivPersonalinfoback;
    @Bind(R.id.rlPersonalinfotitle)
    RelativeLayout rlPersonalinfotitle;
    @Bind(R.id.tvPersonalinfoicon)
    TextView tvPersonalinfoicon;
    @Bind(R.id.ivPersonalinfoicon)
    ImageView ivPersonalinfoicon;
    @Bind(R.id.tvPersonalinfonickname)
    TextView tvPersonalinfonickname;
    @Bind(R.id.tvPersonalinfonicknameis)
    TextView tvPersonalinfonicknameis;
    @Bind(R.id.tvPersonalinfosex)
    TextView tvPersonalinfosex;
    @Bind(R.id.tvPersonalinfosexis)
    TextView tvPersonalinfosexis;
    @Bind(R.id.tvPersonalinfoage)
    TextView tvPersonalinfoage;
    @Bind(R.id.tvPersonalinfoageis)
    TextView tvPersonalinfoageis;
    @Bind(R.id.tvPersonalinfoaccount)
    TextView tvPersonalinfoaccount;
    @Bind(R.id.tvPersonalinfoaccountis)
    TextView tvPersonalinfoaccountis;
    @Bind(R.id.rlPersonalinfoicon)
    RelativeLayout rlPersonalinfoicon;

    @Bind(R.id.rlPersonalinfonickname)
    RelativeLayout rlPersonalinfonickname;
    @Bind(R.id.rlPersonalinfosex)
    RelativeLayout rlPersonalinfosex;
    @Bind(R.id.rlPersonalinfonickage)
    RelativeLayout rlPersonalinfonickage;
    @Bind(R.id.rlPersonalinfoaccount)
    RelativeLayout rlPersonalinfoaccount;
    @Bind(R.id.llPersonalinfoall)
    LinearLayout llPersonalinfoall;

    /**
     * Profile values are copied from the Intent in doMainJob; the dialogs update the labels, not
     * these fields.
     */
    private String sex;
    private String age;
    private String phone;
    private String nickname;
    private String avatar;
    /**
     * Each tap replaces the dialog field with a new instance, so only the latest dialog is kept.
     */
    private ModifynicknameDialog modifynicknameDialog;
    private SexDialog sexDialog;
    private AgeDialog ageDialog;
    /**
     * A Glide manager tied to this activity, created in doMainJob and reused by the upload
     * callback, so doMainJob must run before any upload finishes.
     */
    private RequestManager glideRequest;

    /**
     * The permission proxy switches on this same value 2 to call requestSdcardSuccess or
     * requestSdcardFailed.
     */
    private static final int REQUECT_CODE_SDCARD = 2;

    /**
     * A new dialog is created for each upload; the callbacks dismiss whichever instance the field
     * holds when they run.
     */
    private LoadingDialog loadingDialog;


    public int setLayoutId() {

        // Chooses the theme from the "isday" flag in the "login" preferences: a missing flag or
        // "0" gives DeliveryActivity1, any other value gives DeliveryActivity2. setTheme only
        // affects views inflated after it runs.
        SharedPreferences mSharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        String isday = mSharedPreferences.getString("isday", "0");
        if (isday.equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.personalinfo;
    }

    protected void doMainJob() {
        super.doMainJob();
        // All five extras are read without checks; avatar, nickname and phone must be present,
        // because each one is dereferenced below.
        Intent in = getIntent();
        phone = in.getStringExtra("phone");
        sex = in.getStringExtra("sex");
        age = in.getStringExtra("age");
        nickname = in.getStringExtra("nickname");
        avatar = in.getStringExtra("avatar");
        glideRequest = Glide.with(this);
        // The nologin drawable is used when avatar is empty or exactly equal to Constant.URLIMAGE.
        if (avatar.equals(Constant.URLIMAGE) || avatar.equals("")) {
            glideRequest.load(R.drawable.nologin).transform(new GlideCircleTransform(this)).into(ivPersonalinfoicon);

        } else {
            glideRequest.load(avatar).transform(new GlideCircleTransform(this)).into(ivPersonalinfoicon);
        }
        // An unset nickname arrives as the text "null". The label then shows the phone number
        // masked: its first three and last three characters around five stars. For example,
        // "13812345678" (length 11) gives substring(0,3)="138" and substring(8,11)="678", so
        // "138*****678". The phone must be at least 3 characters long.
        if (nickname.equals("null")) {
            SharedPreferences mSharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
            tvPersonalinfonicknameis.setText(phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3, phone.length()));
        } else {
            tvPersonalinfonicknameis.setText(nickname);
        }
        // Sex, age and phone are shown exactly as received.
        tvPersonalinfosexis.setText(sex);
        tvPersonalinfoageis.setText(age);
        tvPersonalinfoaccountis.setText(phone);

        // rlEncyclopedia has no @Bind field, so it is looked up directly; it closes the screen
        // with the same exit animation as the back arrow.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);

            }
        });
    }

    protected void onResume() {
        super.onResume();
        // initBackground runs on every resume, not only the first time the screen is shown.
        initBackground(ivPersonalinfobackground);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick listeners to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to the permission proxy, which calls requestSdcardSuccess
        // or requestSdcardFailed for code 2.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void requestSdcardSuccess() {
        // Runs once READ_EXTERNAL_STORAGE is granted; it opens the picker for a result that
        // onActivityResult matches by Constant.PersonalinfoActivityrequestcode.
        Intent intent = new Intent();
        intent.setClass(PersonalinfoActivity.this, SelectOneActivity.class);
        startActivityForResult(intent, Constant.PersonalinfoActivityrequestcode);

    }

    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void requestSdcardFailed() {
        // A denial only shows a short toast; the avatar stays as it is.
        Toast.makeText(this, "没有权限访问", Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.ivPersonalinfoback, R.id.rlPersonalinfoicon, R.id.tvPersonalinfoicon, R.id.tvPersonalinfonicknameis, R.id.tvPersonalinfonickname,
            R.id.rlPersonalinfonickname, R.id.rlPersonalinfosex, R.id.tvPersonalinfosex, R.id.tvPersonalinfosexis,
            R.id.rlPersonalinfonickage, R.id.tvPersonalinfoage, R.id.tvPersonalinfoageis, R.id.tvPersonalinfoaccount,
            R.id.ivPersonalinfoicon, R.id.tvPersonalinfoaccountis, R.id.rlPersonalinfoaccount})
    public void onClick(View view) {
        // The caption, value and row ids of one field all lead to the same action. The three
        // avatar ids request permission rather than opening the picker directly, and the account
        // ids have no case.
        switch (view.getId()) {
            case R.id.ivPersonalinfoback:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            case R.id.rlPersonalinfoicon:
                MPermissions.requestPermissions(PersonalinfoActivity.this, REQUECT_CODE_SDCARD, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tvPersonalinfoicon:
                MPermissions.requestPermissions(PersonalinfoActivity.this, REQUECT_CODE_SDCARD, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.ivPersonalinfoicon:
                MPermissions.requestPermissions(PersonalinfoActivity.this, REQUECT_CODE_SDCARD, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tvPersonalinfonickname:
                // Each dialog is given the value label it edits; the dialog is rebuilt and shown
                // again on every tap.
                modifynicknameDialog = new ModifynicknameDialog(this, tvPersonalinfonicknameis);
                modifynicknameDialog.onCreateView();
                modifynicknameDialog.setUiBeforShow();//设置显示前的弹出框样式
                modifynicknameDialog.show();
                break;
            case R.id.rlPersonalinfonickname:
                modifynicknameDialog = new ModifynicknameDialog(this, tvPersonalinfonicknameis);
                modifynicknameDialog.onCreateView();
                modifynicknameDialog.setUiBeforShow();//设置显示前的弹出框样式
                modifynicknameDialog.show();
                break;
            case R.id.tvPersonalinfonicknameis:
                modifynicknameDialog = new ModifynicknameDialog(this, tvPersonalinfonicknameis);
                modifynicknameDialog.onCreateView();
                modifynicknameDialog.setUiBeforShow();//设置显示前的弹出框样式
                modifynicknameDialog.show();
                break;
            case R.id.tvPersonalinfosexis:
                // Whichever of the three sex ids was tapped, the dialog writes into
                // tvPersonalinfosexis.
                sexDialog = new SexDialog(this, tvPersonalinfosexis);
                sexDialog.onCreateView();
                sexDialog.setUiBeforShow();//设置显示前的弹出框样式
                sexDialog.show();
                break;
            case R.id.tvPersonalinfosex:
                sexDialog = new SexDialog(this, tvPersonalinfosexis);
                sexDialog.onCreateView();
                sexDialog.setUiBeforShow();//设置显示前的弹出框样式
                sexDialog.show();
                break;
            case R.id.rlPersonalinfosex:
                sexDialog = new SexDialog(this, tvPersonalinfosexis);
                sexDialog.onCreateView();
                sexDialog.setUiBeforShow();//设置显示前的弹出框样式
                sexDialog.show();
                break;
            case R.id.tvPersonalinfoage:
                // Whichever of the three age ids was tapped, the dialog writes into
                // tvPersonalinfoageis.
                ageDialog = new AgeDialog(this, tvPersonalinfoageis);
                ageDialog.onCreateView();
                ageDialog.setUiBeforShow();//设置显示前的弹出框样式
                ageDialog.show();
                break;
            case R.id.tvPersonalinfoageis:
                ageDialog = new AgeDialog(this, tvPersonalinfoageis);
                ageDialog.onCreateView();
                ageDialog.setUiBeforShow();//设置显示前的弹出框样式
                ageDialog.show();
                break;
            case R.id.rlPersonalinfonickage:
                ageDialog = new AgeDialog(this, tvPersonalinfoageis);
                ageDialog.onCreateView();
                ageDialog.setUiBeforShow();//设置显示前的弹出框样式
                ageDialog.show();
                break;

        }
    }

    /**
     * 监听键盘的“返回”按钮
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press closes the screen; auto-repeats go to super.
        // Returning true consumes the event, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        //判断是否选择了头像图片
        if (requestCode == Constant.PersonalinfoActivityrequestcode && resultCode == Constant.PersonalinfoActivityresultcode) {
            // Both the request code and the result code must match the picker's constants,
            // otherwise nothing is uploaded. picPath holds the local file path set by the picker.
            String picPath = data.getStringExtra("picPath");
            uploadFile(picPath);

        }
    }

    // 上传头像并刷新显示
    public void uploadFile(String path) {
        // The loading dialog appears before the file check and can be dismissed by tapping outside
        // it or pressing back while the upload runs.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();  //创建自定义dialog
        loadingDialog.setUiBeforShow();//设置显示前的弹出框样式
        loadingDialog.setCanceledOnTouchOutside(true);//点击屏幕其他地方时消失
        loadingDialog.setCancelable(true);//点击back时消失
        loadingDialog.show();

        File file = new File(path);
        // The upload happens only when the file exists at the given path.
        if (file.exists()) {
            SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
            // The token is the MD5 of the millisecond timestamp followed by Constant.MD5STRING;
            // for example, timestamp "123" is hashed as "123" plus MD5STRING, and "123" is also
            // sent as the timestamp param.
            String timestamp = String.valueOf(System.currentTimeMillis());

            Map<String, String> params = new HashMap<String, String>();
            params.put("timestamp", timestamp);
            params.put("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING));
            params.put("client_id", BaseUtils.getMyUUID(this));
            // uid falls back to an empty string when the login preferences have none.
            params.put("uid", mySharedPreferences.getString("uid", ""));


            String url = Constant.URL + "Api/User/uploadAvatar";

            // A multipart POST sends the file under form field "avatar" with the name avatar.png,
            // whatever its real extension, together with the four params.
            OkHttpUtils.post()
                    .addFile("avatar", "avatar.png", file)
                    .url(url)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(final Call call, Exception e) {
                            // On a network failure the dialog closes and a toast reports it.
                            loadingDialog.dismiss();
                            Toast.makeText(PersonalinfoActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // "result" may be a nested object or a JSON string; getString
                                // returns text in either case, and that text is parsed again to
                                // read avatar, a path that is appended to Constant.URL.
                                JSONObject json = new JSONObject(response);
                                String result = json.getString("result");
                                JSONObject jsonObject1 = new JSONObject(result);
                                String picPath = Constant.URL + jsonObject1.getString("avatar");
                                glideRequest.load(picPath).transform(new GlideCircleTransform(PersonalinfoActivity.this)).into(ivPersonalinfoicon);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(PersonalinfoActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                            }
                            // The dialog closes after both a successful parse and a parse failure.
                            loadingDialog.dismiss();
                        }
                    });
        }


    }
}
