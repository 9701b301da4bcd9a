/*
 * Lets the user rate a courier by choosing positive or negative option tags and adding optional
 * text, then posts that rating to the server. On start it requests the option lists, fills
 * listGood and listBad, shows the positive list by default and shows the courier's name, company
 * and, in one case, an icon taken from the Intent extras. Tapping the good or bad controls swaps
 * the grid's adapter and clears the selection; confirming joins the selected entries and sends
 * them with the courier phone and the user's uid. The isGood flag and listSelect are shared
 * between onClick and appraise and decide what gets submitted.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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
import com.dorrezo.kuaidi.adapter.CommentsAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.CommentBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */
public class CommentsActivity extends BaseActivity {
    /**
     * These widget fields are filled by the generated ViewBinder when ButterKnife.bind runs in
     * onCreate, and cleared by its unbind.
     */
    @Bind(R.id.ivCommentsbackground)
    ImageView ivCommentsbackground;
    @Bind(R.id.ivCommentsback)
    ImageView ivCommentsback;
    @Bind(R.id.rlCommenttitle)
    RelativeLayout rlCommenttitle;
    @Bind(R.id.ivCommenticon)
    ImageView ivCommenticon;
    @Bind(R.id.tvCommentname)
    TextView tvCommentname;
    @Bind(R.id.tvCommentcompany)
    TextView tvCommentcompany;
    @Bind(R.id.ivCommentgood)
    ImageView ivCommentgood;
    @Bind(R.id.tvCommentgood)
    TextView tvCommentgood;
    @Bind(R.id.llComment1)
    LinearLayout llComment1;
    @Bind(R.id.ivCommentbad)
    ImageView ivCommentbad;
    @Bind(R.id.tvCommentbad)
    TextView tvCommentbad;
    @Bind(R.id.llComment2)
    LinearLayout llComment2;
    @Bind(R.id.rlCommentgoodorbad)
    RelativeLayout rlCommentgoodorbad;
    @Bind(R.id.tvCommentchange)
    TextView tvCommentchange;
    @Bind(R.id.llCommentclick)
    LinearLayout llCommentclick;
    @Bind(R.id.gvComments)
    GridView gvComments;
    @Bind(R.id.rlCommentdetails)
    RelativeLayout rlCommentdetails;
    @Bind(R.id.tvCommentsure)
    TextView tvCommentsure;
    @Bind(R.id.etComments)
    EditText etComments;

    /**
     * Replaced with a fresh adapter whenever the shown list changes, so it always refers to the
     * list in gvComments.
     */
    private CommentsAdapter commentsAdapter;

    /**
     * Filled by getOptions from the server's good array; each entry holds the option's id and
     * value strings.
     */
    private ArrayList<CommentBean> listGood = new ArrayList<>();
    private ArrayList<CommentBean> listBad = new ArrayList<>();
    /**
     * Handed to each new CommentsAdapter and replaced with an empty list on every switch; its size
     * gates submission and its entries are joined into the appraise parameter.
     */
    private ArrayList<String> listSelect = new ArrayList<>();
    /**
     * Starts false, which means the positive list is shown; it becomes true once the negative list
     * is chosen. appraise sends type "1" while it is false and "0" while it is true.
     */
    private boolean isGood;
    /**
     * Recreated by each request method, so the callbacks dismiss the dialog shown by the request
     * that is running.
     */
    private LoadingDialog loadingDialog;
    /**
     * Stays empty until getOptions reads the phonenumber extra; appraise sends it as kdy_phone.
     */
    private String phoneNumber = "";
    private RequestManager glideRequest;

    @Override
    public int setLayoutId() {
        return R.layout.comments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the background is set up again after returning
        // from another screen.
        initBackground(ivCommentsbackground);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        // Only the options request is started here; the grid, labels and icon stay empty until its
        // response arrives.
        initData();
        out();
    }

    private void initData() {
        getOptions();
    }

