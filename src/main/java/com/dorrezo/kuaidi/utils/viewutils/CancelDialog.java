/*
 * Dialog asking the user to confirm cancelling a parcel subscription; on confirm it posts type
 * "subscribe" and value "0", with the parcel number nu and carrier exname, to remarkAndSubscribe.
 * On success it resets the external subscribe label, and the icon if one was given, to the
 * unsubscribed look, choosing colours and drawable from the "isday" value in the "login"
 * preferences. onCreateView must run before setUiBeforShow. The two-argument constructor leaves
 * iv, nu and exname null.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 取消订阅弹窗
 */
public class CancelDialog extends BaseDialog<CustomBaseDialog> {
    private Context context;
    private LinearLayout llChecknet;
    private String photoNumber;
    private TextView tvChecknetdialogcancel, tvDialogtitle, tvDialogdetails;
    /**
     * Label owned by the calling screen; rewritten here only after a successful cancel.
     */
    TextView tvExpressdetailssubscribe;
    private TextView tvChecknetdialogsure;
    ImageView iv;
    private String nu;
    private String exname;

    public CancelDialog(Context context, TextView tvExpressdetailssubscribe) {
        super(context);
        this.context = context;
        this.tvExpressdetailssubscribe = tvExpressdetailssubscribe;
    }

    /**
     * Supplies the icon plus the parcel number and carrier name that the request sends as "code"
     * and "exname".
     */
    public CancelDialog(Context context, TextView tvExpressdetailssubscribe, ImageView iv, String nu, String exname) {
        super(context);
        this.context = context;
        this.tvExpressdetailssubscribe = tvExpressdetailssubscribe;
        this.iv = iv;
        this.nu = nu;
        this.exname = exname;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.checknetdialog, null);
        llChecknet = (LinearLayout) inflate.findViewById(R.id.llChecknet);
        tvChecknetdialogcancel = (TextView) inflate.findViewById(R.id.tvChecknetdialogcancel);
        tvDialogtitle = (TextView) inflate.findViewById(R.id.tvDialogtitle);
        tvDialogdetails = (TextView) inflate.findViewById(R.id.tvDialogdetails);
        tvChecknetdialogsure = (TextView) inflate.findViewById(R.id.tvChecknetdialogsure);
        // Reuses the generic checknetdialog layout and swaps in the prompt title and the
        // cancel-subscription message.
        tvDialogtitle.setText(context.getResources().getString(R.string.promt));
        tvDialogdetails.setText(context.getResources().getString(R.string.makesurecancelsubscribe));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // An empty listener on the root makes taps on the dialog body do nothing.
        llChecknet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvChecknetdialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvChecknetdialogsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed arguments; onResponse acts on success for exactly this type/value pair.
                remarkAndSubscribe("subscribe", "0");
            }
        });
    }

    public void remarkAndSubscribe(final String type, final String value) {
        // The uid sent with the request is read from the "login" preferences at call time.
        SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        String url = Constant.URL + "Api/Courier/remarkAndSubscribe";
        // 时间戳与token使用同一时间值
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                //设备唯一标识
                .addParams("client_id", BaseUtils.getMyUUID(context))
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .addParams("type", type)
                .addParams("value", value)
                .addParams("code", nu)
                .addParams("exname", exname)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Network errors show a toast and close the dialog, leaving the label and
                        // icon unchanged.
                        Toast.makeText(context, "取消订阅失败", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Success is the string "1" in the "success" field; a missing field
                            // throws JSONException and ends in the catch.
                            if (json.getString("success").equals("1")) {
                                //成功
                                if (type.equals("subscribe") && value.equals("0")) {
                                    //取消订阅
                                    tvExpressdetailssubscribe.setText(context.getResources().getString(R.string.subscribe));
                                    SharedPreferences mySharedPreferences = context.getSharedPreferences("login",
                                            Context.MODE_PRIVATE);
                                    // "0", also the default when unset, selects grey text
                                    // rgb(102,102,102) and the day icon; any other value selects
                                    // white text and the other icon.
                                    String isday = mySharedPreferences.getString("isday", "0");
                                    if (isday.equals("0")) {
                                        tvExpressdetailssubscribe.setTextColor(Color.rgb(102, 102, 102));
                                        // iv is null when the two-argument constructor was used,
                                        // so the icon is only updated if one was supplied.
                                        if (iv != null) {
                                            iv.setBackgroundResource(R.drawable.nosubscribe_day);
                                        }
                                    } else {
                                        tvExpressdetailssubscribe.setTextColor(Color.rgb(255, 255, 255));
                                        if (iv != null) {
                                            iv.setBackgroundResource(R.drawable.nosubscribe);
                                        }
                                    }
                                    // The dismiss sits inside the cancel branch, so a success
                                    // response for any other type/value pair leaves the dialog
                                    // open.
                                    dismiss();
                                }

                            } else {
                                //失败
                                Toast.makeText(context, "取消订阅失败", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                        } catch (JSONException e) {
                            // Unparseable responses are treated like a failed cancel: toast, then
                            // dismiss.
                            e.printStackTrace();
                            Toast.makeText(context, "取消订阅失败", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                });
    }
}
