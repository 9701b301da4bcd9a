/*
 * Shows the user's tracked parcels as list rows and runs per-row actions against the server:
 * subscribing or unsubscribing to updates, deleting a parcel, and opening a note dialog. getView
 * binds a recycled row through a ViewHolder, chooses which of the ll1 (subscribe), ll2
 * (unsubscribe) and ll3 panels is visible from the record's subscribe flag and then its status,
 * and wires click listeners that capture the current position. remarkAndSubscribe and
 * delHistorylogin each show a LoadingDialog held in a shared field, post a timestamp, an MD5 token
 * of that timestamp plus a constant, a client id and the stored uid, and on a success value of "1"
 * change the same list the adapter draws from, so later binds reflect it. Html2Text strips markup
 * from the latest tracking text before display.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.MyexpressBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.MyexpressnoteDialog;

import java.util.ArrayList;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyexpressAdapter extends BaseAdapter {
    private ArrayList<MyexpressBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Glide request manager made once from the constructor's context and reused for the courier
     * logo on every bind.
     */
    private RequestManager glideRequest;
    /**
     * Most recently opened note dialog; replaced each time a row's note icon is tapped.
     */
    private MyexpressnoteDialog noteDialog;
    /**
     * Most recent loading dialog; each request overwrites it, and its callbacks dismiss whatever
     * this field holds when they run.
     */
    private LoadingDialog loadingDialog;

    public MyexpressAdapter(Context context, ArrayList<MyexpressBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        this.glideRequest = Glide.with(context);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.myexpressitem, null);
            holder = new ViewHolder();
            holder.ivMyexpressicon = (ImageView) convertView.findViewById(R.id.ivMyexpressicon);
            holder.ivMyexpressitem = (ImageView) convertView.findViewById(R.id.ivMyexpressitem);
            holder.tvMyexpress1 = (TextView) convertView.findViewById(R.id.tvMyexpress1);
            holder.tvMyexpress2 = (TextView) convertView.findViewById(R.id.tvMyexpress2);
            holder.tvMyexpress3 = (TextView) convertView.findViewById(R.id.tvMyexpress3);
            holder.ll1 = (LinearLayout) convertView.findViewById(R.id.ll1);
            holder.ll2 = (LinearLayout) convertView.findViewById(R.id.ll2);
            holder.ll3 = (LinearLayout) convertView.findViewById(R.id.ll3);
            holder.ll4 = (LinearLayout) convertView.findViewById(R.id.ll4);
            holder.ivIco = (ImageView) convertView.findViewById(R.id.ivIco);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every bind because rows are recycled; a listener kept from an
        // earlier bind would act on that row's old position.
        holder.ll4.setOnClickListener(new View.OnClickListener() {
            //删除
            @Override
            public void onClick(View view) {
                delHistorylogin(position);
            }
        });

        // Flag "0" shows the subscribe panel; any other value shows the unsubscribe panel and
        // makes ll1 INVISIBLE, so it still keeps its space.
        if (list.get(position).subscribe.equals("0")) {
            holder.ll1.setVisibility(View.VISIBLE);

            holder.ll2.setVisibility(View.GONE);
            holder.ll3.setVisibility(View.GONE);
        } else {
            holder.ll1.setVisibility(View.INVISIBLE);
            holder.ll2.setVisibility(View.VISIBLE);
            holder.ll3.setVisibility(View.GONE);
        }

        // Status overrides the layout above: "6" shows only ll3, and "0", "2", "7", "9" and "10"
        // hide all three panels; other statuses keep the subscribe-based layout. For subscribe "1"
        // with status "6" the row ends with ll1 invisible, ll2 gone and ll3 visible.
        if (list.get(position).status.equals("6")) {
            holder.ll1.setVisibility(View.INVISIBLE);
            holder.ll2.setVisibility(View.GONE);
            holder.ll3.setVisibility(View.VISIBLE);

        } else if (list.get(position).status.equals("0") || list.get(position).status.equals("2") || list.get(position).status.equals("7") || list.get(position).status.equals("9") || list.get(position).status.equals("10")) {
            holder.ll1.setVisibility(View.GONE);
            holder.ll2.setVisibility(View.GONE);
            holder.ll3.setVisibility(View.GONE);
        }
        // An empty icon URL hides the image, so a recycled row doesn't keep the previous parcel's
        // icon.
        if (list.get(position).ico.equals("")) {
            holder.ivIco.setVisibility(View.GONE);
        } else {
            holder.ivIco.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).ico).centerCrop().into(holder.ivIco);

        }
        // A user note replaces the default title of express name, two spaces and order number.
        if (list.get(position).remarks.equals("")) {
            holder.tvMyexpress1.setText(list.get(position).express_name + "  " + list.get(position).ordernumber);
        } else {
            holder.tvMyexpress1.setText(list.get(position).remarks);
        }

        // Both Java null and the literal text "null" count as missing, so either clears the two
        // lines instead of showing that text.
        if (list.get(position).context != null && !list.get(position).context.equals("null") && list.get(position).time != null && !list.get(position).time.equals("null")) {
            holder.tvMyexpress2.setText(Html2Text(list.get(position).context.toString()));
            holder.tvMyexpress3.setText(list.get(position).time);
        } else {
            holder.tvMyexpress2.setText("");
            holder.tvMyexpress3.setText("");
        }

        // Courier logo is cropped to a circle by GlideCircleTransform.
        glideRequest.load(list.get(position).express_smartico).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.ivMyexpressicon);

        // Final copies for the listeners below; the holder's ll1 and ll2 are handed to the request
        // so its callback can flip them directly.
        final ViewHolder holder1 = holder;
        final int po = position;
        holder.ll1.setOnClickListener(new View.OnClickListener() {
            //订阅
            @Override
            public void onClick(View view) {


                // Statuses "6", "7" and "9" are refused locally with a toast saying only parcels
                // not yet signed for can be subscribed; otherwise value "1" is sent.
                if (list.get(position).status.equals("6") || list.get(position).status.equals("7") || list.get(position).status.equals("9")) {
                    Toast.makeText(context, "亲,只有未签收的快递才能订阅", Toast.LENGTH_SHORT).show();
                } else {
                    remarkAndSubscribe("subscribe", "1", list.get(position).ordernumber, list.get(position).exname, holder1.ll1, holder1.ll2, list, po);
                }


            }
        });

        holder.ll2.setOnClickListener(new View.OnClickListener() {
            //取消订阅
            @Override
            public void onClick(View view) {


                // Same status guard as the subscribe panel, then value "0" is sent to cancel.
                if (list.get(position).status.equals("6") || list.get(position).status.equals("7") || list.get(position).status.equals("9")) {
                    Toast.makeText(context, "亲,只有未签收的快递才能订阅", Toast.LENGTH_SHORT).show();
                } else {
                    remarkAndSubscribe("subscribe", "0", list.get(position).ordernumber, list.get(position).exname, holder1.ll1, holder1.ll2, list, po);
                }


            }
        });

        holder.ivMyexpressitem.setOnClickListener(new View.OnClickListener() {
            //给快递备注
            @Override
            public void onClick(View view) {

                // The dialog receives the parcel's number and carrier plus the title view, list
                // and position; onCreateView and setUiBeforShow run before show().
                noteDialog = new MyexpressnoteDialog(context, list.get(position).ordernumber, list.get(position).exname, holder1.tvMyexpress1, list, po);
                noteDialog.onCreateView();
                noteDialog.setUiBeforShow();
                noteDialog.show();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public ImageView ivMyexpressicon;
        public ImageView ivMyexpressitem;
        public TextView tvMyexpress1;
        public TextView tvMyexpress2;
        public TextView tvMyexpress3;
        public LinearLayout ll1;
        public LinearLayout ll2;
        public LinearLayout ll3;
        public LinearLayout ll4;
        public ImageView ivIco;
    }

    /**
     * 订阅和取消订阅
     */
    public void remarkAndSubscribe(String type, final String value, String nu, String exname, final LinearLayout ll1, final LinearLayout ll2, final ArrayList<MyexpressBean> list, final int po) {
        // Sends one request for parcel nu of carrier exname; type is passed through as the
        // request's type field, and value "1" or "0" picks subscribe or cancel.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // uid comes from the "login" preferences and falls back to an empty string when absent.
        final SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        // The token is the MD5 of this timestamp joined to a constant, so each request carries a
        // fresh timestamp and token pair.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/remarkAndSubscribe";
        OkHttpUtils.post().url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(context))
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .addParams("type", type)
                .addParams("value", value)
                .addParams("code", nu)
                .addParams("exname", exname)
                .build()
                .execute(new StringCallback() {
                    // A network failure only shows a retry toast; panels and the subscribe flag
                    // stay as they were.
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(context, "请稍候重试", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            // Only success "1" changes state; the flag is written back into the
                            // list so the next getView of this row, which reads subscribe, draws
                            // the same panels. A reply that isn't JSON or lacks "success" lands in
                            // the catch and just closes the dialog.
                            if (jsonobject.getString("success").equals("1")) {
                                if (value.equals("1")) {
                                    ll2.setVisibility(View.VISIBLE);
                                    ll1.setVisibility(View.INVISIBLE);
                                    list.get(po).subscribe = "1";
                                } else {
                                    ll2.setVisibility(View.GONE);
                                    ll1.setVisibility(View.VISIBLE);
                                    list.get(po).subscribe = "0";
                                }
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Removes markup in four case-insensitive regex passes: whole script blocks, whole style
     * blocks, complete tags, then any leftover "<" run with no closing ">". For "a<b>c</b>d<e" the
     * third pass gives "acd<e" and the fourth "acd". If any step throws, the message is printed
     * and an empty string is returned.
     */
    public static String Html2Text(String inputString) {
        String htmlStr = inputString; // 含html标签的字符串
        String textStr = "";
        java.util.regex.Pattern p_script;
        java.util.regex.Matcher m_script;
        java.util.regex.Pattern p_style;
        java.util.regex.Matcher m_style;
        java.util.regex.Pattern p_html;
        java.util.regex.Matcher m_html;
        java.util.regex.Pattern p_html1;
        java.util.regex.Matcher m_html1;

        try {
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; // 定义script的正则表达式
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // 定义style的正则表达式
            String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
            String regEx_html1 = "<[^>]+";
            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(htmlStr);
            htmlStr = m_script.replaceAll(""); // 过滤script标签

            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher(htmlStr);
            htmlStr = m_style.replaceAll(""); // 过滤style标签

            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); // 过滤html标签

            p_html1 = Pattern.compile(regEx_html1, Pattern.CASE_INSENSITIVE);
            m_html1 = p_html1.matcher(htmlStr);
            htmlStr = m_html1.replaceAll(""); // 过滤html标签

            textStr = htmlStr;

        } catch (Exception e) {
            System.err.println("Html2Text: " + e.getMessage());
        }

        return textStr;// 返回文本字符串
    }

    /**
     * 删除单独快递
     */
    public void delHistorylogin(final int position) {
        // Deletes the parcel at position on the server, then drops it from the local list on
        // success.
        SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        String uid = mySharedPreferences.getString("uid", "");
        final String ss = list.get(position).ordernumber;
        // The bean itself is kept so the response removes that object rather than whatever the
        // index holds by then, which could be another row if the list changed while the request
        // was pending.
        final MyexpressBean item = list.get(position);
        loadingDialog = new LoadingDialog(context);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/delHistory";
        OkHttpUtils.post().url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(context))
                .addParams("code", list.get(position).ordernumber)
                .addParams("exname", list.get(position).exname)
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .build()
                .execute(new StringCallback() {
                    // On failure the dialog closes with no message and the list is left unchanged.
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            // On success the bean is removed and notifyDataSetChanged redraws,
                            // moving every later row up one position; any other reply shows a
                            // failure toast.
                            if (jsonobject.getString("success").equals("1")) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                list.remove(item);
                                notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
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
