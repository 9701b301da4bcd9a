/*
 * Collects and sends one address. doMainJob wires the area wheel and its confirm button, and
 * onClick dispatches the remaining taps by view id. The save tap runs save, submit, addressParams
 * and post in that order, and saved and back then close the screen. submit, addressParams, post,
 * saved and back are protected hooks, so a subclass can change the endpoint, the parameters or
 * what follows a successful reply while keeping the checks and the request. The loading dialog is
 * the only state shared between calls: post creates a new one for each request, and both network
 * callbacks dismiss it.
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.addressbook.ContactsActivity;
import com.dorrezo.kuaidi.utils.choosecity.widget.WheelView;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增常用地址: name, phone (typed or picked from contacts), area from the province / city /
 * district wheel and the street address. Saving posts Api/Online/addaddress and returns result 12,
 * which makes AddressActivity reload. EditaddressActivity and OnlineaddressActivity reuse the form.
 */
public class AddaddressActivity extends AreabaseActivity {
    @Bind(R.id.ivNotifysenderbackground) ImageView ivNotifysenderbackground;
    @Bind(R.id.ivNotifysenderback) ImageView ivNotifysenderback;
    @Bind(R.id.rlEncyclopedia) RelativeLayout rlEncyclopedia;
    @Bind(R.id.rlNotifysendertitle) RelativeLayout rlNotifysendertitle;
    @Bind(R.id.tvNotifysendexpress) TextView tvNotifysendexpress;
    @Bind(R.id.etNotifysendexpressis) EditText etNotifysendexpressis;//姓名
    @Bind(R.id.ivAddaddressname) ImageView ivAddaddressname;//通讯录
    @Bind(R.id.rlAddaddress1) RelativeLayout rlAddaddress1;
    @Bind(R.id.viewNotify1) View viewNotify1;
    @Bind(R.id.tvNotifysendexpress2) TextView tvNotifysendexpress2;
    @Bind(R.id.etNotifysendexpressis2) EditText etNotifysendexpressis2;//电话
    @Bind(R.id.rlAddaddress2) RelativeLayout rlAddaddress2;
    @Bind(R.id.viewNotify2) View viewNotify2;
    @Bind(R.id.tvNotifysendexpress3) TextView tvNotifysendexpress3;
    @Bind(R.id.ivAddaddressname3) ImageView ivAddaddressname3;
    @Bind(R.id.rlAddaddress3) RelativeLayout rlAddaddress3;
    @Bind(R.id.viewNotify3) View viewNotify3;
    @Bind(R.id.tvNotifysendexpress4) TextView tvNotifysendexpress4;
    @Bind(R.id.etNotifysendexpressis4) EditText etNotifysendexpressis4;//详细地址
    @Bind(R.id.rlAddaddress4) RelativeLayout rlAddaddress4;
    @Bind(R.id.rlNotifysenderdetails) RelativeLayout rlNotifysenderdetails;
    @Bind(R.id.tvAddaddresssave) TextView tvAddaddresssave;//保存
    @Bind(R.id.id_province) WheelView idProvince;
    @Bind(R.id.id_city) WheelView idCity;
    @Bind(R.id.id_district) WheelView idDistrict;
    @Bind(R.id.btn_confirm) Button btnConfirm;
    @Bind(R.id.llChoosecity) LinearLayout llChoosecity;
    @Bind(R.id.etNotifysendexpressis3) EditText etNotifysendexpressis3;//省-市-区

