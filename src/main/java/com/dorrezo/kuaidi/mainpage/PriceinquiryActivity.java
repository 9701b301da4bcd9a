/*
 * Runs the price-query screen from three text fields, a wheel panel for picking areas and a result
 * list. Tapping either area field stores that field in etChoosing and opens the panel, and the
 * confirm button writes the wheels' selection into the stored field. The locate button fills the
 * sender field once location permission is granted. The check button shows a loading dialog and
 * calls query, whose callback either fills the list and calls showResult or dismisses the dialog
 * with a toast. The back key hides an open panel before it closes the screen.
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.PriceinquiryAdapter;
import com.dorrezo.kuaidi.bean.PriceBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.choosecity.widget.WheelView;
import com.dorrezo.kuaidi.utils.viewutils.AgingDialog;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 价格查询: sender and receiver areas (picked on the wheel, or the sender located through
 * AgingDialog) plus a weight; the carriers and their reference prices come from
 * Api/Online/getcompany and each row can open the online order. AgingcheckActivity reuses the
 * screen for delivery times.
 */
public class PriceinquiryActivity extends AreabaseActivity implements View.OnClickListener {
    protected ImageView ivBackgroundpriceinquiry;
    protected EditText etPriceinquiryfrom, etPriceinquiryto, etPriceinquiryweight;
    protected ListView lvPriceinquiry;
    protected TextView tvPriceinquiryempty;
    /**
     * A new dialog is created on each check tap; it is null until the first one. showResult and
     * both failure paths in query dismiss it.
     */
    protected LoadingDialog loadingDialog;
    /**
     * The wheel panel is shown by the area fields and hidden by confirm, by a tap on the
     * background or by the back key.
     */
    private LinearLayout llChoosecity;
    /**
     * The area field the wheel's confirm button fills.
     */
    private EditText etChoosing;

