/*
 * Lets the order screen pick one address, either typed into the inherited form or tapped in a list
 * of saved ones. doMainJob fills the form from the extras for the chosen side and wires the list.
 * Each time the screen shows, onResume compares the stored uid with the last one seen. When they
 * differ, it switches between the guest and signed-in views and reloads the list. Typed entries go
 * through submit, and through saved for signed-in users. List taps go straight to returnAddress,
 * which packs the extras, sets the result and calls back().
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.OnlineaddressAdapter;
import com.dorrezo.kuaidi.bean.OnlineaddressBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sender ("isNet" "1", request 15) or receiver ("isNet" "2", request 16) picker of
 * OnlineorderActivity. The form starts with the values the order screen passes; a logged-in user
 * also sees the saved addresses (Api/Online/listaddressnew) and a typed address is added to them
 * (Api/Online/addaddress). Either way the pick goes back as result 14 with fromname, fromphone,
 * fromaddress, ssq ("省-市-区"), area (ssq without dashes), netarea (ssq + " " + address, the area
 * sent to getcompany) and addressId (-1 when the address is not saved).
 */
public class OnlineaddressActivity extends AddaddressActivity {
    @Bind(R.id.tvOnlineaddresshint) TextView tvOnlineaddresshint;
    @Bind(R.id.tvOnlineaddressloginhint) TextView tvOnlineaddressloginhint;
    @Bind(R.id.lvMyexpressall) XListView lvMyexpressall;
    @Bind(R.id.ivOnlineaddresslocation) ImageView ivOnlineaddresslocation;

    /**
     * Replaced with a new list on each load; the click handler always reads the current one.
     */
    private ArrayList<OnlineaddressBean> list = new ArrayList<OnlineaddressBean>();
    private OnlineaddressAdapter onlineaddressAdapter;
    /**
     * Defaults to -1 when the caller passes none, so no row matches it for highlighting.
     */
    private int addressId;
    /**
     * The uid the list was last loaded for, so coming back from the login screen loads it once.
     */
    private String loadedUid;

