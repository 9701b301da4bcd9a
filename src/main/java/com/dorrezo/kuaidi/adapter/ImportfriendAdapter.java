package com.dorrezo.kuaidi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.MyexpressBean;
import com.dorrezo.kuaidi.mainpage.ImportfriendActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.addressbook.SortModel;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.MyexpressnoteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for picking contacts to import. Selection state lives in static fields shared by every
 * instance. isSelected maps a row position to its checked state, and listSelect holds the chosen
 * strings.
 */
public class ImportfriendAdapter extends BaseAdapter {
    private static HashMap<Integer, Boolean> isSelected;
    private ArrayList<String> list = new ArrayList<>();
    public static ArrayList<String> listSelect = new ArrayList<>();
    private List<SortModel> mAllContactsList = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    private LoadingDialog loadingDialog;
    private MyexpressnoteDialog noteDialog;
    private RequestManager glideRequest;

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the shared map that getView reads through getIsSelected.
     */
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        ImportfriendAdapter.isSelected = isSelected;
    }

    //初始化isSelected的数据
    public void initDate() {
        // Marks every row as selected, so all rows start checked. list must already be assigned,
        // because its size bounds the loop.
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, true);
        }
    }

    //点击全选时数据的改变
    public void chooseAlldate(ArrayList<String> listSelect1) {
        // The new ArrayList is discarded at once, and listSelect becomes the caller's list. Every
        // entry is then appended, and entries already present stay, so a string can appear twice.
        listSelect = new ArrayList<>();
        listSelect = listSelect1;
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, true);
            listSelect.add(list.get(i));
        }
    }

    public void initListselect(ArrayList<String> listSelect1) {
        // The shared selection becomes the caller's list itself. Later adds and removes change
        // that same list.
        listSelect = new ArrayList<>();
        listSelect = listSelect1;
    }

    public ImportfriendAdapter(Context context, ArrayList<String> list,
                               ArrayList<String> listSelect, TextView tvExportyellow,
                               List<SortModel> mAllContactsList) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        // Because listSelect is static, the adapter created last decides the shared selection.
        ImportfriendAdapter.listSelect = listSelect;
        this.mAllContactsList = mAllContactsList;
        glideRequest = Glide.with(context);
        // A fresh map resets selection for every instance. initDate must fill it before getView
        // runs, or unboxing a missing entry throws.
        isSelected = new HashMap<>();
        // 初始化数据
        initDate();
        // Read at construction, but the uid inside the click listener is fetched at click time.
        SharedPreferences mySharedPreferencess = context.getSharedPreferences("login",
                Activity.MODE_PRIVATE);

        tvExportyellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless at least one entry is selected. The phone string joins
                // the number of every entry in mAllContactsList, separated by commas with none
                // trailing.
                if (listSelect.size() != 0) {
                    String phone = "";
                    for (int i = 0; i < mAllContactsList.size(); i++) {
                        if (i == mAllContactsList.size() - 1) {
                            phone = phone + mAllContactsList.get(i).number;
                        } else {
                            phone = phone + mAllContactsList.get(i).number + ",";
                        }
                    }

                    // Spaces and hyphens are stripped after joining, e.g. "12 3" and "4-56" become
                    // "123,456". The uid is empty when none is stored.
                    importfriends(mySharedPreferencess.getString("uid", ""),
                            phone.replace(" ", "").replace("-", ""));
                }
            }
        });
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("login",
                    Activity.MODE_PRIVATE);
            if (mySharedPreferences.getString("isday", "0").equals("0")) {
                context.setTheme(R.style.DeliveryActivity1);
            } else {
                context.setTheme(R.style.DeliveryActivity2);
            }

            convertView = mInflater.inflate(R.layout.importfrienditem, null);
            holder = new ViewHolder();
            holder.rlRecyclefirst = (RelativeLayout) convertView.findViewById(R.id.rlRecyclefirst);
            holder.cbRecycle = (CheckBox) convertView.findViewById(R.id.cbRecycle);
            // The selector background is set once, when the row is inflated.
            holder.cbRecycle.setBackgroundResource(R.drawable.recycleselector);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every getView, so a recycled checkbox always acts on its
        // current position.
        final int po = position;
        holder.cbRecycle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isSelected must hold an entry for po. Unchecking removes the first equal string
                // from listSelect, and checking appends one.
                if (isSelected.get(po)) {
                    isSelected.put(po, false);
                    setIsSelected(isSelected);
                    for (int i = 0; i < listSelect.size(); i++) {
                        if (listSelect.get(i).equals(list.get(po))) {
                            listSelect.remove(i);
                            break;
                        }
                    }
                } else {
                    isSelected.put(po, true);
                    setIsSelected(isSelected);
                    listSelect.add(list.get(po));
                }
            }
        });
        // setChecked does not fire the OnClickListener, so restoring the state here does not
        // toggle the selection.
        holder.cbRecycle.setChecked(getIsSelected().get(position));
        return convertView;
    }

    public class ViewHolder {
        public CheckBox cbRecycle;
        public RelativeLayout rlRecyclefirst;
    }


    /**
     * 更新此快递的备注或订阅状态
     */
    public void remarkAndSubscribe(final String type, final String value, final String nu,
                                   final String exname, final LinearLayout ll1, final LinearLayout ll2,
                                   final ArrayList<MyexpressBean> list, final int po) {
        // Shows a cancelable loading dialog, then posts the change. The token is the MD5 of the
        // same timestamp sent beside it, followed by Constant.MD5STRING.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        SharedPreferences mySharedPreferences = context.getSharedPreferences("login",
                Activity.MODE_PRIVATE);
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
                        // On a network error a retry toast is shown, and the views and list stay
                        // as they were.
                        Toast.makeText(context, "请稍候重试", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only success "1" changes anything. value "1" shows ll2, hides ll1
                            // and marks the item subscribed "1". Any other value does the reverse
                            // and stores "0". A missing key throws JSONException, which only
                            // closes the dialog.
                            if (object.getString("success").equals("1")) {
                                if (value.equals("1")) {
                                    ll2.setVisibility(View.VISIBLE);
                                    ll1.setVisibility(View.GONE);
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
     * Each pattern works on the previous result. A null input is caught below and gives "".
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
            //定义script的正则表达式
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?/[\\s]*?script[\\s]*?>";
            //定义style的正则表达式
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?/[\\s]*?style[\\s]*?>";
            //定义HTML标签的正则表达式，去除标签，只提取文字内容
            String regEx_html = "<[^>]+>";
            // This runs after complete tags are gone, so any remaining '<' has no '>' after it and
            // is removed to the end of the text. For example, "a<b>c<d" becomes "ac<d" and then
            // "ac".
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
            htmlStr = m_html1.replaceAll(""); //过滤未闭合的标签

            textStr = htmlStr;

        } catch (Exception e) {
            // On any exception the empty string is returned, not the input.
            System.err.println("Html2Text: " + e.getMessage());
        }
        return textStr;
    }

    /**
     * The context must be an ImportfriendActivity, since both outcomes cast it. The request uses
     * the same timestamp and token scheme as remarkAndSubscribe.
     */
    public void importfriends(String uid, String phone) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Thirdlogin/importfriends";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(context))
                .addParams("phone", phone)
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error only the dialog closes, and the activity stays open.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Success sets result code 20 before finishing. Failure shows a toast
                            // and finishes without setting a result.
                            if (object.getString("success").equals("1")) {
                                ((ImportfriendActivity) context).setResult(20);
                                ((ImportfriendActivity) context).finish();
                                ((ImportfriendActivity) context).overridePendingTransition(R.anim.mainmenu_old_in,
                                        R.anim.left_out);
                            } else {
                                Toast.makeText(context, "导入失败", Toast.LENGTH_SHORT).show();
                                ((ImportfriendActivity) context).finish();
                                ((ImportfriendActivity) context).overridePendingTransition(R.anim.mainmenu_old_in,
                                        R.anim.left_out);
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
