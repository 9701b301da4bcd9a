/*
 * Lets the user send an SMS about a tracked parcel. doMainJob fills the summary and the editable
 * fields from the launching intent's extras and the login preferences, and keeps the summary
 * number in step with the edited number. Tapping the picker icon requests contacts access through
 * MPermissions; the generated proxy then calls requestSdcardSuccess, which opens ContactsActivity,
 * and onActivityResult puts the picked number into the recipient field. Tapping send checks that
 * number, rebuilds the message from the summary views, hands it to SmsManager and closes the
 * screen.
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.ExpressdetailsAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.StringUtils;
import com.dorrezo.kuaidi.utils.ToastUtil;
import com.dorrezo.kuaidi.utils.addressbook.ContactsActivity;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

public class NotifysenderActivity extends BaseActivity {
    /**
     * Holds the number returned by the contact picker; it stays empty until onActivityResult
     * writes it.
     */
    private String number = "";
    private final int REQUECT_CODE_SDCARD = 2;
    @Bind(R.id.ivNotifysenderbackground)
    ImageView ivNotifysenderbackground;
    @Bind(R.id.ivNotifysenderback)
    ImageView ivNotifysenderback;
    @Bind(R.id.rlNotifysendertitle)
    RelativeLayout rlNotifysendertitle;
    @Bind(R.id.tvNotifysendexpress)
    TextView tvNotifysendexpress;
    @Bind(R.id.tvNotifysendexpressis)
    TextView tvNotifysendexpressis;
    @Bind(R.id.viewNotify1)
    View viewNotify1;
    @Bind(R.id.tvNotifyreceiveexpress)
    TextView tvNotifyreceiveexpress;
    @Bind(R.id.tvNotifyreceiveexpressis)
    EditText tvNotifyreceiveexpressis;
    @Bind(R.id.ivNotifyreceiveexpress)
    ImageView ivNotifyreceiveexpress;
    @Bind(R.id.viewNotify2)
    View viewNotify2;
    @Bind(R.id.tvNotifycompany)
    TextView tvNotifycompany;
    @Bind(R.id.tvNotifycompanyis)
    EditText tvNotifycompanyis;
    @Bind(R.id.viewNotify3)
    View viewNotify3;
    @Bind(R.id.tvNotifynumber)
    TextView tvNotifynumber;
    @Bind(R.id.tvNotifynumberis)
    EditText tvNotifynumberis;
    @Bind(R.id.rlNotifysenderdetails)
    RelativeLayout rlNotifysenderdetails;
    @Bind(R.id.tvNotifyinfotitle)
    TextView tvNotifyinfotitle;
    @Bind(R.id.tvNotifyinfoname)
    TextView tvNotifyinfoname;
    @Bind(R.id.tvNotifyinfo1)
    TextView tvNotifyinfo1;
    @Bind(R.id.tvNotifyinfonumber)
    TextView tvNotifyinfonumber;
    @Bind(R.id.tvNotifyinfonumberis)
    TextView tvNotifyinfonumberis;
    @Bind(R.id.tvNotifyinfonew)
    TextView tvNotifyinfonew;
    @Bind(R.id.tvNotifyinfonewis)
    TextView tvNotifyinfonewis;
    @Bind(R.id.tvNotifyinfonewdate)
    TextView tvNotifyinfonewdate;
    @Bind(R.id.tvNotifyinfo2)
    TextView tvNotifyinfo2;
    @Bind(R.id.tvNotifyinfo3)
    TextView tvNotifyinfo3;
    @Bind(R.id.tvNotifyinfo4)
    TextView tvNotifyinfo4;
    @Bind(R.id.tvNotifyinfo5)
    TextView tvNotifyinfo5;
    @Bind(R.id.rlNotifytext)
    RelativeLayout rlNotifytext;
    @Bind(R.id.tvNotifysend)
    TextView tvNotifysend;

    /**
     * SMS body, built once in doMainJob and rebuilt from the current views just before sending.
     */
    private String text;
    @Override
    public int setLayoutId() {
        return R.layout.notifysender;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the views it looks up exist; every @Bind field is null
        // before this call.
        ButterKnife.bind(this);
    }
    @Override
    protected void doMainJob() {
        super.doMainJob();
        Intent in = getIntent();
        // The company and nu extras each fill two views, a summary text view and an editable field
        // (299 and 300).
        tvNotifyinfonumber.setText(in.getStringExtra("company"));
        tvNotifyinfonumberis.setText(in.getStringExtra("nu"));

        // The 'new' extra is first passed through ExpressdetailsAdapter.Html2Text, and the
        // returned text is what ends up in the message body.
        tvNotifyinfonewis.setText(ExpressdetailsAdapter.Html2Text(in.getStringExtra("new")));
        tvNotifyinfonewdate.setText(in.getStringExtra("date"));
        tvNotifycompanyis.setText(in.getStringExtra("company"));
        tvNotifynumberis.setText(in.getStringExtra("nu"));
        // Mirrors every edit of the number field into tvNotifyinfonumberis, so the body rebuilt on
        // send carries the edited number. The company field has no watcher and is copied at send
        // time instead.
        tvNotifynumberis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNotifyinfonumberis.setText(s.toString());
            }
        });
        // Looked up directly rather than bound; tapping it closes the screen with the same slide
        // animation as the back arrow and the back key.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);

            }
        });
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // With no nickname stored, the sender shows a fixed prefix followed by the uid; for uid
        // "42" that is the prefix then 42, and for an empty uid just the prefix.
        if (mySharedPreferences.getString("nickname","").equals("")){
            tvNotifysendexpressis.setText("包裹通"+mySharedPreferences.getString("uid",""));
        }
        else {
            tvNotifysendexpressis.setText(mySharedPreferences.getString("nickname",""));

        }
        // Uses the nickname even when it is empty, in which case the message body starts with
        // tvNotifyinfo1's text.
        tvNotifyinfoname.setText(mySharedPreferences.getString("nickname",""));
        // The message is assembled from the summary views in display order, followed by a fixed
        // trailer, and assembled again from the edited fields when it is sent.
        text = tvNotifyinfoname.getText().toString() + tvNotifyinfo1.getText().toString() + tvNotifyinfonumber.getText().toString() + tvNotifyinfonumberis.getText().toString() + tvNotifyinfonew.getText().toString() + tvNotifyinfonewis.getText().toString() + tvNotifyinfonewdate.getText().toString() + "您可以使用包裹通跟踪快递状态   点击www.parcel-tracker.example 下载APP了解更多.";

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the background on every resume, not only on first creation.
        initBackground(ivNotifysenderbackground);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7 is the request code used by requestSdcardSuccess and 8 the result code expected from
        // the picker; any other result leaves the recipient field unchanged.
        if (requestCode==7&&resultCode==8){

            data.getStringExtra("name");
            number=data.getStringExtra("number");
            tvNotifyreceiveexpressis.setText(number);
        }
    }
    /**
     * divideMessage splits the content into parts that each fit one SMS, and
     * sendMultipartTextMessage sends them as one message. No sent or delivery intents are passed,
     * so the screen gets no result and finishes right after handing the message over.
     */
    private void sendMsg(String number,String content)
    {
        SmsManager smsManager=SmsManager.getDefault();
        ArrayList<String> strings=smsManager.divideMessage(content);
        smsManager.sendMultipartTextMessage(number,null,strings,null,null);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held back key closes the screen only once; returning true
        // consumes the event so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    @OnClick({R.id.ivNotifysenderback, R.id.ivNotifyreceiveexpress,R.id.tvNotifysend,R.id.tvNotifynumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivNotifyreceiveexpress:
                // Asks for READ_CONTACTS under code 2. The answer comes back through
                // onRequestPermissionsResult to MPermissions, then to the proxy, and from there to
                // requestSdcardSuccess or requestSdcardFailed.
                MPermissions.requestPermissions(this,REQUECT_CODE_SDCARD, Manifest.permission.READ_CONTACTS);
                break;
            case R.id.ivNotifysenderback:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;

            case R.id.tvNotifysend:
                // Checks run in order: an empty number shows a toast, then a number rejected by
                // BaseUtils.isMobileNO1 shows another, and only a number that passes both is sent.
                if (StringUtils.isEmpty(tvNotifyreceiveexpressis.getText().toString())){
                    ToastUtil.doToast(NotifysenderActivity.this,"号码不能为空",false);
                } else {

                    if (!BaseUtils.isMobileNO1(tvNotifyreceiveexpressis.getText().toString())){
                        ToastUtil.doToast(NotifysenderActivity.this,"号码格式不正确",false);
                    }else {
                        if (!tvNotifyreceiveexpressis.getText().toString().equals("")) {
                            // Copies the edited company into the summary before building the body,
                            // because the company field has no watcher.
                            tvNotifyinfonumber.setText(tvNotifycompanyis.getText().toString());
                            text = tvNotifyinfoname.getText().toString() + tvNotifyinfo1.getText().toString() + tvNotifyinfonumber.getText().toString() + tvNotifyinfonumberis.getText().toString() + tvNotifyinfonew.getText().toString() + tvNotifyinfonewis.getText().toString() + tvNotifyinfonewdate.getText().toString() + "您可以使用包裹通跟踪快递状态   点击www.parcel-tracker.example 下载APP了解更多.";
                            sendMsg(tvNotifyreceiveexpressis.getText().toString(), text);
                        } else {
                            Toast.makeText(NotifysenderActivity.this, "请选择联系人", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Opens the contact list with page "1" and request code 7, which onActivityResult checks for.
     */
    @PermissionGrant(2)
    public void requestSdcardSuccess()
    {
        Intent in=new Intent();
        in.setClass(NotifysenderActivity.this, ContactsActivity.class);
        in.putExtra("page", "1");
        startActivityForResult(in, 7);
    }

    /**
     * Runs on denial; the recipient field is left unchanged and the user can still type a number.
     */
    @PermissionDenied(2)
    public void requestSdcardFailed()
    {
        Toast.makeText(this, "没有访问通讯录权限!", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions must see the result first so it can dispatch it to the proxy by request
        // code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
