/*
 * Collects a courier company and a tracking number from two text fields and sends them as
 * feedback. The confirm button checks, in order, that the company is filled, that the number is
 * filled, and that BaseUtils.isExpress accepts the number. It shows a toast for the first problem
 * found. Only when all checks pass does it post the request and close the dialog. The server's
 * answer is then shown as a toast using its reason text.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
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
 * 自定义dialog
 */
public class GofeedDialog extends BaseDialog<CustomBaseDialog> {
    /**
     * These fields are bound to the llNote, tvNotedialogcancel and tvNotedialogsure views.
     * tvDialogtitle and tvDialogdetails are never assigned.
     */
    private LinearLayout llChecknet;
    private TextView tvChecknetdialogcancel, tvChecknetdialogsure, tvDialogtitle, tvDialogdetails;
    private Context context;
    /**
     * etNotedialog1 holds the company and etNotedialog2 the tracking number.
     */
    private EditText etNotedialog1, etNotedialog2;

    public GofeedDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.gofeeddialog, null);
        llChecknet = (LinearLayout) inflate.findViewById(R.id.llNote);
        tvChecknetdialogcancel = (TextView) inflate.findViewById(R.id.tvNotedialogcancel);
        etNotedialog1 = (EditText) inflate.findViewById(R.id.etNotedialog1);
        etNotedialog2 = (EditText) inflate.findViewById(R.id.etNotedialog2);
        tvChecknetdialogsure = (TextView) inflate.findViewById(R.id.tvNotedialogsure);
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
                // Because of the trim, input made only of spaces counts as empty.
                if (etNotedialog1.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入快递公司", Toast.LENGTH_SHORT).show();
                } else if (etNotedialog2.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入快递单号", Toast.LENGTH_SHORT).show();
                } else if (!BaseUtils.isExpress(etNotedialog2.getText().toString())) {
                    Toast.makeText(context, "请输入正确的快递单号", Toast.LENGTH_SHORT).show();
                } else {
                    // Number goes first, then company, matching comfeedback's parameters. The
                    // dialog is dismissed at once, so the result toast appears after it is gone.
                    comfeedback(etNotedialog2.getText().toString(), etNotedialog1.getText().toString());
                    dismiss();
                }
            }
        });
    }

    /**
     * Posts number and company with a timestamp, an MD5 token of that timestamp joined with a
     * constant, and the client id.
     */
    public void comfeedback(String number, String company) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token = BaseUtils.getMD5(timestamp + Constant.MD5STRING);
        String uuid = BaseUtils.getMyUUID(context);
        String url = Constant.URL + "Api/Courier/comfeedback";
        OkHttpUtils.post().url(url)
                .addParams("timestamp", timestamp)//
                .addParams("token", token)//
                .addParams("client_id", uuid)//
                .addParams("number", number)//
                .addParams("company", company)//
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A transport failure shows a network-error toast, and the dialog is already
                // closed.
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.getString("success");
                    // Both keys are required. A missing "reason" throws even when success is "1",
                    // and that sends control to the catch branch. Both branches then show the
                    // server's reason unchanged, so the success value does not change what the
                    // user sees.
                    String reason = jsonObject.getString("reason");
                    if (success.equals("1")) {
                        Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any parse failure shows a try-again-later toast instead of a server message.
                    Toast.makeText(context, "请稍候重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
