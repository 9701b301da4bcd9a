/*
 * Feedback screen where the user writes a message, enters a contact, attaches pictures, and then
 * either uploads them or keeps them as a local draft. onCreate restores the draft from the FinalDb
 * database "star" and fills the picture grid. Tapping grid cell 0 asks for storage permission and
 * opens the picture picker, and onActivityResult replaces the picture list with the returned
 * paths. Index 0 of that list holds a fixed placeholder string and later entries are file paths.
 * While the screen is started, a receiver handles XMPP chat broadcasts and opens a
 * customer-service chat.
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltetro.lib.interfaces.KFAPIs;
import com.zaltetro.lib.utils.KFLog;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.FeedbackgvAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.db.Feedbackdata;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.MeasureGridview;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.ivFeedbackground)
    ImageView ivFeedbackground;
    @Bind(R.id.ivFeedback)
    ImageView ivFeedback;
    @Bind(R.id.rlFeedbacktitle)
    RelativeLayout rlFeedbacktitle;
    @Bind(R.id.etFeedbacktext)
    EditText etFeedbacktext;
    @Bind(R.id.etFeedbackphone)
    EditText etFeedbackphone;
    @Bind(R.id.tvFeedbacksure)
    TextView tvFeedbacksure;
    @Bind(R.id.gvFeedback)
    MeasureGridview gvFeedback;
    private FeedbackgvAdapter feedbackgvAdapter;
    /**
     * Holds only the placeholder entry added in onCreate and becomes the grid data when no draft
     * pictures are restored.
     */
    private ArrayList<String> listpath = new ArrayList<String>();
    /**
     * Current picture list. Index 0 is the placeholder and entries from 1 are paths, so every loop
     * over it starts at 1. It stays empty until a draft with pictures or a picker result fills it,
     * and then those loops do nothing.
     */
    ArrayList<String> list = new ArrayList<String>();
    /**
     * Created in onCreate and used to read and write the single Feedbackdata draft.
     */
    FinalDb finalDb = null;
    private static final int REQUECT_CODE_SDCARD = 2;
    /**
     * 加载对话框
     */
    private LoadingDialog loadingDialog;
    private ImageView ivWeikefu;
    /**
     * Records whether mXmppreceiver is registered, so onStop unregisters it once for each onStart.
     */
    private boolean mXmppRegistered = false;

    @Override
    public int setLayoutId() {
        // The theme is chosen from "isday": "0", which is also the default when the key is unset,
        // selects DeliveryActivity1, and any other value selects DeliveryActivity2.
        SharedPreferences msharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        if (msharedPreferences.getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.feedback;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the visitor login and the background image are refreshed
        // each time the screen comes back to the front.
        KFAPIs.visitorLogin(this);
        initBackground(ivFeedbackground);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for the three XMPP actions that onReceive handles; this registration is paired
        // with the unregister in onStop.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltetro.lib.action.XMPP.CONNECTION_CHANGED");
        intentFilter.addAction("com.zaltetro.lib.action.XMPP.MESSAGE_RECEIVED");
        intentFilter.addAction("com.zaltetro.lib.action.XMPP.WORKGROUP_ONLINESTATUS");
        this.registerReceiver(mXmppreceiver, intentFilter);
        mXmppRegistered = true;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared after unregistering, so a second onStop cannot unregister the same
        // receiver twice.
        if (mXmppRegistered) {
            this.unregisterReceiver(mXmppreceiver);
            mXmppRegistered = false;
        }

    }

    /**
     * Opens a chat with the "kuaidi1" workgroup and is used by ivWeikefu and by the receiver when
     * the workgroup is online.
     */
    private void startChat() {
        KFAPIs.startChat(
                this,
                "kuaidi1"
                , "客服小秘书"
                ,
                null
                , true
                , 5
                ,
                null
                , null
                , false
                , false
                , null);
    }

    /**
     * Same call as startChat with the fifth, sixth and ninth arguments changed; the receiver uses
     * it when the workgroup status is not "online".
     */
    private void startChatRobot() {
        KFAPIs.startChat(
                this,
                "kuaidi1"
                , "客服小秘书"
                ,
                null
                , false
                , 0
                ,
                null
                , null
                , true
                , false
                , null);
    }

    /**
     * 客户端连接状态发生变化
     *
     * @param new_state
     */
    private void updateStatus(int new_state) {
        // States 1 to 6 are accepted and ignored. Any other value, including the 0 that onReceive
        // passes when the "new_state" extra is absent, throws IllegalStateException inside
        // onReceive.
        switch (new_state) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                throw new IllegalStateException();
        }
    }

    private BroadcastReceiver mXmppreceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The action is compared against the three registered actions; any other action falls
            // through every branch and is ignored.
            String action = intent.getAction();
            if (action.equals("com.zaltetro.lib.action.XMPP.CONNECTION_CHANGED")) { // 连接状态变化
                updateStatus(intent.getIntExtra("new_state", 0));
            } else if (action.equals("com.zaltetro.lib.action.XMPP.MESSAGE_RECEIVED")) {// 接收消息广播
                String body = intent.getStringExtra("body");
                String from = intent.getStringExtra("from");
                KFLog.d("消息来自于:" + from + " 消息内容:" + body);
                // The unread count is looked up per sender and only logged, so the screen itself
                // does not change.
                KFLog.d("未读消息数目：" + KFAPIs.getUnreadMessageCount(from, FeedbackActivity.this));

            } else if (action.equals("com.zaltetro.lib.action.XMPP.WORKGROUP_ONLINESTATUS")) { // 获取客服工作组在线状态
                String fromWorkgroupName = intent.getStringExtra("from");
                String onlineStatus = intent.getStringExtra("onlinestatus");
                KFLog.d("客服工作组:" + fromWorkgroupName + " 在线状态:" + onlineStatus);

                // The workgroup name does not change the result: both branches start a live chat
                // for "online" and the robot chat for any other status.
                if (fromWorkgroupName.equalsIgnoreCase("kuaidi1")) {
                    if (onlineStatus.equals("online")) {
                        startChat();
                    } else {
                        startChatRobot();
                    }
                } else {
                    if (onlineStatus.equals("online")) {
                        startChat();
                    } else {
                        startChatRobot();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before gvFeedback and the other @Bind fields are used below.
        ButterKnife.bind(this);
        // The draft is kept as Feedbackdata rows in the "star" database.
        finalDb = FinalDb.create(this, "star");
        gvFeedback.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the placeholder cell at position 0 reacts. The permission result comes back
                // through onRequestPermissionsResult and ends in requestSdcardSuccess or
                // requestSdcardFailed.
                if (position == 0) {
                    MPermissions.requestPermissions(FeedbackActivity.this, REQUECT_CODE_SDCARD, Manifest.permission.READ_EXTERNAL_STORAGE);

                }
            }
        });
        // Placeholder that every picture list handed to the adapter keeps at index 0.
        listpath.add(0, "2130837933");
        ivWeikefu = (ImageView) findViewById(R.id.ivWeikefu);
        ivWeikefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChat();
            }
        });
        SharedPreferences mySharedPreferencess = getSharedPreferences("login", MODE_PRIVATE);
        // The contact field starts with the stored login phone, or empty text if none is stored.
        etFeedbackphone.setText(mySharedPreferencess.getString("phone", ""));
        // This local list shadows the picture field, so the code below writes this.list to reach
        // the field.
        List<Feedbackdata> list = finalDb.findAll(Feedbackdata.class);
        if (list.size() != 0) {
            // The draft's saved number is never displayed: in either case the field holds the
            // login phone.
            if (!list.get(0).getNumber().equals(mySharedPreferencess.getString("phone", ""))) {
                etFeedbackphone.setText(mySharedPreferencess.getString("phone", ""));

            }
            // Only the first row is read, which matches the single draft that onClick updates or
            // saves.
            etFeedbacktext.setText(list.get(0).getText());
            try {
                // The stored path is comma-joined, for example "a.png,b.png,". split drops the
                // trailing empty piece, so two paths follow the placeholder.
                if (!list.get(0).getPath().equals("")) {
                    String[] s = list.get(0).getPath().split(",");
                    this.list.add(0, "2130837933");
                    for (int i = 0; i < s.length; i++) {
                        this.list.add(s[i]);
                    }
                    feedbackgvAdapter = new FeedbackgvAdapter(this, this.list);
                    gvFeedback.setAdapter(feedbackgvAdapter);
                } else {
                    feedbackgvAdapter = new FeedbackgvAdapter(this, listpath);
                    gvFeedback.setAdapter(feedbackgvAdapter);
                }
            } catch (Exception e) {
                feedbackgvAdapter = new FeedbackgvAdapter(this, listpath);
                gvFeedback.setAdapter(feedbackgvAdapter);

            }

        } else {
            // With no saved draft, the grid shows only the placeholder.
            feedbackgvAdapter = new FeedbackgvAdapter(this, listpath);
            gvFeedback.setAdapter(feedbackgvAdapter);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // MPermissions dispatches through the generated proxy to the handler for request code 2.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, results);
        super.onRequestPermissionsResult(requestCode, permissions, results);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 comes from requestSdcardSuccess, and only result code 10 is accepted; any
        // other result leaves the grid and the list unchanged.
        if (requestCode == 9 && resultCode == 10) {
            list = new ArrayList<String>();
            // The returned paths replace the whole list, so an earlier selection is discarded
            // before the placeholder is put back at index 0.
            list = data.getStringArrayListExtra("picpath");
            list.add(0, "2130837933");
            feedbackgvAdapter = new FeedbackgvAdapter(this, list);
            gvFeedback.setAdapter(feedbackgvAdapter);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event closes the screen with the custom animation, and it does
        // so without saving a draft; repeats and other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ivFeedback, R.id.tvFeedbacksure, R.id.rlEncyclopedia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFeedback:
                // The copy directory must exist before copyFile writes files into it.
                File dirFirstFolder = new File(Constant.FEEDBACKCOPYPATH);//新建一级主目录
                if (!dirFirstFolder.exists()) {
                    dirFirstFolder.mkdirs();//如果不存在则创建
                }
                // If a row already exists, the draft row is updated through the "id == 1"
                // condition; otherwise a new row is saved.
                List<Feedbackdata> l = finalDb.findAll(Feedbackdata.class);
                if (l.size() != 0) {
                    Feedbackdata feedbackdata = new Feedbackdata();
                    String str = "";
                    // Each selected picture is copied into FEEDBACKCOPYPATH and the copy's path is
                    // stored comma-joined, e.g. "dir/feedback1700000000000_1.png,". The saved draft
                    // then no longer depends on the original picker files.
                    for (int i = 1; i < list.size(); i++) {
                        String newpath = Constant.FEEDBACKCOPYPATH + "feedback" + String.valueOf(System.currentTimeMillis()) + "_" + i + ".png";
                        copyFile(list.get(i), newpath);
                        // A path is recorded only if its copy exists, so a missing source or a
                        // failed copy is left out of the saved path string.
                        if (new File(newpath).exists()) {
                            str += newpath + ",";
                        }
                    }
                    feedbackdata.setNumber(etFeedbackphone.getText().toString());
                    feedbackdata.setText(etFeedbacktext.getText().toString());
                    feedbackdata.setPath(str);
                    // All three fields are overwritten, so the draft ends up holding only what is
                    // on screen now.
                    finalDb.update(feedbackdata, "id == 1");

                } else {

                    String str = "";
                    // Same copy loop as above, used here because no draft row exists yet.
                    for (int i = 1; i < list.size(); i++) {
                        String newpath = Constant.FEEDBACKCOPYPATH + "feedback" + String.valueOf(System.currentTimeMillis()) + "_" + i + ".png";
                        copyFile(list.get(i), newpath);
                        if (new File(newpath).exists()) {
                            str += newpath + ",";
                        }
                    }
                    Feedbackdata feedbackdata = new Feedbackdata();
                    feedbackdata.setPath(str);
                    feedbackdata.setNumber(etFeedbackphone.getText().toString());
                    feedbackdata.setText(etFeedbacktext.getText().toString());
                    // This saves the first row, which onCreate reads and later exits update.
                    finalDb.save(feedbackdata);
                }

                // The draft is written before finish, so it is stored even though the screen
                // closes right away.
                this.finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            case R.id.tvFeedbacksure:

                // The content is checked first and then the contact; the first blank one shows a
                // toast and nothing is sent.
                if (!etFeedbacktext.getText().toString().trim().equals("") && !etFeedbacktext.getText().toString().equals(null)) {

                    if (!etFeedbackphone.getText().toString().trim().equals("") && !etFeedbackphone.getText().toString().equals(null)) {

                        feedbackpic(etFeedbacktext.getText().toString(), etFeedbackphone.getText().toString());
                    } else {
                        Toast.makeText(this, "联系方式为空!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "提交内容为空!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rlEncyclopedia:
                // rlEncyclopedia saves the draft the same way ivFeedback does and then closes the
                // screen.
                File dirFirstFolder1 = new File(Constant.FEEDBACKCOPYPATH);//新建一级主目录
                if (!dirFirstFolder1.exists()) {
                    dirFirstFolder1.mkdirs();//如果不存在则创建
                }
                List<Feedbackdata> l2 = finalDb.findAll(Feedbackdata.class);
                if (l2.size() != 0) {
                    Feedbackdata feedbackdata = new Feedbackdata();
                    String str = "";
                    for (int i = 1; i < list.size(); i++) {
                        String newpath = Constant.FEEDBACKCOPYPATH + "feedback" + String.valueOf(System.currentTimeMillis()) + "_" + i + ".png";
                        copyFile(list.get(i), newpath);
                        if (new File(newpath).exists()) {
                            str += newpath + ",";
                        }
                    }
                    feedbackdata.setNumber(etFeedbackphone.getText().toString());
                    feedbackdata.setText(etFeedbacktext.getText().toString());
                    feedbackdata.setPath(str);
                    finalDb.update(feedbackdata, "id == 1");

                } else {

                    String str = "";
                    for (int i = 1; i < list.size(); i++) {
                        String newpath = Constant.FEEDBACKCOPYPATH + "feedback" + String.valueOf(System.currentTimeMillis()) + "_" + i + ".png";
                        copyFile(list.get(i), newpath);
                        if (new File(newpath).exists()) {
                            str += newpath + ",";
                        }
                    }
                    Feedbackdata feedbackdata = new Feedbackdata();
                    feedbackdata.setPath(str);
                    feedbackdata.setNumber(etFeedbackphone.getText().toString());
                    feedbackdata.setText(etFeedbacktext.getText().toString());
                    finalDb.save(feedbackdata);
                }

                this.finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
        }
    }


    /**
     * Text-only form of the feedback request: it signs and posts content and contact with no file
     * parts.
     */
    public void feedback(String content, String contact) {
        Map<String, File> fileMap = new HashMap<>();
        for (int i = 1; i < list.size(); i++) {
            File file = new File(list.get(i));
            fileMap.put("" + i, file);
        }
        //显示加载对话框
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true); //点击空白区域可以取消
        loadingDialog.setCancelable(true); //点击返回按钮可以取消
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Same endpoint and signed fields as feedbackpic.
        String url = Constant.URL + "Api/User/feedback";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("content", content)
                .addParams("contact", contact)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String s) {

                    }
                });

    }


    /**
     * 联网请求
     */
    public void feedbackpic(String content, String contact) {

        Map<String, File> fileMap = new HashMap<>();
        // Only entries from index 1 are compressed; with just the placeholder, or an empty list,
        // the request carries no files.
        if (list.size() > 1) {
            for (int i = 1; i < list.size(); i++) {
                //压缩图片
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The decoder rounds 5 down to a power of two, so a 4000x3000 picture decodes at
                // about 1000x750.
                opts.inSampleSize = 5;
                Bitmap cbitmap = BitmapFactory.decodeFile(list.get(i), opts);
                // Paths that cannot be decoded are skipped and get no upload entry.
                if (cbitmap == null) {
                    continue;
                }
                // One output file per index under the external storage root, for example
                // "<root>/Android1.png", which is overwritten on each upload.
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/Android" + i + ".png");
                try {
                    file.length();
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    try {
                        // Encoded as JPEG at quality 50; the .png name does not change the format.
                        cbitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The entry is added even if writing failed and the IOException was only printed,
                // with keys such as "1.png", "2.png".
                fileMap.put(i + ".png", file);
            }
        }
        //显示加载对话框
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true); //点击空白区域可以取消
        loadingDialog.setCancelable(true); //点击返回按钮可以取消
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/feedback";

        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        // The token is the MD5 of the same timestamp string sent in "timestamp" followed by
        // Constant.MD5STRING, so both values must come from one timestamp.
        params.put("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING));
        params.put("client_id", BaseUtils.getMyUUID(this));
        params.put("content", content);
        params.put("contact", contact);
        // All pictures go under the "file[]" form field together with the params, while the
        // loading dialog shown above stays up.
        OkHttpUtils
                .post()
                .files("file[]", fileMap)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error the dialog is dismissed and the screen stays open, so
                        // the user can try again.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String success = jsonObject.getString("success");
                            // success is compared as a string, so "1" counts as accepted; both
                            // outcomes show a toast and close the screen.
                            if (success.equals("1")) {

                                Toast.makeText(FeedbackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                finish();
                                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);

                            } else {

                                Toast.makeText(FeedbackActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                                finish();
                                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);

                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            // A reply that is not JSON, or has no "success" key, only dismisses
                            // the dialog and keeps the screen open.
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });

    }


    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void requestSdcardSuccess() {
        // Opens MorePictureActivity with maxCount 6; its result returns to onActivityResult under
        // request code 9.
        Intent in = new Intent();
        in.setClass(this, MorePictureActivity.class);
        in.putExtra("maxCount", 6);
        startActivityForResult(in, 9);
    }

    /**
     * 拒绝授权
     */
    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void requestSdcardFailed() {
        // A denial only shows the toast, and the picture list stays as it was.
        Toast.makeText(this, "没有权限访问", Toast.LENGTH_SHORT).show();
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public void copyFile(String oldPath, String newPath) {
        // Copies in 1444-byte chunks. A missing source creates nothing, and any exception deletes
        // the partial destination, so callers detect failure by checking whether newPath exists.
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                try {
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        byte[] buffer = new byte[1444];
                        while ((byteread = inStream.read(buffer)) != -1) {
                            bytesum += byteread; //字节数 文件大小
                            // Prints the running total after each chunk, for example 1444 and then
                            // 2888 for a file larger than one buffer.
                            System.out.println(bytesum);
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            }
        } catch (Exception e) {
            new File(newPath).delete();
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        }

    }

    /**
     * 创建文件夹
     *
     * @param filePaht 需要创建文件夹的路径
     */
    public File creatSDDir(String filePaht) {
        File dir = new File(filePaht);
        // mkdir creates only the last path element and fails if a parent is missing; the File is
        // returned either way.
        dir.mkdir();
        return dir;
    }

    /**
     * Depth-first deletion: a folder's contents are removed before the folder, because File.delete
     * fails on a non-empty directory.
     */
    private void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        // listFiles returns null for a plain file, so this recursive call does
                        // nothing before the file itself is deleted.
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }
}
