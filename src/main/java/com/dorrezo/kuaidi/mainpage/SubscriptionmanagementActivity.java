/*
 * Shows four on/off switches that mirror per-user push rules kept on a server, with the theme
 * picked from stored preferences. After binding, doMainJob registers the switch listeners, reads
 * the uid from the "login" preferences and calls pushrulelist, which fetches the rules and sets
 * each switch. Flipping a switch calls pushruleChange with that switch's key and "1" or "0". If
 * that request fails or the server does not answer "1", pushrulelist runs again so the switches
 * return to the stored state. The uid field is shared by the listeners and both requests.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zcw.togglebutton.ToggleButton;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionmanagementActivity extends BaseActivity{

    @Bind(R.id.ivPersonaloptionsbackground)
    ImageView ivPersonaloptionsbackground;
    @Bind(R.id.ivPersonaloptionback)
    ImageView ivPersonaloptionback;
    @Bind(R.id.rlEncyclopedia)
    RelativeLayout rlEncyclopedia;
    @Bind(R.id.ivPersonaloptiontitle)
    RelativeLayout ivPersonaloptiontitle;
    @Bind(R.id.tvPersonaloptionpush)
    TextView tvPersonaloptionpush;
    @Bind(R.id.togglePush)
    ToggleButton togglePush;
    @Bind(R.id.rlPersonaloptionpush)
    RelativeLayout rlPersonaloptionpush;
    @Bind(R.id.tvPersonaloptionMusic)
    TextView tvPersonaloptionMusic;
    @Bind(R.id.toggleMusic)
    ToggleButton toggleMusic;
    @Bind(R.id.rlPersonaloptionmusic)
    RelativeLayout rlPersonaloptionmusic;
    @Bind(R.id.tvPersonaloptionMusic1)
    TextView tvPersonaloptionMusic1;
    @Bind(R.id.toggleMusic1)
    ToggleButton toggleMusic1;
    @Bind(R.id.rlPersonaloptionmusic1)
    RelativeLayout rlPersonaloptionmusic1;
    @Bind(R.id.tvPersonaloptionMusic2)
    TextView tvPersonaloptionMusic2;
    @Bind(R.id.toggleMusic2)
    ToggleButton toggleMusic2;
    @Bind(R.id.rlPersonaloptionmusic2)
    RelativeLayout rlPersonaloptionmusic2;
    @Bind(R.id.rlPersonaloptionall)
    RelativeLayout rlPersonaloptionall;
    /**
     * Filled in doMainJob from preferences; the switch listeners read it when a switch is flipped,
     * not when they are registered.
     */
    private String uid;

    @Override
    public int setLayoutId() {
        // The theme is set here because setTheme only affects views inflated afterwards; a missing
        // "isday" or "0" selects DeliveryActivity1, any other value DeliveryActivity2.
        SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);
        String light = login.getString("isday", "0");
        if (light.equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.subscribmanage;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not just the first, so the background is reapplied
        // after leaving and coming back.
        initBackground(ivPersonaloptionsbackground);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder; until this returns they are
        // null, so code touching the views must run after it.
        ButterKnife.bind(this);

    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        initViews();
        // Tapping this layout closes the screen with the same slide animation used by the back
        // image and the back key.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
        // With no stored uid the empty string is sent as is.
        uid = getSharedPreferences("login", Context.MODE_PRIVATE).getString("uid", "");
        // The initial switch states come only from this request; until it answers, the switches
        // keep their layout defaults.
        pushrulelist(uid);
    }
    /**
     * Each switch maps to one server key: togglePush to "lanjian", toggleMusic to "zaitu",
     * toggleMusic1 to "paisong" and toggleMusic2 to "qianshou"; on sends "1", off sends "0".
     */
    private void initViews() {
        //切换状态的监听
        togglePush.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                if(on){
                    pushruleChange(uid,"lanjian","1");
                }else{
                    pushruleChange(uid,"lanjian","0");
                }

            }
        });
        toggleMusic.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                if(on){
                    pushruleChange(uid,"zaitu","1");
                }else{
                    pushruleChange(uid,"zaitu","0");
                }
            }
        });
        toggleMusic1.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                if(on){
                    pushruleChange(uid,"paisong","1");
                }else{
                    pushruleChange(uid,"paisong","0");
                }
            }
        });
        toggleMusic2.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                if(on){
                    pushruleChange(uid,"qianshou","1");
                }else{
                    pushruleChange(uid,"qianshou","0");
                }
            }
        });
    }

    @OnClick({R.id.ivPersonaloptionback})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back image is routed here; rlEncyclopedia has its own listener, so any
            // other id falls to the empty default.
            case R.id.ivPersonaloptionback:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            default:
                break;
        }
    }

    /**
     * Posts one rule change; uid, key and value go as form parameters alongside the timestamp,
     * token and client_id that pushrulelist also sends.
     */
    public void pushruleChange(String uid,String key, String value) {
        // One timestamp feeds both the timestamp parameter and the token hash, which is the MD5 of
        // this string followed by Constant.MD5STRING, so the two always describe the same moment.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/pushruleChange";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid",uid)
                .addParams("key",key)
                .addParams("value",value)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(SubscriptionmanagementActivity.this, "设置失败，请稍候重试", Toast.LENGTH_SHORT).show();
                        // Reloads the rules so the switch the user just flipped goes back to what
                        // the server holds.
                        pushrulelist(uid);
                    }
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Only a "success" of "1" counts; any other value shows the failure
                            // toast and reloads, while a body that isn't JSON or lacks "success"
                            // is only logged and the switch keeps its new position.
                            if(!new JSONObject(response).getString("success").equals("1")){
                                Toast.makeText(SubscriptionmanagementActivity.this, "设置失败，请稍候重试", Toast.LENGTH_SHORT).show();
                                pushrulelist(uid);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    public void pushrulelist(String uid){
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/pushrulelist";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid",uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The switches keep their current state and visibility; nothing is
                        // retried.
                        Log.e("error",e.toString());
                        Toast.makeText(SubscriptionmanagementActivity.this, "加载失败，请稍候重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            if(success.equals("1")){
                                // result and pushrule are read as strings and parsed again; with
                                // org.json this works whether the server nests them as objects or
                                // sends them as JSON text.
                                String result = jsonObject.getString("result");
                                JSONObject jsonObject1 = new JSONObject(result);
                                String pushrule = jsonObject1.getString("pushrule");
                                JSONObject jsonObject2 = new JSONObject(pushrule);
                                // All four values are read before any switch is set, so a missing
                                // key throws before the switches change.
                                String lanjian = jsonObject2.getString("lanjian");
                                String zaitu = jsonObject2.getString("zaitu");
                                String paisong = jsonObject2.getString("paisong");
                                String qianshou = jsonObject2.getString("qianshou");
                                // Only an exact "0" turns a switch off; "1", "2" or any other
                                // string turns it on.
                                if(lanjian.equals("0")){
                                    togglePush.setToggleOff();
                                }else{
                                    togglePush.setToggleOn();
                                }
                                if(zaitu.equals("0")){
                                    toggleMusic.setToggleOff();
                                }else{
                                    toggleMusic.setToggleOn();
                                }
                                if(paisong.equals("0")){
                                    toggleMusic1.setToggleOff();
                                }else{
                                    toggleMusic1.setToggleOn();
                                }
                                if(qianshou.equals("0")){
                                    toggleMusic2.setToggleOff();
                                }else{
                                    toggleMusic2.setToggleOn();
                                }
                                try {
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // The switches are shown both on success and on a non-"1" answer,
                                // but not when parsing throws, where they keep whatever visibility
                                // they had.
                                toggleMusic2.setVisibility(View.VISIBLE);
                                toggleMusic1.setVisibility(View.VISIBLE);
                                toggleMusic.setVisibility(View.VISIBLE);
                                togglePush.setVisibility(View.VISIBLE);
                            }else{
                                Toast.makeText(SubscriptionmanagementActivity.this, "加载失败，请稍候重试", Toast.LENGTH_SHORT).show();
                                toggleMusic2.setVisibility(View.VISIBLE);
                                toggleMusic1.setVisibility(View.VISIBLE);
                                toggleMusic.setVisibility(View.VISIBLE);
                                togglePush.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // Reached for malformed JSON or any missing key; no switch has been
                            // changed at this point, and none is made visible.
                            Toast.makeText(SubscriptionmanagementActivity.this, "加载失败，请稍候重试", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 物理键返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first key-down of a back press is handled; repeats from holding the key (count
        // above 0) go to the superclass, so finish runs once per press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            // Returning true consumes the event so the default back handling doesn't also run.
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
