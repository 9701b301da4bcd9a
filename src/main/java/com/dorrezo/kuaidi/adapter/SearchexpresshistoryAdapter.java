/*
 * Binds a list of express-order query history beans to list rows that show the order number and
 * company name, and lets each row's image button delete that entry on the server. The click
 * handler reads the uid saved in the "login" shared preferences and picks one of two delete
 * methods. Both show a loading dialog, post a signed request to the same delHistory endpoint and,
 * when the reply's success flag is "1", drop the bean from the list and refresh the rows. The list
 * is the caller's own object, so these removals change the caller's list too.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.SearchexpresshistoryBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchexpresshistoryAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial list with the caller's list, not a copy. Counts, rows
     * and removals all act on that one list.
     */
    private ArrayList<SearchexpresshistoryBean> listHistory = new ArrayList<SearchexpresshistoryBean>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Holds only the most recently created dialog. Each request callback dismisses whatever this
     * field refers to at the moment it runs.
     */
    private LoadingDialog loadingDialog;

    public SearchexpresshistoryAdapter(Context context, ArrayList<SearchexpresshistoryBean> listHistory) {
        this.context = context;
        this.listHistory = listHistory;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listHistory.size();
    }

    @Override
    public Object getItem(int position) {
        return listHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift after a removal and do not stay with a given
        // bean.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag. Only a fresh inflate needs the
        // findViewById lookups.
        if (convertView == null) {
            //加载布局,初始化各个控件
            convertView = mInflater.inflate(R.layout.searchexpresshistoryitem, null);
            holder = new ViewHolder();
            holder.tvSearchexpresshistorynumber = (TextView) convertView.findViewById(R.id.tvSearchexpresshistorynumber);
            holder.tvSearchexpresshistoryitemcompany = (TextView) convertView.findViewById(R.id.tvSearchexpresshistoryitemcompany);
            holder.ivSearchexpresshistoryitem = (ImageView) convertView.findViewById(R.id.ivSearchexpresshistoryitem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Texts are set on every bind, because a recycled row still shows the values of the bean
        // it last displayed.
        holder.tvSearchexpresshistorynumber.setText(listHistory.get(position).ordernumber);
        holder.tvSearchexpresshistoryitemcompany.setText(listHistory.get(position).express_name);

        // The listener is replaced on every bind, so a recycled row deletes the entry at its
        // current position, not the one it showed before.
        holder.ivSearchexpresshistoryitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = context.getSharedPreferences("login",
                        Context.MODE_PRIVATE);
                // A missing or empty uid sends the request without a uid parameter. Any stored uid
                // is sent along with the request.
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    delHistorynologin(position);
                } else {
                    delHistorylogin(position);
                }
            }
        });
        return convertView;
    }

    /**
     * 已登录时删除该条查询历史
     */
    public void delHistorylogin(final int position) {
        // The bean is captured now so that the success callback removes this exact object, even if
        // positions have changed while the request was pending.
        final SearchexpresshistoryBean item = listHistory.get(position);
        SharedPreferences mySharedPreferences = context.getSharedPreferences("login",
                Context.MODE_PRIVATE);
        loadingDialog = new LoadingDialog(context);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The token is the MD5 of this timestamp followed by a fixed constant, so the server can
        // check it against the timestamp sent beside it.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/delHistory";
        // The order number and the exname from the bean at this position identify the history
        // entry to delete.
        OkHttpUtils
                .post()
                .url(url)
                //参数1 键  参数2 值
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(context))
                .addParams("code", listHistory.get(position).ordernumber)
                .addParams("exname", listHistory.get(position).exname)
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a "success" key makes getString throw a JSONException, which
                    // the catch below handles by closing the dialog without any toast.
                    if (jsonObject.getString("success").equals("1")) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        // The removal is done by object rather than by index, and
                        // notifyDataSetChanged then redraws the rows from the shortened list.
                        listHistory.remove(item);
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
     * 未登录时删除该条查询历史
     */
    public void delHistorynologin(final int position) {
        // Same flow as delHistorylogin, except that the request omits the uid parameter.
        final SearchexpresshistoryBean item = listHistory.get(position);
        SharedPreferences mySharedPreferences = context.getSharedPreferences("login",
                Context.MODE_PRIVATE);
        loadingDialog = new LoadingDialog(context);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/delHistory";
        // The parameters match the logged-in request except that uid is missing, so the server
        // gets only timestamp, token, client_id, code and exname.
        OkHttpUtils
                .post()
                .url(url)
                //参数1 键  参数2 值
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(context))
                .addParams("code", listHistory.get(position).ordernumber)
                .addParams("exname", listHistory.get(position).exname)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("success").equals("1")) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        listHistory.remove(item);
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
     * Caches the three child views of a row, so a recycled row can be rebound without searching
     * its layout again.
     */
    public class ViewHolder {
        public TextView tvSearchexpresshistorynumber;
        public TextView tvSearchexpresshistoryitemcompany;
        public ImageView ivSearchexpresshistoryitem;
    }
}
