/*
 * Asks for a new nickname and sends it to the server's Api/User/updateInfo endpoint, showing a
 * LoadingDialog while the request runs. onCreateView inflates the modifynickname layout and
 * setUiBeforShow wires the cancel and OK buttons. OK refuses an empty field with a toast;
 * otherwise it calls updateInfo with the uid saved in the login preferences and dismisses this
 * dialog at once. The response callback, which arrives after that dismissal, toasts the outcome
 * and on success copies the field text into the TextView passed to the constructor.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.app.Activity;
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

public class ModifynicknameDialog extends BaseDialog<CustomBaseDialog> {
    private Context context;
    private EditText etDialognickname;
    private TextView tvMoidfydialogcancel;
    private TextView tvMoidfydialogok;
    private LoadingDialog loadingDialog;
    /**
     * Label on the calling screen that shows the nickname; it changes only after the server
     * reports success.
     */
    private TextView tvPersonalinfonicknameis;

    public ModifynicknameDialog(Context context, TextView tvPersonalinfonicknameis) {
        super(context);
        this.context = context;
        this.tvPersonalinfonicknameis = tvPersonalinfonicknameis;
    }

    @Override
    public View onCreateView() {
        //自定义布局应该在onCreateView中进行。
        widthScale(0.85f);

        View inflate = View.inflate(context, R.layout.modifynickname, null);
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
                SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
                // Only an exactly empty string is refused; whitespace-only text passes and is sent
                // as is.
                if (!etDialognickname.getText().toString().equals("")) {
                    // A missing uid in preferences is sent as an empty string.
                    updateInfo(mySharedPreferences.getString("uid", ""), "nickname", etDialognickname.getText().toString());
                    dismiss();
                } else {
                    Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void updateInfo(final String uid, final String key, final String value) {
        loadingDialog = new LoadingDialog(context);
        // Called by hand in this order because setUiBeforShow attaches listeners to the views that
        // onCreateView looks up; reversed, it would dereference null fields. onCreateView also
        // starts the loading dialog's dot ticker.
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        // The user can cancel the loading dialog; the callbacks below still call dismiss on it
        // when the reply comes.
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The token is the MD5 of this millisecond timestamp joined with Constant.MD5STRING, so
        // the timestamp and token are sent together and a new pair is made for each request.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/updateInfo";
        String token = BaseUtils.getMD5(timestamp + Constant.MD5STRING);
        String clientid = BaseUtils.getMyUUID(context);
        OkHttpUtils.post().url(url).addParams("timestamp", timestamp).addParams("token", token).addParams("client_id", clientid)
                .addParams("uid", uid).addParams("key", key).addParams("value", value).build().
                execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                        Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply without a success field, or a body that isn't JSON, throws
                            // JSONException and goes to the catch below, which hides the loading
                            // dialog without any toast.
                            if (new JSONObject(response).getString("success").equals("1")) {
                                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                                // Reads the edit field again here, after this dialog was
                                // dismissed; the view still holds the text that was sent.
                                tvPersonalinfonicknameis.setText(etDialognickname.getText().toString());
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
