/*
 * Shows the articles of one category, whose id and heading arrive as intent extras. initView fills
 * the heading, sets up the pull list and sends one signed POST to getAticleList. The response's
 * result array becomes EncyclodiaBean entries, which are appended to list and shown through a new
 * EncyclodiaAdapter, while a loading dialog covers the request. Tapping a row opens
 * EncyclopediadetailsActivity with that entry's id and title. The back key, the back image and the
 * rlEncyclopedia1 view all finish the screen with the same pair of animations.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.EncyclodiaAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.EncyclodiaBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncyclopediaoActivity extends BaseActivity implements XListView.IXListViewListener {
    @Bind(R.id.ivEncybackground)
    ImageView ivEncybackground;
    @Bind(R.id.ivEncyback)
    ImageView ivEncyback;
    @Bind(R.id.rlEncyclopedia)
    RelativeLayout rlEncyclopedia;
    @Bind(R.id.lvEncyclopedia)
    XListView lvEncyclopedia;
    /**
     * Replaced on every getAticleList call, so the callbacks always dismiss the dialog from the
     * latest request.
     */
    private LoadingDialog loadingDialog;
    private EncyclodiaAdapter encyclodiaAdapter;
    /**
     * Each successful response appends to this list. getAticleList runs once, from initView, so
     * the list holds a single response.
     */
    private ArrayList<EncyclodiaBean> list = new ArrayList<>();
    private String cate_id;
    private String title;
    @Bind(R.id.tvEncylife)
    TextView tvEncylife;

    /**
     * This screen uses the same layout resource as EncyclopediaoflifeActivity, so both have the
     * same bound ids.
     */
    @Override
    public int setLayoutId() {
        return R.layout.encyclopediaoflife;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder looks up all five ids in this activity's views at this point, so the layout
        // must already hold them or binding fails.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the background is applied again
        // each time the screen comes back.
        initBackground(ivEncybackground);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        initView();
        // This is a different id from the bound rlEncyclopedia field, and the local variable
        // shadows that field inside this method.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia1);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
    }

    private void initView() {
        Intent in = getIntent();
        // getStringExtra gives null when the caller did not put that extra.
        cate_id = in.getStringExtra("cate_id");
        title = in.getStringExtra("title");
        tvEncylife.setText(title);
        lvEncyclopedia.setPullRefreshEnable(true);
        lvEncyclopedia.setPullLoadEnable(true);
        lvEncyclopedia.setXListViewListener(this);
        // Sets the list's refresh time to the moment the screen is built, before any data arrives.
        lvEncyclopedia.setRefreshTime(getTime());
        getAticleList(cate_id);
        lvEncyclopedia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent();
                in.setClass(EncyclopediaoActivity.this, EncyclopediadetailsActivity.class);
                // Click positions run one ahead of list, so position 1 opens list entry 0. The
                // title is passed as the details' subtitle.
                in.putExtra("id", list.get(position - 1).id);
                in.putExtra("subtitle", list.get(position - 1).title);
                startActivity(in);
                // left_in with mainmenu_old_out opens the details screen. Closing this screen uses
                // the reverse pair, mainmenu_old_in with left_out.
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
    }

    /**
     * Formats the current time as zero-padded month-day and 24-hour hour:minute, which is the text
     * shown as the list's refresh time.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Stops both the pull-refresh and the load-more indicators and updates the refresh time.
     */
    private void onLoad() {
        lvEncyclopedia.stopRefresh();
        lvEncyclopedia.stopLoadMore();
        lvEncyclopedia.setRefreshTime(getTime());
    }


    /**
     * The timestamp string is sent as a parameter and is also hashed into token, together with
     * Constant.MD5STRING, so both parameters must come from this one value.
     */
    public void getAticleList(String cate_id) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        // The dialog can be closed by back or an outside touch, but the request keeps running and
        // its callback still dismisses the dialog.
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Article/getAticleList";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("cate_id", cate_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure only the dialog closes; list and the adapter keep whatever
                        // they held.
                        Log.e("onError", e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // getString also accepts a result that is itself a JSON array,
                            // returning its text, so the next line parses either that text or an
                            // embedded JSON string.
                            String result = jsonObj.getString("result");
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                EncyclodiaBean encyclodiaBean = new EncyclodiaBean();
                                // Every item must have all five keys. A missing key throws
                                // JSONException, which stops the loop; items added before it stay
                                // in list, but no adapter is set.
                                encyclodiaBean.date = jsonObject.getString("date");
                                encyclodiaBean.title = jsonObject.getString("title");
                                encyclodiaBean.url = jsonObject.getString("thumb");
                                encyclodiaBean.source = jsonObject.getString("source");
                                encyclodiaBean.id = jsonObject.getString("id");
                                list.add(encyclodiaBean);
                            }
                            // A new adapter wraps list on each success, replacing any earlier one
                            // on the list view.
                            encyclodiaAdapter = new EncyclodiaAdapter(EncyclopediaoActivity.this, list);
                            lvEncyclopedia.setAdapter(encyclodiaAdapter);
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure the dialog still closes, so the screen is not
                            // left blocked.
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat count is checked so that holding back finishes on the first key event only.
        // Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ivEncyback)
    public void onClick() {
        finish();
        overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
    }
}
