/*
 * Asks for confirmation before deleting the one address whose id was given at construction, and on
 * confirm posts that id to the delete endpoint. The outcome is reported by finishing the hosting
 * screen. It sets result code 12 when the server's success field is "1", and 14 on a network
 * error, any other answer or a body that cannot be parsed. It then plays the exit animation. The
 * callback casts the context to EditaddressActivity, so the dialog must be created with that
 * activity or a ClassCastException follows.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.mainpage.EditaddressActivity;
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
public class DeleteaddressDialog extends BaseDialog<CustomBaseDialog> {
    private LinearLayout llChecknet;
    private TextView tvChecknetdialogcancel, tvChecknetdialogsure, tvDialogtitle, tvDialogdetails;
    private Context context;
    /**
     * This address id is sent as the "id" parameter and stays fixed for the life of the dialog.
     */
    private String id;

    public DeleteaddressDialog(Context context, String id) {
        super(context);
        this.context = context;
        this.id = id;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.deletedialog, null);
        llChecknet = (LinearLayout) inflate.findViewById(R.id.llChecknet);
        tvChecknetdialogcancel = (TextView) inflate.findViewById(R.id.tvChecknetdialogcancel);
        tvDialogtitle = (TextView) inflate.findViewById(R.id.tvDialogtitle);
        tvDialogdetails = (TextView) inflate.findViewById(R.id.tvDialogdetails);
        tvChecknetdialogsure = (TextView) inflate.findViewById(R.id.tvChecknetdialogsure);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The empty listener makes the container consume taps on it, so they do nothing.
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
                // The request is started and the dialog closed right away. The hosting activity is
                // finished later from the callback, not here.
                deleteaddress(id);
                dismiss();
            }
        });
    }

    /**
     * The parameter shadows the field. The confirm handler passes the field, so both hold the same
     * value there. The request carries a timestamp, an MD5 token of that timestamp joined with a
     * constant, the client id from BaseUtils.getMyUUID, and the address id.
     */
    public void deleteaddress(String id) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token = BaseUtils.getMD5(timestamp + Constant.MD5STRING);
        String uuid = BaseUtils.getMyUUID(context);
        String url = Constant.URL + "Api/Online/deleteaddres";
        OkHttpUtils
                .post()//
                .url(url)//
                .addParams("timestamp", timestamp)//
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))//
                .addParams("client_id", BaseUtils.getMyUUID(context))//
                .addParams("id", id)//
                .build()//
                .execute(new StringCallback() {
                    // A network failure still closes the address editor, with result 14, so the
                    // caller gets the same code here as for a rejected delete.
                    @Override
                    public void onError(Call call, Exception e) {
                        ((EditaddressActivity) context).setResult(14);
                        ((EditaddressActivity) context).finish();
                        ((EditaddressActivity) context).
                                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            // Only "1" yields result 12. Any other value, for example "0", falls
                            // to the branch that returns 14.
                            if (success.equals("1")) {
                                ((EditaddressActivity) context).setResult(12);
                                ((EditaddressActivity) context).finish();
                                ((EditaddressActivity) context).
                                        overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                            } else {
                                ((EditaddressActivity) context).setResult(14);
                                ((EditaddressActivity) context).finish();
                                ((EditaddressActivity) context).
                                        overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                            }
                        } catch (JSONException e) {
                            // A missing "success" key or a body that is not JSON also finishes
                            // with 14, so every path ends by closing the editor.
                            e.printStackTrace();
                            ((EditaddressActivity) context).setResult(14);
                            ((EditaddressActivity) context).finish();
                            ((EditaddressActivity) context).
                                    overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                        }
                    }
                });
    }
}