    @Override
    public int setLayoutId() {
        // themed applies the day or night theme before the layout id is handed back.
        return themed(R.layout.onlineaddress);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        Intent in = getIntent();
        addressId = in.getIntExtra("addressId", -1);
        TextView tvAddaddresstitle = (TextView) findViewById(R.id.tvAddaddresstitle);
        // Writing the literal first avoids a null check. Any value other than "2", or no extra at
        // all, means the sender side.
        if ("2".equals(in.getStringExtra("isNet"))) {
            tvAddaddresstitle.setText("收件人信息");
            fill(in.getStringExtra("toname"), in.getStringExtra("tophone"), in.getStringExtra("tossq"), in.getStringExtra("toaddress1"));
        } else {
            tvAddaddresstitle.setText("寄件人信息");
            fill(in.getStringExtra("fromname"), in.getStringExtra("fromphone"), in.getStringExtra("fromssq"), in.getStringExtra("fromaddress1"));
        }
        // Relabels the inherited save control; its click still ends in submit.
        tvAddaddresssave.setText("确定");
        // Pull-to-refresh, load-more and auto-load are all off, so the list only shows what
        // listaddress sets.
        lvMyexpressall.setPullRefreshEnable(false);
        lvMyexpressall.setPullLoadEnable(false);
        lvMyexpressall.setAutoLoadEnable(false);
        lvMyexpressall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions count the list header, so position 1 is list[0].
                int i = position - 1;
                // The header at position 0, and any position past the last row such as a footer,
                // are ignored.
                if (i < 0 || i >= list.size()) {
                    return;
                }
                onlineaddressAdapter.setSelectedIndex(i);
                OnlineaddressBean bean = list.get(i);
                // The tapped row is highlighted before leaving, and its server id is parsed to an
                // int. For example, tapping position 3 returns list[2] with that row's id.
                returnAddress(bean.name, bean.phone, bean.province, bean.address, Integer.parseInt(bean.id));
            }
        });
    }

    private void fill(String name, String phone, String ssq, String address) {
        etNotifysendexpressis.setText(name);
        etNotifysendexpressis2.setText(phone);
        etNotifysendexpressis3.setText(ssq);
        etNotifysendexpressis4.setText(address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String uid = getSharedPreferences("login", MODE_PRIVATE).getString("uid", "");
        // loadedUid starts null and uid is never null (its default is ""), so the first resume
        // always goes through. For example, a guest's first resume stores "" and shows the login
        // hint. After logging in, a uid such as "123" differs, and the list is loaded once.
        if (!uid.equals(loadedUid)) {
            loadedUid = uid;
            boolean guest = uid.equals("");
            tvOnlineaddressloginhint.setVisibility(guest ? View.VISIBLE : View.GONE);
            tvOnlineaddresshint.setVisibility(guest ? View.GONE : View.VISIBLE);
            lvMyexpressall.setVisibility(guest ? View.GONE : View.VISIBLE);
            // Guests save nothing, so the default checkbox is hidden for them.
            findViewById(R.id.cbAddaddressdefault).setVisibility(guest ? View.GONE : View.VISIBLE);
            if (!guest) {
                listaddress(uid);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Opens the login screen. When this screen resumes, onResume sees the new uid and loads
        // its list.
        if (view.getId() == R.id.tvOnlineaddressloginhint) {
            Intent in = new Intent();
            in.setClass(this, LoginActivity.class);
            startActivity(in);
            overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
        } else {
            // Every other click, the save control included, keeps the inherited handling.
            super.onClick(view);
        }
    }

    /**
     * A guest's address goes straight back; a logged-in user's is saved first and comes back with
     * its new id (see saved).
     */
    @Override
    protected void submit(String name, String phone, String province, String address) {
        // loadedUid is set by onResume before the screen takes any input, so it is non-null here.
        if (loadedUid.equals("")) {
            returnAddress(name, phone, province, address, -1);
        } else {
            post("Api/Online/addaddress", addressParams(name, phone, province, address));
        }
    }

    @Override
    protected void saved(String id) {
        // The form is read again at this point, trimmed, because post only hands back the id. An
        // empty id becomes -1, just as for a guest.
        returnAddress(etNotifysendexpressis.getText().toString().trim(), etNotifysendexpressis2.getText().toString().trim(),
                etNotifysendexpressis3.getText().toString().trim(), etNotifysendexpressis4.getText().toString().trim(),
                id.equals("") ? -1 : Integer.parseInt(id));
    }

    private void returnAddress(String name, String phone, String ssq, String address, int id) {
        Intent in = new Intent();
        in.putExtra("fromname", name);
        in.putExtra("fromphone", phone);
        in.putExtra("fromaddress", address);
        in.putExtra("ssq", ssq);
        // For example, "广东省-深圳市-南山区" gives area "广东省深圳市南山区", and netarea is that ssq, a space,
        // then the street part.
        in.putExtra("area", ssq.replace("-", ""));
        in.putExtra("netarea", ssq + " " + address);
        in.putExtra("addressId", id);
        // Both pickers answer with 14; the order screen can tell the sides apart only by its
        // request code.
        setResult(14, in);
        back();
    }

    /**
     * Loads the saved addresses; the row whose id equals the passed addressId starts highlighted.
     */
    public void listaddress(String uid) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkHttpUtils
                .post()
                .url(Constant.URL + "Api/Online/listaddressnew")
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure only the hint changes; any list already shown stays.
                        tvOnlineaddresshint.setText("网络连接异常，请检查网络设置");
                    }

                    @Override
                    public void onResponse(String response) {
                        // A success value other than "1" leaves this new list empty, so the hint
                        // below shows that there are no saved addresses.
                        list = new ArrayList<OnlineaddressBean>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("success").equals("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    OnlineaddressBean bean = new OnlineaddressBean();
                                    bean.id = jsonObject1.getString("id");
                                    bean.name = jsonObject1.getString("name");
                                    bean.phone = jsonObject1.getString("phone");
                                    bean.province = jsonObject1.getString("province");
                                    bean.address = jsonObject1.getString("address");
                                    bean.isdefault = jsonObject1.getString("default");
                                    list.add(bean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A new adapter is built on each load and given addressId, so the row
                        // saved under that id starts highlighted.
                        onlineaddressAdapter = new OnlineaddressAdapter(OnlineaddressActivity.this, list, addressId);
                        lvMyexpressall.setAdapter(onlineaddressAdapter);
                        tvOnlineaddresshint.setText(list.size() == 0 ? "没有常用地址哦~" : "常用地址");
                    }
                });
    }
}
