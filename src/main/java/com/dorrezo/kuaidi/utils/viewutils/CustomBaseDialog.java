/*
 * Shows one parcel's company, number and details, and offers three actions: open the details
 * screen, cancel the subscription with a POST request, or just close. Callers store the parcel
 * data with getExpressinfo. onCreateView then writes company and number into the header, and the
 * listeners attached in setUiBeforShow read the same fields. The cancel request does not wait for
 * an answer: the click handler dismisses at once, and the response only produces a toast and
 * another dismiss.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.mainpage.ExpressdetailsActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseDialog;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义dialog
 */
public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {
    /**
     * onCreateView fills these view references. setUiBeforShow dereferences them and throws a
     * NullPointerException if it runs before the view is built.
     */
    TextView tvMaindialogexpressnumber, tvMaindialogexpressdetails, tvMaindialogcancelsubscribe, tvMaindialoglookdetails, tvMaindialogtitle;
    RelativeLayout rlDialog;
    ImageView tvMaindialogcancel;
    private Context context;
    private String expressDetails;
    private String company;
    private String exname;

    /**
     * The context is kept for inflating the layout, starting the details activity, reading
     * preferences and showing toasts.
     */
    public CustomBaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    private String expressNumber;

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.maindialog, null);
        tvMaindialogexpressnumber = (TextView) inflate.findViewById(R.id.tvMaindialogexpressnumber);
        tvMaindialogexpressdetails = (TextView) inflate.findViewById(R.id.tvMaindialogexpressdetails);
        tvMaindialogcancelsubscribe = (TextView) inflate.findViewById(R.id.tvMaindialogcancelsubscribe);
        tvMaindialoglookdetails = (TextView) inflate.findViewById(R.id.tvMaindialoglookdetails);
        tvMaindialogtitle = (TextView) inflate.findViewById(R.id.tvMaindialogtitle);
        rlDialog = (RelativeLayout) inflate.findViewById(R.id.rlDialog);
        tvMaindialogcancel = (ImageView) inflate.findViewById(R.id.tvMaindialogcancel);
        // Concatenation turns unset fields into the text "null", so with nothing stored through
        // getExpressinfo the header reads "null: null".
        tvMaindialogexpressnumber.setText(company + ": " + expressNumber);
        tvMaindialogexpressdetails.setText(expressDetails);
        return inflate;
    }

    /**
     * Only stores the values and changes nothing on screen, so call it before the view is created.
     * exname and expressNumber later go out as the "exname" and "code" extras and request
     * parameters.
     */
    public void getExpressinfo(String company, String expressNumber, String expressDetails, String exname) {
        this.expressNumber = expressNumber;
        this.expressDetails = expressDetails;
        this.company = company;
        this.exname = exname;
    }

    @Override
    public void setUiBeforShow() {
        // Registering an empty listener makes the container clickable, so taps on the dialog body
        // are consumed and do nothing.
        rlDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvMaindialoglookdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentcheck = new Intent();
                intentcheck.setClass(context, ExpressdetailsActivity.class);
                intentcheck.putExtra("exname", exname);
                intentcheck.putExtra("code", expressNumber);
                context.startActivity(intentcheck);
                // Dismissing after startActivity closes the dialog as the details screen opens, so
                // it is not left behind that screen.
                dismiss();
            }
        });
        tvMaindialogcancelsubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends type "subscribe" with value "0". The dialog closes here at once, before
                // any response arrives.
                remarkAndSubscribe("subscribe", "0");
                dismiss();
            }
        });
        tvMaindialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Posts type and value together with this parcel's code and exname. The token is the MD5 of
     * the same timestamp sent in the request joined with a fixed constant. uid is read from the
     * "login" preferences and is "" when nothing is stored.
     */
    public void remarkAndSubscribe(String type, String value) {
        SharedPreferences mySharedPreferences = context.
                getSharedPreferences("login", Activity.MODE_PRIVATE);
        String url = Constant.URL + "Api/Courier/remarkAndSubscribe";
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkHttpUtils
                .post()//
                .url(url)//
                .addParams("timestamp", timestamp)//
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))//
                .addParams("client_id", BaseUtils.getMyUUID(context))//
                .addParams("uid", mySharedPreferences.getString("uid", ""))//
                .addParams("type", type)//
                .addParams("value", value)//
                .addParams("code", expressNumber)//
                .addParams("exname", exname)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport failure shows the same failure toast as a request the server
                        // rejects.
                        Toast.makeText(context, "取消订阅失败", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "success" is absent or the body
                            // is not a JSON object, and that sends control to the catch branch.
                            // Only the exact string "1" counts as success.
                            String success = jsonObject.getString("success");
                            if (success.equals("1")) {
                                Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                                dismiss();
                            } else {
                                Toast.makeText(context, "取消订阅失败", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the other failure toasts, this one appends the parcel code
                            // and exname to the message.
                            Toast.makeText(context, "取消订阅失败expressNumber" + expressNumber + "exname" + exname, Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                });
    }
}
