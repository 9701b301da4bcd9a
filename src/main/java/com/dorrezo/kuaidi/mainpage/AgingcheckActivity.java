/*
 * Turns the inherited price-inquiry screen into a delivery-time lookup. doMainJob retitles the
 * screen and hides the weight row, and query posts the two areas to the aging endpoint. Each
 * request is signed with a millisecond timestamp, an MD5 token of that timestamp plus a fixed
 * string, and the device id. The response's result array becomes EncyclodiaBean rows for
 * AgingcheckAdapter, and the row count goes to showResult. On a network failure the loading dialog
 * is closed and a toast is shown instead.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.AgingcheckAdapter;
import com.dorrezo.kuaidi.bean.EncyclodiaBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 时效查询: the price-inquiry screen without the weight; Api/Online/getaging gives each carrier's
 * delivery days and expected arrival between the two areas, listed with AgingcheckAdapter.
 */
public class AgingcheckActivity extends PriceinquiryActivity {

    @Override
    protected void doMainJob() {
        // The inherited setup runs first, so the title text and the weight row's visibility set
        // below are what stay on screen.
        super.doMainJob();
        ((TextView) findViewById(R.id.tvPriceinquirytitle)).setText("时效查询");
        // GONE rather than INVISIBLE removes the row from the layout so it leaves no blank gap;
        // the time request below sends no weight.
        findViewById(R.id.rlPriceinquiryweight).setVisibility(View.GONE);
    }

    @Override
    protected void query(String from, String to) {
        // The same timestamp string feeds both the timestamp field and the token, so the two
        // values match each other.
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkHttpUtils
                .post()
                .url(Constant.URL + "Api/Online/getaging")
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("fromaddress", from)
                .addParams("toaddress", to)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The inherited loading dialog is dismissed here as well as after a
                        // response, so it does not stay up after a failed request.
                        loadingDialog.dismiss();
                        Toast.makeText(AgingcheckActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The adapter shows id as the icon, title as the carrier, "预计" + source as
                        // the time and url + date as the arrival line.
                        ArrayList<EncyclodiaBean> list = new ArrayList<EncyclodiaBean>();
                        // A JSONException part-way keeps the rows already parsed. A missing result
                        // array leaves the list empty. Both cases still reach the adapter and
                        // showResult below.
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                EncyclodiaBean bean = new EncyclodiaBean();
                                bean.id = jsonObject1.getString("express_smartico");
                                bean.title = jsonObject1.getString("express_name");
                                // For example timeuse "2" becomes "2天", which the adapter shows as
                                // "预计2天".
                                bean.source = jsonObject1.getString("timeuse") + "天";
                                bean.url = "预计送达：";
                                bean.date = jsonObject1.getString("arrivetime");
                                list.add(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A new adapter is set even for an empty list, so an earlier result is
                        // always replaced.
                        lvPriceinquiry.setAdapter(new AgingcheckAdapter(AgingcheckActivity.this, list));
                        showResult(list.size());
                    }
                });
    }
}
