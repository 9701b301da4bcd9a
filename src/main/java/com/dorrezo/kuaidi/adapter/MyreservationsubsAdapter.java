/*
 * Backs a list of reservation rows, each a MyreservationBean, showing route cities, names, waybill
 * number, remark, latest detail and time, and wires each row's controls to server calls. getView
 * binds a row and attaches click handlers: two toggle subscription through remarkAndSubscribe, one
 * opens a note dialog, one opens an input activity, and one opens DeleteDialog, whose confirm
 * posts a delete request and drops the item on success. The list given to the constructor is the
 * same object the adapter reads and mutates, so subscribe flags and removals show up for whoever
 * owns it. Each request carries a millisecond timestamp, a token hashed from it, a client id and
 * the uid stored under the "login" preferences.
 */
package com.dorrezo.kuaidi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.MyreservationBean;
import com.dorrezo.kuaidi.mainpage.InputexpressnumActivity;
import com.dorrezo.kuaidi.mainpage.MyexpressActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseDialog;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.CustomBaseDialog;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.MyyuyuenoteDialog;

import java.util.ArrayList;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyreservationsubsAdapter extends BaseAdapter {
    /**
     * Replaced in the constructor by the caller's list reference, not a copy, so flag changes and
     * removals made here are seen by the caller too.
     */
    private ArrayList<MyreservationBean> list = new ArrayList<>();
    private LayoutInflater mInflater;

    /**
     * One Glide request manager tied to the context, reused for every row icon load.
     */
    private RequestManager glideRequest;
    private Context context;
    /**
     * Each click builds a new dialog and overwrites the matching field below, so these only ever
     * hold the most recent one.
     */
    private MyyuyuenoteDialog noteDialog;
    private LoadingDialog loadingDialog;
    /**
     * Handed to every DeleteDialog as its parent adapter.
     */
    private BaseAdapter baseAdapter;
    private DeleteDialog deleteDialog;

    /**
     * When the input-number control is tapped, context must be a MyexpressActivity, because that
     * click handler casts it to start an activity for a result.
     */
    public MyreservationsubsAdapter(Context context, ArrayList<MyreservationBean> list, BaseAdapter baseAdapter) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        glideRequest = Glide.with(context);
        this.baseAdapter = baseAdapter;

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
        // Ids are just positions, so they shift whenever an item is removed from the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply layout params from the row
            // layout's root.
            convertView = mInflater.inflate(R.layout.myreservation2, null);
            holder = new ViewHolder();

            holder.tvInputnum = (TextView) convertView.findViewById(R.id.tvInputnum);
            holder.tvCity1 = (TextView) convertView.findViewById(R.id.tvCity1);
            holder.tvCity2 = (TextView) convertView.findViewById(R.id.tvCity2);
            holder.tvname1 = (TextView) convertView.findViewById(R.id.tvname1);
            holder.tvname2 = (TextView) convertView.findViewById(R.id.tvname2);
            holder.tvExpressnum = (TextView) convertView.findViewById(R.id.tvExpressnum);
            holder.tvBeizhu = (TextView) convertView.findViewById(R.id.tvBeizhu);
            holder.tvReservationdetails = (TextView) convertView.findViewById(R.id.tvReservationdetails);
            holder.tvReservationdate = (TextView) convertView.findViewById(R.id.tvReservationdate);
            holder.ivReservationicon = (ImageView) convertView.findViewById(R.id.ivReservationicon);
            holder.ivMyexpressitem = (ImageView) convertView.findViewById(R.id.ivMyexpressitem);
            holder.ll1 = (LinearLayout) convertView.findViewById(R.id.ll1);
            holder.ll2 = (LinearLayout) convertView.findViewById(R.id.ll2);
            holder.ll3 = (LinearLayout) convertView.findViewById(R.id.ll3);
            holder.ll4 = (LinearLayout) convertView.findViewById(R.id.ll4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //是否订阅 1标识订阅
        if (list.get(position).subscribe.equals("0")) {
            holder.ll1.setVisibility(View.VISIBLE);
            holder.ll2.setVisibility(View.INVISIBLE);
        } else {
            holder.ll1.setVisibility(View.INVISIBLE);
            holder.ll2.setVisibility(View.VISIBLE);
        }
        // Opens InputexpressnumActivity with this item's id and request code 123. The
        // MyexpressActivity cast is what receives the result, so any other context type fails
        // here.
        holder.tvInputnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent();
                in.setClass(context, InputexpressnumActivity.class);
                in.putExtra("id", list.get(position).id);
                ((MyexpressActivity) context).startActivityForResult(in, 123);
            }
        });

        holder.tvCity1.setText(list.get(position).from_city);
        holder.tvCity2.setText(list.get(position).to_city);
        holder.tvname1.setText(list.get(position).from_name);
        holder.tvname2.setText(list.get(position).to_name);
        holder.tvExpressnum.setText("运单号：" + list.get(position).ordernumber);

        // An empty remark still shows the bare label "备注：". Otherwise the remark text is appended
        // after it.
        if (list.get(position).remarks.equals("")) {
            holder.tvBeizhu.setVisibility(View.VISIBLE);
            holder.tvBeizhu.setText("备注：");
        } else {
            holder.tvBeizhu.setVisibility(View.VISIBLE);
            holder.tvBeizhu.setText("备注：" + list.get(position).remarks);
        }
        holder.tvReservationdetails.setText(list.get(position).context);
        holder.tvReservationdate.setText(list.get(position).time);

        // Each tap builds a fresh DeleteDialog bound to this row's position, id and the shared
        // list. onCreateView and setUiBeforShow run before show so the dialog's views and
        // listeners exist when it appears.
        holder.ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog = new DeleteDialog(context, position, list, list.get(position).id, baseAdapter);
                deleteDialog.onCreateView();
                deleteDialog.setUiBeforShow();
                deleteDialog.show();
            }
        });
        // Loads the company icon URL cropped to a circle by GlideCircleTransform; rebinding
        // replaces whatever a recycled row showed.
        glideRequest.load(list.get(position).express_smartico).transform(new GlideCircleTransform(context)).into(holder.ivReservationicon);
        // Final copies of position and holder so the anonymous listeners below can capture them.
        final int po = position;
        final ViewHolder holder1 = holder;
        // Sends value "1" to subscribe. ll2 below sends "0" to unsubscribe. Both are turned away
        // locally with a toast when status is "6", "7" or "9", and no request is made then.
        holder.ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //状态为6、7、9时不能订阅
                if (!list.get(position).status.equals("6") && !list.get(position).status.equals("7") && !list.get(position).status.equals("9")) {
                    remarkAndSubscribe("subscribe", "1", list.get(position).ordernumber, list.get(position).exname, holder1.ll1, holder1.ll2, list, po);
                } else {
                    Toast.makeText(context, "亲,只有未签收的快递才能订阅", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //状态为6、7、9时不能订阅
                if (!list.get(position).status.equals("6") && !list.get(position).status.equals("7") && !list.get(position).status.equals("9")) {
                    remarkAndSubscribe("subscribe", "0", list.get(position).ordernumber, list.get(position).exname, holder1.ll1, holder1.ll2, list, po);
                } else {
                    Toast.makeText(context, "亲,只有未签收的快递才能订阅", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens the remark dialog for this row, passing the waybill number, company name, the
        // tvBeizhu view, the shared list, the position and the item id.
        holder.ivMyexpressitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noteDialog = new MyyuyuenoteDialog(context, list.get(position).ordernumber, list.get(position).exname, holder1.tvBeizhu, list, po, list.get(po).id);
                noteDialog.onCreateView();
                noteDialog.setUiBeforShow();
                noteDialog.show();
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        public TextView tvInputnum, tvCity1, tvCity2, tvname1, tvname2, tvExpressnum, tvBeizhu, tvReservationdetails, tvReservationdate;
        public ImageView ivReservationicon, ivMyexpressitem;
        public LinearLayout ll1, ll2, ll3, ll4;
    }

    //备注_订阅
    public void remarkAndSubscribe(String type, final String value, String nu, String exname, final LinearLayout ll1, final LinearLayout ll2, final ArrayList<MyreservationBean> list, final int po) {
        // Shows a cancellable loading dialog, then posts type, value, the waybill number as code,
        // and exname to the remarkAndSubscribe endpoint. Only a JSON reply whose success is "1"
        // changes anything: value "1" shows ll2 and records subscribe "1" at po, and any other
        // value shows ll1 and records "0".
        loadingDialog = new LoadingDialog(context);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The uid is read from the "login" preferences and sent as "" when none is stored.
        final SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
        // One millisecond timestamp feeds both the timestamp param and the token, which is
        // BaseUtils.getMD5 of the timestamp followed by Constant.MD5STRING, so both must come from
        // this single value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/remarkAndSubscribe";
        OkHttpUtils.post()
                .url(url)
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
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error a retry toast is shown and the loading dialog closes,
                        // while the controls and the list stay as they were.
                        Toast.makeText(context, "请稍候重试", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            // Writing the new flag into the bean keeps later getView calls for
                            // this row consistent with the toggled controls.
                            if (success.equals("1")) {
                                if (value.equals("1")) {
                                    ll2.setVisibility(View.VISIBLE);
                                    ll1.setVisibility(View.INVISIBLE);
                                    list.get(po).subscribe = "1";
                                } else {
                                    // GONE here drops ll2's space until the next getView for the
                                    // row sets it back to INVISIBLE.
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
     * Strips, in order, script blocks, then style blocks, then complete tags, then any leftover
     * '<' together with the non-'>' text after it, all case-insensitively. For example
     * "x<b>y</b><i" becomes "xy<i" after the tag pass and "xy" after the last pass. Any exception,
     * including the one from a null input, is caught and the empty string is returned.
     */
    public static String Html2Text(String inputString) {
        String htmlStr = inputString; //含html标签的字符串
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
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; //定义script的正则表达式{[\s\S]*?是指任意的字符串}
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; //定义style的正则表达式{[\s\S]*?是指任意的字符串}
            String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
            // Catches an unclosed tag such as a trailing "<i", which regEx_html cannot match
            // because it needs a closing '>'. A lone '<' with nothing after it is left in place,
            // since + needs at least one character.
            String regEx_html1 = "<[^>]+";
            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(htmlStr);
            htmlStr = m_script.replaceAll(""); //过滤script标签

            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher(htmlStr);
            htmlStr = m_style.replaceAll(""); //过滤style标签

            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); //过滤html标签

            p_html1 = Pattern.compile(regEx_html1, Pattern.CASE_INSENSITIVE);
            m_html1 = p_html1.matcher(htmlStr);
            htmlStr = m_html1.replaceAll(""); //过滤html标签

            textStr = htmlStr;

        } catch (Exception e) {
            System.err.println("Html2Text: " + e.getMessage());
        }

        return textStr; //返回文本字符串
    }

    /**
     * Posts the item id to Api/Appoint/delete behind a cancellable loading dialog. On success "1"
     * it toasts, removes the entry at the given index and refreshes the list. Any other success
     * value only shows a failure toast.
     */
    public void delete(final int position, String id) {
        final SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
        mySharedPreferences.getString("uid", "");
        String ordernumber = list.get(position).ordernumber;
        loadingDialog = new LoadingDialog(context);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Appoint/delete";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(context))
                .addParams("id", id)
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error only closes the loading dialog, without showing a
                        // message.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            if (success.equals("1")) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                list.remove(position);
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

    /**
     * Confirmation dialog for one row. Its confirm button runs the dialog's own delete, which
     * shadows the adapter's, and the list it holds is the adapter's own list, so a removal reaches
     * the adapter's data.
     */
    public class DeleteDialog extends BaseDialog<CustomBaseDialog> {
        private Context context;
        private TextView tvChecknetdialogcancel, tvDialogtitle, tvDialogdetails, tvChecknetdialogsure;
        private LinearLayout llChecknet;
        private int position;
        private ArrayList<MyreservationBean> list = new ArrayList<>();
        private String id;
        BaseAdapter parent;

        public DeleteDialog(Context context, int position, ArrayList<MyreservationBean> list, String id, BaseAdapter parent) {
            super(context);
            this.context = context;
            this.position = position;
            this.list = list;
            this.id = id;
            this.parent = parent;
        }

        @Override
        public View onCreateView() {
            // Sets the width scale to 0.85 before the layout is inflated.
            widthScale(0.85f);
            View inflate = View.inflate(context, R.layout.deletereservationdialog, null);
            llChecknet = (LinearLayout) inflate.findViewById(R.id.llChecknet);
            tvChecknetdialogcancel = (TextView) inflate.findViewById(R.id.tvChecknetdialogcancel);
            tvDialogtitle = (TextView) inflate.findViewById(R.id.tvDialogtitle);
            tvDialogdetails = (TextView) inflate.findViewById(R.id.tvDialogdetails);
            tvChecknetdialogsure = (TextView) inflate.findViewById(R.id.tvChecknetdialogsure);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // An empty listener makes the container clickable, so taps on it are consumed and go
            // no further.
            llChecknet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View switchdata) {

                }
            });
            tvChecknetdialogcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View switchdata) {
                    DeleteDialog.this.dismiss();
                }
            });
            // Starts the request and dismisses the dialog at once. The outcome only shows later,
            // as a toast and a list refresh.
            tvChecknetdialogsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View switchdata) {
                    delete(position, id);
                    DeleteDialog.this.dismiss();
                }
            });
        }

        /**
         * Captures the bean before sending, so the reply removes that object rather than whatever
         * sits at the index by then. No loading dialog is shown here, and a network error just
         * shows the failure toast.
         */
        public void delete(final int position, String id) {
            final MyreservationBean item = list.get(position);
            final SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
            String timestamp = String.valueOf(System.currentTimeMillis());
            String url = Constant.URL + "Api/Appoint/delete";
            OkHttpUtils.post()
                    .url(url)
                    .addParams("timestamp", timestamp)
                    .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                    .addParams("client_id", BaseUtils.getMyUUID(context))
                    .addParams("id", id)
                    .addParams("uid", mySharedPreferences.getString("uid", ""))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                if (success.equals("1")) {
                                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                    list.remove(item);
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
