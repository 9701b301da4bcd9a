/*
 * Reuses the add-address form for editing one saved address. doMainJob fills the four fields from
 * the intent extras and keeps the address id. It also starts a background read that sets the
 * default checkbox and shows the delete link. submit builds the same parameters as adding, adds
 * the stored id, and sends them through the inherited post to the edit endpoint. The id field is
 * shared by the default lookup, the delete dialog and saving, so it is set before any of them can
 * run.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.DeleteaddressDialog;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑常用地址: the add-address form filled from the row AddressActivity passes ("name", "phone",
 * "address", "province", "id"); the row's default flag is not passed, so it is read from the saved
 * list (Api/Online/listaddressnew), and saving keeps a default address default. Saving posts
 * Api/Online/editaddress; 删除地址 asks through DeleteaddressDialog, which closes this screen itself.
 * Both end with result 12 (reload).
 */
public class EditaddressActivity extends AddaddressActivity {
    private String id;

    @Override
    protected void doMainJob() {
        // The inherited form setup runs before the fields below are filled.
        super.doMainJob();
        Intent in = getIntent();
        id = in.getStringExtra("id");
        etNotifysendexpressis.setText(in.getStringExtra("name"));
        etNotifysendexpressis2.setText(in.getStringExtra("phone"));
        // The province extra goes into the third field and the address into the fourth, the same
        // order as submit's (name, phone, province, address).
        etNotifysendexpressis3.setText(in.getStringExtra("province"));
        etNotifysendexpressis4.setText(in.getStringExtra("address"));
        // The request is asynchronous, so the checkbox keeps its initial state until the saved
        // list arrives.
        loadDefault();
        ((TextView) findViewById(R.id.tvAddaddresstitle)).setText("编辑地址");
        TextView tvAddaddressdelete = (TextView) findViewById(R.id.tvAddaddressdelete);
        tvAddaddressdelete.setVisibility(View.VISIBLE);
        tvAddaddressdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the address id so it deletes this row. onCreateView and
                // setUiBeforShow are called by hand, in this order, before show.
                DeleteaddressDialog deleteaddressDialog = new DeleteaddressDialog(EditaddressActivity.this, id);
                deleteaddressDialog.onCreateView();
                deleteaddressDialog.setUiBeforShow();
                deleteaddressDialog.setCanceledOnTouchOutside(true);
                deleteaddressDialog.setCancelable(true);
                deleteaddressDialog.show();
            }
        });
    }

    private void loadDefault() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkHttpUtils
                .post()
                .url(Constant.URL + "Api/Online/listaddressnew")
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", getSharedPreferences("login", MODE_PRIVATE).getString("uid", ""))
                .build()
                .execute(new StringCallback() {
                    // A failed lookup leaves the checkbox as the form set it.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // getJSONArray throws when result is missing; the catch below then
                            // leaves the checkbox unchanged.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Ids are compared as strings. A row matches only when its id
                                // equals the passed extra; if the extra was absent, nothing
                                // matches. Within a matching row, "default" equal to "1" checks
                                // the box and any other value clears it.
                                if (jsonObject1.getString("id").equals(id)) {
                                    ((CheckBox) findViewById(R.id.cbAddaddressdefault)).setChecked(jsonObject1.getString("default").equals("1"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void submit(String name, String phone, String province, String address) {
        Map<String, String> params = addressParams(name, phone, province, address);
        // The extra id field is what separates an edit from the plain add request built by
        // addressParams.
        params.put("id", id);
        post("Api/Online/editaddress", params);
    }
}