    @Override
    public int setLayoutId() {
        return themed(R.layout.priceinquiry);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        ivBackgroundpriceinquiry = (ImageView) findViewById(R.id.ivBackgroundpriceinquiry);
        etPriceinquiryfrom = (EditText) findViewById(R.id.etPriceinquiryfrom);
        etPriceinquiryto = (EditText) findViewById(R.id.etPriceinquiryto);
        etPriceinquiryweight = (EditText) findViewById(R.id.etPriceinquiryweight);
        lvPriceinquiry = (ListView) findViewById(R.id.lvPriceinquiry);
        tvPriceinquiryempty = (TextView) findViewById(R.id.tvPriceinquiryempty);
        llChoosecity = (LinearLayout) findViewById(R.id.llChoosecity);
        // The three wheels go to the inherited setUpWheels, and getSelectedArea reads them when
        // confirm is tapped.
        setUpWheels((WheelView) findViewById(R.id.id_province), (WheelView) findViewById(R.id.id_city), (WheelView) findViewById(R.id.id_district));
        // Every id here is sent to onClick. The ids without a case of their own (rlEncyclopedia
        // and the back icon) reach the default branch and close the screen.
        int[] ids = {R.id.rlEncyclopedia, R.id.ivPriceinquiryback, R.id.ivBackgroundpriceinquiry, R.id.etPriceinquiryfrom,
                R.id.etPriceinquiryto, R.id.ivPriceinquirylocation, R.id.btn_confirm, R.id.tvPriceinquirycheck};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivBackgroundpriceinquiry);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etPriceinquiryfrom:
            case R.id.etPriceinquiryto:
                // Both fields share the one panel, so it must remember which field opened it;
                // confirm writes into that field.
                etChoosing = (EditText) v;
                llChoosecity.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_confirm:
                // Puts the wheels' current selection from getSelectedArea into the field that last
                // opened the panel.
                etChoosing.setText(getSelectedArea());
                llChoosecity.setVisibility(View.GONE);
                break;
            // A tap on the background only hides the panel and leaves both fields unchanged.
            case R.id.ivBackgroundpriceinquiry:
                llChoosecity.setVisibility(View.GONE);
                break;
            case R.id.ivPriceinquirylocation:
                // Locating needs the location permission; asked for first when not yet granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locate();
                } else {
                    // onRequestPermissionsResult matches request code 3 and calls locate if the
                    // permission is granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3);
                }
                break;
            case R.id.tvPriceinquirycheck:
                String from = etPriceinquiryfrom.getText().toString().trim();
                String to = etPriceinquiryto.getText().toString().trim();
                // Only the two areas are required here. The weight is not checked, because query
                // fills in an empty weight.
                if (from.equals("") || to.equals("")) {
                    Toast.makeText(this, "请选择寄件地和收件地", Toast.LENGTH_SHORT).show();
                } else {
                    // Each tap builds a new dialog. It can be cancelled, so the user may close it
                    // while the request is still running; the callback still fills the list when
                    // the reply arrives.
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.onCreateView();
                    loadingDialog.setUiBeforShow();
                    loadingDialog.setCanceledOnTouchOutside(true);
                    loadingDialog.setCancelable(true);
                    loadingDialog.show();
                    query(from, to);
                }
                break;
            default:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
        }
    }

    /**
     * AgingDialog asks whether to use the current place, then locates once and writes "省-市-区"
     * into the sender field.
     */
    private void locate() {
        // The coordinates are read from CourierActivity's static fields at the moment of the tap.
        // The dialog writes its result straight into etPriceinquiryfrom.
        AgingDialog agingDialog = new AgingDialog(this, etPriceinquiryfrom, CourierActivity.latitude, CourierActivity.longitude);
        agingDialog.onCreateView();
        agingDialog.setUiBeforShow();
        agingDialog.setCanceledOnTouchOutside(true);
        agingDialog.setCancelable(true);
        agingDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 3, the locate request, is handled. An empty grantResults array, as when the
        // request is interrupted, counts as a denial.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locate();
            } else {
                Toast.makeText(this, "没有定位权限!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the empty text for an empty result; the loading dialog closes in every case.
     */
    protected void showResult(int size) {
        // Expects loadingDialog to have been created by the check tap before query ran.
        loadingDialog.dismiss();
        // Zero rows shows the empty text and any row hides it, so a later successful query clears
        // an earlier empty notice.
        tvPriceinquiryempty.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
    }

    protected void query(String from, String to) {
        // An empty weight counts as 1 kg, as on the order screen.
        String weight = etPriceinquiryweight.getText().toString().trim();
        // The token is the MD5 of this same timestamp followed by Constant.MD5STRING, so both
        // parameters must come from this one value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkHttpUtils
                .post()
                .url(Constant.URL + "Api/Online/getcompany")
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("fromaddress", from)
                .addParams("toaddress", to)
                .addParams("weight", weight.equals("") ? "1" : weight)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                        Toast.makeText(PriceinquiryActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The list is built in full before the adapter is set, so a parse error
                        // partway through leaves the previous results on screen.
                        ArrayList<PriceBean> list = new ArrayList<PriceBean>();
                        try {
                            // Expects {"result":[...]}. A missing key or a value that is not an
                            // array throws JSONException, which is handled in the catch.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                PriceBean priceBean = new PriceBean();
                                // Six fields are read with getString, so one missing field fails
                                // the whole response. Only is_online is optional and defaults to
                                // "0".
                                priceBean.exname = jsonObject1.getString("exname");
                                priceBean.price = jsonObject1.getString("price");
                                priceBean.express_name = jsonObject1.getString("express_name");
                                priceBean.express_smartico = jsonObject1.getString("express_smartico");
                                priceBean.vote = jsonObject1.getString("vote");
                                priceBean.timeuse = jsonObject1.getString("timeuse");
                                priceBean.is_online = jsonObject1.optString("is_online", "0");
                                list.add(priceBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            Toast.makeText(PriceinquiryActivity.this, "查询失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Each response gets a new adapter, which replaces the old rows instead of
                        // adding to them.
                        lvPriceinquiry.setAdapter(new PriceinquiryAdapter(PriceinquiryActivity.this, list));
                        showResult(list.size());
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the panel is showing, the first back press only hides it. Repeats from a held key,
        // and presses with the panel hidden, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && llChoosecity.isShown()) {
            llChoosecity.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
