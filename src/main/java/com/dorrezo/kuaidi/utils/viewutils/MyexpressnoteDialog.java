/*
 * Edits the remark on one parcel in a list and sends it to the Api/Courier/remarkAndSubscribe
 * endpoint. The constructor takes the parcel code nu and courier name exname for the request, plus
 * the list row's TextView, the backing list and the row index po to update on success.
 * onCreateView inflates the shared notedialog layout with the notething title. On OK,
 * setUiBeforShow refuses blank input; otherwise it sends the text with type "remarks" and closes
 * the dialog before the reply arrives. Network errors, a success value other than "1" and
 * unparsable replies all show the same retry toast.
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
import com.dorrezo.kuaidi.bean.MyexpressBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseDialog;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyexpressnoteDialog extends BaseDialog<CustomBaseDialog> {
    private Context context;
    private TextView tvNotedialogcancel;
    private TextView tvNotedialogsure;
    private TextView tvNotedialogtitle;
    private EditText etNotedialog;
    private String nu;
    private String exname;
    private TextView tv;
    private String company;
    /**
     * Replaced by the caller's list in the constructor; its entries are changed in place, so the
     * caller sees the new remark.
     */
    private ArrayList<MyexpressBean> list = new ArrayList<>();
    /**
     * Index into list of the parcel being edited; it must still be in range when the reply arrives
     * or list.get throws.
     */
    private int po;

    public MyexpressnoteDialog(Context context, String nu, String exname, TextView tv, ArrayList<MyexpressBean> list, int po) {
        super(context);
        this.context = context;
        this.exname = exname;
        this.nu = nu;
        this.tv = tv;
        this.list = list;
        this.po = po;
    }

    @Override
    public View onCreateView() {
        //自定义布局应该在onCreateView中进行。
        widthScale(0.85f);

        View inflate = View.inflate(context, R.layout.notedialog, null);
        tvNotedialogcancel = (TextView) inflate.findViewById(R.id.tvNotedialogcancel);
        tvNotedialogsure = (TextView) inflate.findViewById(R.id.tvNotedialogsure);
        tvNotedialogtitle = (TextView) inflate.findViewById(R.id.tvNotedialogtitle);
        etNotedialog = (EditText) inflate.findViewById(R.id.etNotedialog);
        tvNotedialogtitle.setText(context.getResources().getString(R.string.notething));

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvNotedialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvNotedialogsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() makes a whitespace-only remark count as empty, but the untrimmed text is
                // what gets sent.
                if (!etNotedialog.getText().toString().equals(null) && !etNotedialog.getText().toString().trim().equals("")) {

                    remarkAndSubscribe("remarks", etNotedialog.getText().toString());
                    dismiss();
                } else {
                    Toast.makeText(context, "备注名字不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * type tells the server which field value is for; this dialog always passes "remarks". The
     * parcel is picked by code and exname.
     */
    public void remarkAndSubscribe(final String type, final String value) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);

        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/remarkAndSubscribe";
        // Signed the same way as the other requests here: MD5 of the timestamp plus
        // Constant.MD5STRING, new for each call.
        String token = BaseUtils.getMD5(timestamp + Constant.MD5STRING);
        String clientid = BaseUtils.getMyUUID(context);
        OkHttpUtils.post().url(url).addParams("timestamp", timestamp).addParams("token", token).addParams("client_id", clientid)
                .addParams("uid", mySharedPreferences.getString("uid", "")).addParams("type", type).addParams("value", value)
                .addParams("code", nu).addParams("exname", exname).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(context, "请稍候重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (new JSONObject(response).getString("success").equals("1")) {
                        Toast.makeText(context, "备注成功", Toast.LENGTH_SHORT).show();
                        // Takes the remark from the edit field, which still holds the sent text,
                        // and writes it both to the row view and to the bean at po.
                        tv.setText(etNotedialog.getText().toString());
                        list.get(po).remarks = etNotedialog.getText().toString();

                    } else {
                        Toast.makeText(context, "请稍候重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // An unparsable reply is logged and also shows the retry toast.
                    e.printStackTrace();
                    Toast.makeText(context, "请稍候重试", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