    //返回
    private void out() {
        // A second close control: it finishes with the same exit animation as the back arrow and
        // the back key.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentsActivity.this.finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @Bind fields and attaches the @OnClick handler; until it runs
        // those fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ivCommentsback, R.id.ivCommentgood, R.id.tvCommentgood, R.id.ivCommentbad, R.id.tvCommentbad, R.id.tvCommentsure})
    public void onClick(View view) {
        // The good and bad cases come in pairs, icon and label, and each pair has identical
        // bodies, so a change to one case must be mirrored in its partner.
        switch (view.getId()) {
            case R.id.ivCommentsback:
                CommentsActivity.this.finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            case R.id.ivCommentgood:
                // Acts only when the negative list is showing; tapping good while good is already
                // shown does nothing, which keeps the current selection.
                if (isGood) {
                    isGood = false;
                    ivCommentgood.setBackgroundResource(R.drawable.goodcomment);
                    ivCommentbad.setBackgroundResource(R.drawable.nobadcomment);
                    // A new empty list drops choices from the other category, so a submission
                    // never mixes positive and negative options.
                    listSelect = new ArrayList<>();
                    commentsAdapter = new CommentsAdapter(CommentsActivity.this, listGood, listSelect, R.drawable.goodselector);
                    gvComments.setAdapter(commentsAdapter);
                    tvCommentchange.setText(getResources().getString(R.string.goodreviews));
                    // Same label text and colour that getOptions sets for the default positive
                    // view.
                    tvCommentchange.setTextColor(Color.rgb(238, 105, 0));
                }
                break;
            case R.id.tvCommentgood:
                if (isGood) {
                    isGood = false;
                    ivCommentgood.setBackgroundResource(R.drawable.goodcomment);
                    ivCommentbad.setBackgroundResource(R.drawable.nobadcomment);
                    listSelect = new ArrayList<>();
                    commentsAdapter = new CommentsAdapter(CommentsActivity.this, listGood, listSelect, R.drawable.goodselector);
                    gvComments.setAdapter(commentsAdapter);
                    tvCommentchange.setText(getResources().getString(R.string.goodreviews));
                    tvCommentchange.setTextColor(Color.rgb(238, 105, 0));
                }
                break;
            case R.id.ivCommentbad:
                // Mirrors the good case: switches only from the positive list, clears the
                // selection and installs the negative options with the bad selector drawable.
                if (!isGood) {
                    isGood = true;
                    ivCommentgood.setBackgroundResource(R.drawable.nogoodcomment);
                    ivCommentbad.setBackgroundResource(R.drawable.badcomment);
                    listSelect = new ArrayList<>();
                    commentsAdapter = new CommentsAdapter(CommentsActivity.this, listBad, listSelect, R.drawable.badselector);
                    gvComments.setAdapter(commentsAdapter);
                    tvCommentchange.setText(getResources().getString(R.string.badreviews));
                    tvCommentchange.setTextColor(Color.rgb(44, 180, 204));
                }
                break;
            case R.id.tvCommentbad:
                if (!isGood) {
                    isGood = true;
                    ivCommentgood.setBackgroundResource(R.drawable.nogoodcomment);
                    ivCommentbad.setBackgroundResource(R.drawable.badcomment);
                    listSelect = new ArrayList<>();
                    commentsAdapter = new CommentsAdapter(CommentsActivity.this, listBad, listSelect, R.drawable.badselector);
                    gvComments.setAdapter(commentsAdapter);
                    tvCommentchange.setText(getResources().getString(R.string.badreviews));
                    tvCommentchange.setTextColor(Color.rgb(44, 180, 204));
                }
                break;
            case R.id.tvCommentsure:
                // appraise reads listSelect.get(0), so it must not run with an empty selection;
                // the else branch just shows a toast.
                if (listSelect.size() != 0) {
                    appraise();
                } else {
                    Toast.makeText(this, "请先评价噢", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //评价选项
    public void getOptions() {
        // Both touching outside and pressing back can cancel the dialog, so it may vanish before
        // the response arrives; the callbacks still call dismiss.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);// 设置点击屏幕关闭
        loadingDialog.setCancelable(true);// 设置点击返回关闭
        loadingDialog.show();


        getSharedPreferences("login", MODE_PRIVATE);
        // The token is the MD5 of this timestamp followed by Constant.MD5STRING, so both values
        // must come from the same timestamp; appraise builds its token the same way.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String uri = Constant.URL + "Api/Postman/getOptions";
        OkHttpUtils.post()
                .url(uri)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(CommentsActivity.this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("onError", e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Skips all view work once the activity is closing, so a late response
                        // does not touch a finishing screen.
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");

                            // The result field is read as a string and then parsed again as an
                            // object, so it may arrive either as a nested object or as a
                            // JSON-encoded string.
                            JSONObject resultObject = new JSONObject(result);
                            JSONArray goodArray = resultObject.getJSONArray("good");
                            // Entries are appended without clearing the lists first; if parsing
                            // fails partway, the entries added so far remain.
                            for (int i = 0; i < goodArray.length(); i++) {
                                JSONObject goodObject = (JSONObject) goodArray.get(i);
                                CommentBean commentBean = new CommentBean();
                                commentBean.id = goodObject.getString("id");
                                commentBean.value = goodObject.getString("value");
                                listGood.add(commentBean);
                            }
                            JSONArray badArray = resultObject.getJSONArray("bad");
                            for (int i = 0; i < badArray.length(); i++) {
                                JSONObject badObject = (JSONObject) badArray.get(i);
                                CommentBean commentBean = new CommentBean();
                                commentBean.id = badObject.getString("id");
                                commentBean.value = badObject.getString("value");
                                listBad.add(commentBean);
                            }
                            // The grid starts on the positive list, which matches the initial
                            // false value of isGood and the orange label.
                            glideRequest = Glide.with(CommentsActivity.this);
                            tvCommentchange.setText(getResources().getString(R.string.goodreviews));
                            tvCommentchange.setTextColor(Color.rgb(238, 105, 0));
                            commentsAdapter = new CommentsAdapter(CommentsActivity.this, listGood, listSelect, R.drawable.goodselector);
                            gvComments.setAdapter(commentsAdapter);

                            Intent intent = getIntent();
                            String name = intent.getStringExtra("name");
                            String express_name = intent.getStringExtra("express_name");
                            String iconUrl = intent.getStringExtra("iconUrl");
                            String isCourier = intent.getStringExtra("isCourier");
                            phoneNumber = intent.getStringExtra("phonenumber");
                            // The icon is loaded, circle-cropped, only when the isCourier extra
                            // equals "0"; otherwise ivCommenticon keeps whatever the layout sets.
                            if (isCourier.equals("0")) {
                                glideRequest
                                        .load(iconUrl)
                                        .transform(new GlideCircleTransform(CommentsActivity.this))
                                        .into(ivCommenticon);
                            }
                            tvCommentname.setText(name);
                            tvCommentcompany.setText(express_name);
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    //评价
    public void appraise() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);// 设置点击屏幕关闭
        loadingDialog.setCancelable(true);// 设置点击返回关闭
        loadingDialog.show();

        String goodOrBad;
        // While isGood is false (positive list shown) the type sent is "1"; while it is true the
        // type is "0".
        if (!isGood) {
            goodOrBad = "1";
        } else {
            goodOrBad = "0";
        }
        String uid;
        SharedPreferences sp;
        sp = getSharedPreferences("login", MODE_PRIVATE);
        // Reads the uid saved under the login preferences; if none was stored, an empty string is
        // sent.
        uid = sp.getString("uid", "");

        String uri = Constant.URL + "Api/Postman/appraise";
        String kdyPhone = phoneNumber;
        String firstSelect = listSelect.get(0);
        String content = "";
        // Empty input leaves content as the empty string, so the content parameter is always
        // present in the request.
        if (!etComments.getText().toString().equals("") && !etComments.getText().toString().equals(null)) {
            content = etComments.getText().toString();
        }
        String appraise = "";
        // Joins the selections with commas and no trailing comma: a selection of "3" and "7" gives
        // "3,7", a single "5" gives "5".
        for (int i = 0; i < listSelect.size(); i++) {
            if (i + 1 == listSelect.size()) {
                appraise = appraise + listSelect.get(i);
            } else {
                appraise = appraise + listSelect.get(i) + ",";
            }

        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkHttpUtils.post()
                .url(uri)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(CommentsActivity.this))
                .addParams("uid", uid)
                .addParams("kdy_phone", phoneNumber)
                .addParams("type", goodOrBad)
                .addParams("appraise", appraise)
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("onError", e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A success value of "1" simply closes the screen; any other value
                            // first shows the server's reason text in a toast and then closes as
                            // well.
                            String result = jsonObject.getString("success");
                            if (result.equals("1")) {
                                loadingDialog.dismiss();
                                CommentsActivity.this.finish();
                            } else {
                                Toast.makeText(CommentsActivity.this, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                                loadingDialog.dismiss();
                                CommentsActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    //返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first back key event of a press, with repeat count zero, is handled: it closes
        // with the exit animation and reports the key as consumed. All other keys, and repeated
        // back events, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            CommentsActivity.this.finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
