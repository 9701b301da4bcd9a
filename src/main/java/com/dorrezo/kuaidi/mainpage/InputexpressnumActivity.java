/*
 * Lets the user type or scan an express tracking number and submit it to the server's
 * enterordernumber endpoint, along with the uid saved in the "login" preferences and the id from
 * the launching intent. The confirm button checks the number's length and format before calling
 * enterordernumber, which shows a loading dialog and posts the request. The scan icon asks for the
 * camera permission with code 2, and MPermissions routes the answer to requestSdcardSuccess or
 * requestSdcardFailed. A granted request opens the scanner with request code 1, and
 * onActivityResult copies the scanned number into the input box. When the server reports success,
 * the activity returns result 13, finishes and sets MyexpressActivity.refreshone to "1".
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.MyEditText;
import com.dorrezo.kuaidi.utils.viewutils.SimpleScannerActivity;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入快递单号的Activity
 */
public class InputexpressnumActivity extends  BaseActivity {
    @Bind(R.id.ivSearchexpressback)
    ImageView ivSearchexpressback;
    @Bind(R.id.rlEncyclopedia)
    RelativeLayout rlEncyclopedia;
    @Bind(R.id.rlSearchtitle)
    RelativeLayout rlSearchtitle;
    @Bind(R.id.etSearchexpress)
    com.dorrezo.kuaidi.utils.MyEditText etSearchexpress;
    @Bind(R.id.ivSearchexpressclear)
    ImageView ivSearchexpressclear;
    @Bind(R.id.ivSearchexpressqrcode)
    ImageView ivSearchexpressqrcode;
    @Bind(R.id.rlSearchinput)
    RelativeLayout rlSearchinput;
    @Bind(R.id.ivBackgroundsearchexpress)
    ImageView ivBackgroundsearchexpress;
    @Bind(R.id.tvSearchexpresscancel)
    TextView tvSearchexpresscancel;
    @Bind(R.id.tvInputsure)
    TextView tvInputsure;
    /**
     * Holds the last scanned number; it is only assigned in onActivityResult.
     */
    private String expressNumber;
    /**
     * Comes from the intent extra "id" and is sent unchanged as the "id" request parameter.
     */
    private String id;
    /**
     * A new dialog is created for each submission, and the response callbacks dismiss whichever
     * dialog this field refers to at that moment.
     */
    private LoadingDialog loadingDialog;
    /**
     * Must equal the code the permission proxy switches on (2) and the value in the
     * PermissionGrant and PermissionDenied annotations, or neither callback fires.
     */
    private static final int REQUECT_CODE_SDCARD = 2;
    /**
     * 初始化布局
     */
    @Override
    public int setLayoutId() {
        return R.layout.inputexpressnum;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before the listeners below, because they use the bound fields.
        ButterKnife.bind(this);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getStringExtra("id");

        etSearchexpress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box has text: typing "1" shows it, and
                // deleting back to "" hides it again.
                if (s.toString().equals("")){
                    ivSearchexpressclear.setVisibility(View.GONE);
                }else{
                    ivSearchexpressclear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.ivSearchexpressback, R.id.ivSearchexpressclear, R.id.ivSearchexpressqrcode,R.id.tvInputsure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSearchexpressclear:
                etSearchexpress.setText("");
                break;
            case R.id.ivSearchexpressqrcode:
                // The answer does not come back here; it arrives through
                // onRequestPermissionsResult.
                MPermissions.requestPermissions(this, REQUECT_CODE_SDCARD, Manifest.permission.CAMERA);
                break;
            case R.id.tvInputsure:
                //单号合法时提交，否则提示
                if (etSearchexpress.getText().length()>5&&BaseUtils.isExpress(etSearchexpress.getText().toString())){
                    SharedPreferences sp2 = this.getSharedPreferences("login", Context.MODE_PRIVATE);
                    // If no uid was saved, an empty string is sent as uid.
                    String uid = sp2.getString("uid", "");
                    enterordernumber(uid);
                }else{
                    Toast.makeText(this,"请输入正确的单号",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions calls the annotated grant or denied method through the permission proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void requestSdcardSuccess() {
        Intent in = new Intent();
        in.setClass(this, SimpleScannerActivity.class);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(in, 1);
    }

    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void requestSdcardFailed() {
        Toast.makeText(this, "没有相机权限访问", Toast.LENGTH_SHORT).show();
    }

    /**
     * 在Activity生命周期中优先处理背景
     */
    @Override
    protected void onResume() {
        super.onResume();
        //处理背景
        initBackground(ivBackgroundsearchexpress);
    }

    /**
     * 扫描二维码返回后填入单号
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //根据请求码判断是我们要取的数据
        if (requestCode == 1) {
            //根据返回码判断
            if (resultCode == 2) {
                //获取扫描到的快递单号
                expressNumber = data.getStringExtra("getContents");
                // Setting the text fires the TextWatcher, so a non-empty scan also makes the clear
                // icon visible.
                etSearchexpress.setText(expressNumber);
            }
        }
    }

    /**
     * 录入订单号
     */
    public void enterordernumber(String uid) {
        //加载转圈的dialog
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        // The user can close the dialog by touching outside it or pressing back, but the request
        // below keeps running and its callbacks still call dismiss.
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The token is the MD5 of the timestamp joined to Constant.MD5STRING, and it is sent
        // together with that same timestamp.
        String token = BaseUtils.getMD5(timestamp+ Constant.MD5STRING);
        String client_id = BaseUtils.getMyUUID(this);
        String url = Constant.URL+"Api/Appoint/enterordernumber";
        // Sends the timestamp, token, client_id, uid, id and the number currently in the input box
        // as POST parameters.
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", uid)
                .addParams("id", id)
                .addParams("ordernumber", etSearchexpress.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure closes the dialog and shows the failure message.
                        loadingDialog.dismiss();
                        Toast.makeText(InputexpressnumActivity.this,"录入失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                           try {
                              // A body that is not a JSON object throws JSONException, which the
                              // catch block below handles.
                              JSONObject jsonObject = new JSONObject(response);
                               String result =jsonObject.getString("result");
                               // Both "result" and "success" must be present. A missing key throws
                               // JSONException, and the catch closes the dialog and shows the failure message.
                               String isSucced =jsonObject.getString("success");
                               // success is compared as a string, so "0" or any value other than
                               // "1" shows the failure toast and keeps the screen open.
                               if (isSucced.equals("1")){
                                   // The result must be set before finish so the calling activity
                                   // receives code 13.
                                   setResult(13);
                                   finish();
                                   // This static flag is set after finish is called, and finish
                                   // does not stop the rest of this method from running.
                                   MyexpressActivity.refreshone="1";
                               }else{
                                   Toast.makeText(InputexpressnumActivity.this,"录入失败",Toast.LENGTH_SHORT).show();
                               }
                               // The dialog is dismissed on both the success and the failure
                               // branch.
                               loadingDialog.dismiss();
                          } catch (JSONException e) {
                                 e.printStackTrace();
                                 loadingDialog.dismiss();
                                 Toast.makeText(InputexpressnumActivity.this,"录入失败",Toast.LENGTH_SHORT).show();
                          }
                    }
                });

    }
}