    /**
     * Code 2 is the contacts permission request, as in NotifysenderActivity.
     */
    private final int REQUECT_CODE_SDCARD = 2;
    /**
     * Created afresh by each post call and dismissed by whichever callback answers; it is
     * cancelable, and closing it does not stop the request already sent.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int setLayoutId() {
        return themed(R.layout.addaddress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call binds them to the inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        // setUpWheels fills the three linked wheels that the confirm button below reads through
        // getSelectedArea.
        setUpWheels(idProvince, idCity, idDistrict);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming copies the wheel's current selection into the area field and hides
                // the panel, replacing whatever the field held before.
                etNotifysendexpressis3.setText(getSelectedArea());
                llChoosecity.setVisibility(View.GONE);
            }
        });
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivNotifysenderbackground);
    }

    /**
     * Handles taps on views not wired in doMainJob, matched by id; a tap on the background only
     * closes the wheel panel, while the area field and its icon reopen it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivNotifysenderbackground:
                if (llChoosecity.isShown()) {
                    llChoosecity.setVisibility(View.GONE);
                }
                break;
            case R.id.ivNotifysenderback:
                back();
                break;
            case R.id.ivAddaddressname:
                // With READ_CONTACTS already granted the picker opens at once; otherwise the
                // system dialog is shown, and onRequestPermissionsResult handles the answer under
                // request code 2.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    requestSdcardSuccess();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUECT_CODE_SDCARD);
                }
                break;
            case R.id.ivAddaddressname3:
            case R.id.etNotifysendexpressis3:
                llChoosecity.setVisibility(View.VISIBLE);
                break;
            case R.id.tvAddaddresssave:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Checks that every field is filled and the phone is a mobile number, then hands the values
     * to submit.
     */
    private void save() {
        String name = etNotifysendexpressis.getText().toString().trim();
        String phone = etNotifysendexpressis2.getText().toString().trim();
        String province = etNotifysendexpressis3.getText().toString().trim();
        String address = etNotifysendexpressis4.getText().toString().trim();
        // The checks run on trimmed text, so a field holding only spaces counts as empty, and the
        // phone format is tested only once all four fields are filled.
        if (name.equals("") || phone.equals("") || province.equals("") || address.equals("")) {
            Toast.makeText(this, "请填写完整的地址信息", Toast.LENGTH_SHORT).show();
        } else if (!BaseUtils.isMobileNO1(phone)) {
            Toast.makeText(this, "号码格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            submit(name, phone, province, address);
        }
    }

    /**
     * uid comes from the "login" preferences and is sent empty when nothing is stored; the default
     * checkbox is looked up by id rather than bound, and sends "1" when checked and "0" when not.
     */
    protected Map<String, String> addressParams(String name, String phone, String province, String address) {
        SharedPreferences mySharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", mySharedPreferences.getString("uid", ""));
        params.put("name", name);
        params.put("phone", phone);
        params.put("province", province);
        params.put("address", address);
        CheckBox cbAddaddressdefault = (CheckBox) findViewById(R.id.cbAddaddressdefault);
        params.put("default", cbAddaddressdefault.isChecked() ? "1" : "0");
        return params;
    }

    /**
     * Overriding this changes where the form goes while keeping save's checks and post's signing
     * and reply handling.
     */
    protected void submit(String name, String phone, String province, String address) {
        post("Api/Online/addaddress", addressParams(name, phone, province, address));
    }

    /**
     * Posts the address with the signed common parameters; a "success" of "1" goes to saved with
     * the returned id (empty when the reply has none).
     */
    protected void post(String api, Map<String, String> params) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // timestamp, token and client_id are written into the caller's map itself; token is the
        // MD5 of this same timestamp joined to Constant.MD5STRING, so each request's token matches
        // the timestamp it is sent with.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("timestamp", timestamp);
        params.put("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING));
        params.put("client_id", BaseUtils.getMyUUID(this));
        OkHttpUtils
                .post()
                .url(Constant.URL + api)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                        Toast.makeText(AddaddressActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when "success" is missing, which lands in the catch
                            // block and shows the same failure toast as any value other than "1".
                            if (jsonObject.getString("success").equals("1")) {
                                saved(jsonObject.optString("id"));
                            } else {
                                Toast.makeText(AddaddressActivity.this, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(AddaddressActivity.this, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Result 12 tells AddressActivity to reload its list.
     */
    protected void saved(String id) {
        // The result is set before back calls finish, so the caller receives code 12 with no data
        // intent.
        setResult(12);
        back();
    }

    protected void back() {
        finish();
        // The exit animation is set right after finish so that it replaces the default transition;
        // every close path in this class goes through here.
        overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the area wheel when it is open, the next one the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (llChoosecity.isShown()) {
                llChoosecity.setVisibility(View.GONE);
            } else {
                back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the contacts picker; request 7 answers with result 8 carrying "name" and "number".
     */
    @PermissionGrant(2)
    public void requestSdcardSuccess() {
        // Reached both from the tap when the permission is already held and from
        // onRequestPermissionsResult; the annotation also ties it to request code 2.
        Intent in = new Intent();
        in.setClass(this, ContactsActivity.class);
        in.putExtra("page", "1");
        startActivityForResult(in, 7);
    }

    @PermissionDenied(2)
    public void requestSdcardFailed() {
        Toast.makeText(this, "没有访问通讯录权限!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the contacts request is handled here; an empty grantResults array counts as a
        // denial, just like a refused permission.
        if (requestCode == REQUECT_CODE_SDCARD) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestSdcardSuccess();
            } else {
                requestSdcardFailed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 8 from request 7 fills the name and phone; any other result, such as backing
        // out of the picker, leaves both fields unchanged.
        if (requestCode == 7 && resultCode == 8) {
            etNotifysendexpressis.setText(data.getStringExtra("name"));
            etNotifysendexpressis2.setText(data.getStringExtra("number"));
        }
    }
}
