/*
 * Dialog that lets the user enter an age and posts it to the updateInfo endpoint under key "age",
 * then copies the accepted value into the profile TextView passed in. onCreateView must run before
 * setUiBeforShow, because it looks up the input and buttons that setUiBeforShow wires. The OK
 * handler takes the uid from the "login" SharedPreferences, and the request carries a timestamp,
 * an MD5 token of that timestamp plus a constant, and the device id.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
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
 * personalInfo年龄修改
 */

public class AgeDialog extends BaseDialog<CustomBaseDialog> {
    private Context context;
    private TextView tvMoidfydialogcancel;
    private TextView tvMoidfydialogok;
    private EditText etDialognickname;
    private LoadingDialog loadingDialog;
    /**
     * Updated only after the server reports success, so on failure it keeps the old value.
     */
    private TextView tvPersonalinfoageis;

    public AgeDialog(Context context, TextView tvPersonalinfoageis) {
        super(context);
        this.context = context;
        this.tvPersonalinfoageis = tvPersonalinfoageis;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.modifyage, null);
        etDialognickname = (EditText) inflate.findViewById(R.id.etDialognickname);
        tvMoidfydialogcancel = (TextView) inflate.findViewById(R.id.tvMoidfydialogcancel);
        tvMoidfydialogok = (TextView) inflate.findViewById(R.id.tvMoidfydialogok);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvMoidfydialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvMoidfydialogok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
                // An empty field is the only input rejected here; any other text is sent as typed.
                if (etDialognickname.getText().toString().equals("")) {
                    Toast.makeText(context, "年龄不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    updateInfo(mySharedPreferences.getString("uid", ""), "age", etDialognickname.getText().toString());
                // The dialog closes as soon as the request starts; the outcome is shown by toast
                // and by the loading dialog.
                dismiss();
                }

            }
        });
    }

    public void updateInfo(String uid, String key, final String value) {
        // The loading dialog is prepared by calling its onCreateView and setUiBeforShow directly
        // before show(); touching outside or pressing back cancels it.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);//外部点击取消
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // One timestamp feeds both the timestamp field and the MD5 token input, so the pair always
        // matches.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/updateInfo";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(context))
                .addParams("uid", uid)
                .addParams("key", key)
                .addParams("value", value)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure hides the loading dialog without a toast, leaving the
                        // age label unchanged.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Success is the string "1" in the "success" field; a missing field
                            // throws JSONException and ends in the catch, reported as failure.
                            if (json.getString("success").equals("1")) {
                                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                                tvPersonalinfoageis.setText(value);
                            } else {
                                Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }
}
