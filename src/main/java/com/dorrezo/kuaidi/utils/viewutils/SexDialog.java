/*
 * Lets the user pick one of three sex values and saves it to the server. setUiBeforShow gives each
 * option a handler that reads uid from the login preferences, calls updateInfo with key sex and
 * the option's localized string, and closes the dialog at once without waiting for the reply.
 * updateInfo shows a LoadingDialog, posts the change with a timestamp-based token, and on success
 * writes the chosen text into the TextView handed to the constructor.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseDialog;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明:设置性别弹出框
 */

public class SexDialog extends BaseDialog<CustomBaseDialog> {

    private Context context;
    /**
     * Profile text view owned by the caller; it is updated only after the server reports success.
     */
    private TextView tvPersonalinfosexis;
    private TextView tvSexwoman, tvSexsecret, tvSexman;
    private LoadingDialog loadingDialog;

    public SexDialog(Context context, TextView tvPersonalinfosexis) {
        super(context);
        this.context = context;
        this.tvPersonalinfosexis = tvPersonalinfosexis;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.sexdialog, null);
        tvSexsecret = (TextView) inflate.findViewById(R.id.tvSexsecret);
        tvSexman = (TextView) inflate.findViewById(R.id.tvSexman);
        tvSexwoman = (TextView) inflate.findViewById(R.id.tvSexwoman);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvSexsecret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
                // An absent uid is sent as an empty string; the request is still made.
                String uid = mySharedPreferences.getString("uid", "");
                updateInfo(uid, "sex", context.getResources().getString(R.string.secret));
                // dismiss runs right after the request is queued, so the result shows up as a
                // toast and in the caller's view, not in this dialog.
                dismiss();
            }
        });
        tvSexman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
                String uid = mySharedPreferences.getString("uid", "");
                updateInfo(uid, "sex", context.getResources().getString(R.string.man));
                dismiss();
            }
        });
        tvSexwoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
                String uid = mySharedPreferences.getString("uid", "");
                updateInfo(uid, "sex", context.getResources().getString(R.string.woman));
                dismiss();
            }
        });

    }

    public void updateInfo(String uid, final String key, final String value) {
        // A new LoadingDialog is created on every call and its setup methods are invoked by hand
        // before show; touching outside or pressing back cancels it.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The same millisecond timestamp is sent as a parameter and hashed with Constant.MD5STRING
        // into token, so both values must come from this one string.
        String timestamp = System.currentTimeMillis() + "";
        String url = Constant.URL + "Api/User/updateInfo";
        OkHttpUtils
                .post()//
                .url(url)//
                .addParams("timestamp", timestamp)//
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))//
                .addParams("client_id", BaseUtils.getMyUUID(context))//
                .addParams("uid", uid)//
                .addParams("key", key)//
                .addParams("value", value)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            // Only a success field equal to "1" counts; any other value shows the
                            // failure toast and leaves the view unchanged.
                            if (success.equals("1")) {
                                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                                // value is the localized text that was sent, so the view shows the
                                // same string as the request.
                                tvPersonalinfosexis.setText(value);
                            } else {
                                Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();

                        }
                    }
                });
    }


}
