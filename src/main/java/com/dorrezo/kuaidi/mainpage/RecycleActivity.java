/*
 * Recycle-bin screen: fetches the user's removed express entries page by page from the server,
 * lists them in a pull-to-refresh list with swipe menus, and lets the user restore or permanently
 * delete entries one at a time or in batches. myCourier fills the shared list that the
 * RecycleAdapter displays, and the field p tracks which page was last requested for refresh and
 * load-more. A row's swipe menu calls huifu or delHistorylogin in single mode with a list
 * position. The checkbox mode, entered through ivRecyclechoose, collects entries in listSelect and
 * sends them as comma-joined strings in batch mode. The static RecycleAdapter.iscbVisiable flag is
 * shared with the adapter and switches its checkboxes on and off.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.RecycleAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.ListselectBean;
import com.dorrezo.kuaidi.bean.MyexpressBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.SwipeMenu.CBPullRefreshListView;
import com.dorrezo.kuaidi.utils.SwipeMenu.SwipeMenu;
import com.dorrezo.kuaidi.utils.SwipeMenu.SwipeMenuCreator;
import com.dorrezo.kuaidi.utils.SwipeMenu.SwipeMenuItem;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回收站页面
 */
public class RecycleActivity extends BaseActivity implements XListView.IXListViewListener{

    //RecycleActivity
    @Bind(R.id.ivRecyclebackground) ImageView ivRecyclebackground;
    @Bind(R.id.ivRecycleback) ImageView ivRecycleback;
    @Bind(R.id.rlRecycleback) RelativeLayout rlRecycleback;
    @Bind(R.id.ivRecyclechoose) ImageView ivRecyclechoose;
    @Bind(R.id.rlRecycletitle) RelativeLayout rlRecycletitle;
    @Bind(R.id.lvRecycle) CBPullRefreshListView lvRecycle;
    @Bind(R.id.ivRecycledelete) ImageView ivRecycledelete;
    @Bind(R.id.tvRecycledelete) TextView tvRecycledelete;
    @Bind(R.id.ivRecyclereview) ImageView ivRecyclereview;
    @Bind(R.id.tvRecyclereview) TextView tvRecyclereview;
    @Bind(R.id.llRecyclebottom) LinearLayout llRecyclebottom;
    @Bind(R.id.tvRecyclecancel) TextView tvRecyclecancel;
    @Bind(R.id.tvRecyclechooseall) TextView tvRecyclechooseall;

    //空白页面
    private TextView tvNull;
    private LinearLayout llNull;
    private TextView tvNullcheck;
    private ImageView ivNull;

    /**
     * Backing rows for the adapter: refreshes replace it with a new list and each page response
     * appends to it, and the adapter built in onResponse keeps a reference to this same list.
     */
    private ArrayList<MyexpressBean> list = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Created on the first response or error, and rebuilt on any response that leaves the list
     * with fewer than 11 rows; the click handlers assume it already exists.
     */
    public RecycleAdapter myexpressAdapter;
    /**
     * Page last requested: reset to 1 on refresh and retry, raised by load-more, and lowered again
     * by onError when a load-more request fails.
     */
    private int p = 1;

    /**
     * Entries picked in checkbox mode; the batch buttons join its order numbers and express names,
     * and a successful batch call replaces it with an empty list.
     */
    private ArrayList<ListselectBean> listSelect = new ArrayList<>();

    /**
     * 设置布局文件
     * @return
     */
    @Override
    public int setLayoutId() {
        return R.layout.recycle;
    }

    /**
     * 初始化页面参数和数据
     */
    @Override
    protected void doMainJob() {
        super.doMainJob();

        // The flag is static, so it is reset here to make every new screen start without
        // checkboxes, whatever state an earlier instance left.
        RecycleAdapter.iscbVisiable = false;

        //下拉刷新控件初始化
        lvRecycle.setPullRefreshEnable(true);
        // Load-more stays off until a response reports that this_page differs from total_page.
        lvRecycle.setPullLoadEnable(false);
        lvRecycle.setAutoLoadEnable(false);
        lvRecycle.setXListViewListener(this);
        lvRecycle.setRefreshTime(getTime());

        //空白页面
        tvNull = (TextView) findViewById(R.id.tvNull);
        llNull = (LinearLayout) findViewById(R.id.llNull);
        tvNullcheck = (TextView) findViewById(R.id.tvNullcheck);
        ivNull = (ImageView) findViewById(R.id.ivNull);
        // The retry button reloads page 1 into a fresh list, the same steps as onRefresh.
        tvNullcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login", RecycleActivity.MODE_PRIVATE);
                list = new ArrayList<>();
                myCourier(mySharedPreferences.getString("uid", ""), "10", 1);
                p = 1;
            }
        });

        lvRecycle.setSwipeEnable(true);
        //滑动操作
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "restore" item
                SwipeMenuItem collectionItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                SharedPreferences mySharedPreferences5 = getSharedPreferences("login", RecycleActivity.MODE_PRIVATE);
                // An "isday" value of "0", which is also the default when the key is unset, gives
                // white menu backgrounds; any other value gives black. The error image in
                // myCourier uses the same check.
                if (mySharedPreferences5.getString("isday", "0").equals("0")) {
                    collectionItem.setBackground(R.color.white);
                } else {
                    collectionItem.setBackground(R.color.black);
                }
                // 70dp is converted to pixels so the menu width follows screen density. For
                // example, at density 2.0 the item is 140 pixels wide.
                collectionItem.setWidth(dp2px(RecycleActivity.this, 70));
                collectionItem.setLeft(10);
                collectionItem.setRight(5);
                collectionItem.setIcon(R.drawable.textreview);
                menu.addMenuItem(collectionItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                if (mySharedPreferences5.getString("isday", "0").equals("0")) {
                    deleteItem.setBackground(R.color.white);
                } else {
                    deleteItem.setBackground(R.color.black);
                }
                // set item width
                deleteItem.setWidth(dp2px(RecycleActivity.this, 70));
                deleteItem.setLeft(5);
                deleteItem.setRight(10);
                // set a icon
                deleteItem.setIcon(R.drawable.textdelete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        lvRecycle.setMenuCreator(creator);
        // listener item click event
        lvRecycle.setOnMenuItemClickListener(new CBPullRefreshListView.OnMenuItemClickListener() {


            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index 0 is the first item added by the creator (restore), and any other index is
                // the delete item. Both calls use type "0", the single-row mode, with position
                // indexing into list.
                if (index == 0) {
                    huifu(position, list.get(position).ordernumber, list.get(position).exname, "0");
                } else {
                    delHistorylogin(position, list.get(position).ordernumber, list.get(position).exname, "0");
                }
            }
        });

        // First load: page 1 with type "10" for the logged-in uid, which is an empty string if no
        // uid is stored.
        SharedPreferences mySharedPreferences = getSharedPreferences("login", RecycleActivity.MODE_PRIVATE);
        String uid = mySharedPreferences.getString("uid", "");
        myCourier(uid, "10", 1);

    }

    /**
     * 像素转换
     * @param context
     * @param dp
     * @return
     */
    public int dp2px(Context context, int dp) {
        // applyDimension multiplies dp by the display density, and the int cast truncates. For
        // example, 70dp at density 2.625 gives 183.75, which becomes 183.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivRecyclebackground);
    }

    /**
     * Month-day and hour:minute text shown as the list's last refresh time.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onRefresh() {
        // A new list is used instead of clearing the old one. The page-1 response fills it, and
        // when that leaves it under 11 rows the callback binds a new adapter to it.
        list = new ArrayList<>();
        SharedPreferences mySharedPreferences = getSharedPreferences("login", RecycleActivity.MODE_PRIVATE);
        String uid = mySharedPreferences.getString("uid", "");
        myCourier(uid, "10", 1);
        p=1;
    }

    @Override
    public void onLoadMore() {
        // p is raised before the request is sent. If the request fails, onError lowers it again so
        // the same page is asked for next time.
        p++;
        SharedPreferences mySharedPreferences = getSharedPreferences("login", RecycleActivity.MODE_PRIVATE);
        String uid = mySharedPreferences.getString("uid", "");
        myCourier(uid, "10", p);
    }

    /**
     * Both animations are stopped whichever one started the request, and the refresh time is
     * updated.
     */
    private void onLoad() {
        lvRecycle.stopRefresh();
        lvRecycle.stopLoadMore();
        lvRecycle.setRefreshTime(getTime());
    }

    /**
     * Loads one page of the recycle-bin list and appends its rows to list. The parameter p shadows
     * the field and stays fixed for the callback. The request is signed with the current
     * millisecond timestamp and an MD5 of that timestamp joined with a constant.
     */
    public void myCourier(String uid,String type,final int p){
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        // The dialog closes itself after 1200 ms; a parsed response also dismisses it explicitly,
        // and the error path relies on the timeout alone.
        loadingDialog.autoDismiss(true);
        loadingDialog.autoDismissDelay(1200);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        String timestamp =String.valueOf(System.currentTimeMillis());
        String token = BaseUtils.getMD5(timestamp + Constant.MD5STRING);
        String client_id = BaseUtils.getMyUUID(this);
        String url = Constant.URL + "Api/User/myCourier";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token",BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id",BaseUtils.getMyUUID(this))
                .addParams("uid",uid)
                .addParams("type",type)
                .addParams("p",""+p)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A response that arrives after the activity has begun finishing is
                        // ignored, so views of a closing screen are not updated.
                        if (isFinishing()) {
                            return;
                        }
                        // The field is rolled back only for a failed load-more page that is still
                        // the latest request. For example, load-more sets p to 3, the request
                        // fails, and p returns to 2 so the next load-more asks for page 3 again. A
                        // refresh that has meanwhile reset p to 1 is left alone.
                        if (p > 1 && RecycleActivity.this.p == p) {
                            RecycleActivity.this.p = p - 1;
                        }
                        // Binds an adapter even when the very first request fails, so the list has
                        // an adapter before the click handlers use it.
                        if (myexpressAdapter == null) {
                            myexpressAdapter = new RecycleAdapter(RecycleActivity.this, list, listSelect);
                            lvRecycle.setAdapter(myexpressAdapter);
                        }
                        onLoad();
                        // Network failure shows the empty-state panel with the retry button
                        // visible, unlike the no-data state, which hides it.
                        llNull.setVisibility(View.VISIBLE);
                        tvNullcheck.setVisibility(View.VISIBLE);
                        tvNull.setText("网络连接异常，请检查网络设置");
                        SharedPreferences mySharedPreferences = getSharedPreferences("login", RecycleActivity.MODE_PRIVATE);
                        if (mySharedPreferences.getString("isday", "0").equals("0")) {
                            Glide.with(RecycleActivity.this).load(R.drawable.netfailed_day).centerCrop().into(ivNull);
                        } else {
                            Glide.with(RecycleActivity.this).load(R.drawable.netfailed).centerCrop().into(ivNull);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            // Expected shape: a "result" string holding an object with total_page,
                            // this_page and a "data" string holding an array of entries. Any
                            // missing key or non-JSON text throws JSONException and leads to the
                            // catch branch.
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            String total_page = jsonObject1.getString("total_page");//总页数
                            String this_page = jsonObject1.getString("this_page");//当前页数
                            String data = jsonObject1.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject2 = (JSONObject)jsonArray.get(i);
                                MyexpressBean myexpressBean = new MyexpressBean();
                                myexpressBean.ordernumber = jsonObject2.getString("ordernumber");
                                myexpressBean.remarks = jsonObject2.getString("remarks");
                                myexpressBean.subscribe = jsonObject2.getString("subscribe");
                                myexpressBean.express_name = jsonObject2.getString("express_name");
                                myexpressBean.express_smartico = jsonObject2.getString("express_smartico");
                                myexpressBean.status = jsonObject2.getString("status");
                                myexpressBean.exname = jsonObject2.getString("exname");
                                // content is an array of tracking entries, and only the first one
                                // (j == 0) supplies the row's context and time. A row with empty
                                // content keeps both unset.
                                String content = jsonObject2.getString("content");//跟踪信息内容
                                JSONArray jsonArray1 = new JSONArray(content);
                                for (int j=0;j<jsonArray1.length();j++){
                                    if (j==0) {
                                        JSONObject jsonObject3 = (JSONObject) jsonArray1.get(j);
                                        myexpressBean.context = jsonObject3.getString("context").toString().trim();
                                        myexpressBean.time = jsonObject3.getString("time");
                                    }
                                }
                                list.add(myexpressBean);
                            }

                            // Fewer than 11 rows means a first page, so a new adapter is bound to
                            // list. A larger list means the existing adapter already holds it and
                            // only needs initDate and a refresh. For example, page 1 adds 10 rows
                            // (size 10, new adapter), then page 2 adds 10 more (size 20, notify
                            // only).
                            if (list.size()<11) {
                                myexpressAdapter = new RecycleAdapter(RecycleActivity.this, list, listSelect);
                                lvRecycle.setAdapter(myexpressAdapter);
                            }else {
                                myexpressAdapter.initDate();

                                myexpressAdapter.notifyDataSetChanged();
                            }
                            // An empty result shows the no-data state with the retry button
                            // hidden.
                            if (list.size()==0){
                                llNull.setVisibility(View.VISIBLE);
                                tvNullcheck.setVisibility(View.GONE);
                                tvNull.setText("页面为空哦~");
                                Glide.with(RecycleActivity.this).load(R.drawable.nodata).centerCrop().into(ivNull);
                            }else {
                                llNull.setVisibility(View.GONE);
                            }
                            onLoad();
                            // The page numbers are compared as strings. Equal values such as "3"
                            // and "3" mean this is the last page, so load-more is turned off.
                            if (total_page.equals(this_page)){
                                lvRecycle.setPullLoadEnable(false);
                            }else {
                                lvRecycle.setPullLoadEnable(true);
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            myexpressAdapter = new RecycleAdapter(RecycleActivity.this, list, listSelect);
                            lvRecycle.setAdapter(myexpressAdapter);
                            lvRecycle.setPullLoadEnable(false);
                            onLoad();
                            loadingDialog.dismiss();
                            llNull.setVisibility(View.VISIBLE);
                            tvNullcheck.setVisibility(View.GONE);
                            tvNull.setText("页面为空哦~");
                            Glide.with(RecycleActivity.this).load(R.drawable.nodata).centerCrop().into(ivNull);
                        }

                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled, so a held key does not call finish
        // again. It closes with the same transition as the on-screen back controls.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ivRecycleback, R.id.rlRecycleback,R.id.tvRecyclecancel,R.id.ivRecyclechoose,R.id.tvRecyclechooseall,R.id.ivRecycledelete,R.id.tvRecycledelete,R.id.ivRecyclereview,R.id.tvRecyclereview})
    public void onClick(View view) {
        // All nine ids listed in @OnClick come here. The cancel, choose and choose-all cases call
        // myexpressAdapter directly, so they need the adapter created by the first response or
        // error.
        switch (view.getId()) {
            case R.id.ivRecycleback:
                RecycleActivity.this.finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            case R.id.rlRecycleback:
                RecycleActivity.this.finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            case R.id.tvRecyclecancel:
                // Leaves checkbox mode: the title controls come back, the bottom bar and selection
                // controls are hidden, the checkboxes are turned off and swiping is enabled again.
                llRecyclebottom.setVisibility(View.GONE);
                ivRecycleback.setVisibility(View.VISIBLE);
                rlRecycleback.setVisibility(View.VISIBLE);
                ivRecyclechoose.setVisibility(View.VISIBLE);
                tvRecyclecancel.setVisibility(View.GONE);
                tvRecyclechooseall.setVisibility(View.GONE);
                RecycleAdapter.iscbVisiable = false;
                myexpressAdapter.notifyDataSetChanged();
                lvRecycle.setSwipeEnable(true);
                break;
            case R.id.ivRecyclechoose:
                // Enters checkbox mode. Swiping is turned off so that row swipe menus do not
                // compete with selection, and listSelect is handed to the adapter so checked rows
                // are recorded there.
                llRecyclebottom.setVisibility(View.VISIBLE);
                tvRecyclecancel.setVisibility(View.VISIBLE);
                tvRecyclechooseall.setVisibility(View.VISIBLE);
                ivRecycleback.setVisibility(View.GONE);
                rlRecycleback.setVisibility(View.GONE);
                ivRecyclechoose.setVisibility(View.GONE);
                RecycleAdapter.iscbVisiable = true;
                myexpressAdapter.notifyDataSetChanged();
                myexpressAdapter.initListselect(listSelect);
                lvRecycle.setSwipeEnable(false);
                break;
            case R.id.tvRecyclechooseall:
                // A new list is handed to chooseAlldate, and from then on listSelect refers to
                // this list rather than the one given to initListselect.
                listSelect = new ArrayList<>();
                myexpressAdapter.chooseAlldate(listSelect);
                myexpressAdapter.notifyDataSetChanged();
                break;
            case R.id.ivRecycledelete:
                // Batch delete: order numbers and express names are joined with commas in the same
                // order, for example A, B, C becomes "A,B,C". Type "1" marks batch mode, so the
                // position 0 passed along is not used to pick a row.
                if (listSelect.size()==0){
                    Toast.makeText(RecycleActivity.this,"请至少选择一个快递",Toast.LENGTH_SHORT).show();
                }else {
                    String order = "";
                    String ex = "";
                    for (int i=0;i<listSelect.size();i++){
                        if (i==listSelect.size()-1) {
                            order += listSelect.get(i).ordernumber;
                            ex += listSelect.get(i).exname;
                        }else {
                            order += listSelect.get(i).ordernumber + ",";
                            ex += listSelect.get(i).exname + ",";
                        }
                    }
                    delHistorylogin(0,order,ex,"1");
                }
                break;
            // Same batch delete as the icon case above, for the text label next to it.
            case R.id.tvRecycledelete:
                if (listSelect.size()==0){
                    Toast.makeText(RecycleActivity.this,"请至少选择一个快递",Toast.LENGTH_SHORT).show();
                }else {
                    String order = "";
                    String ex = "";
                    for (int i=0;i<listSelect.size();i++){
                        if (i==listSelect.size()-1) {
                            order += listSelect.get(i).ordernumber;
                            ex += listSelect.get(i).exname;
                        }else {
                            order += listSelect.get(i).ordernumber + ",";
                            ex += listSelect.get(i).exname + ",";
                        }
                    }
                    delHistorylogin(0,order,ex,"1");
                }
                break;
            // Batch restore, built the same way as batch delete but sent to huifu.
            case R.id.ivRecyclereview:
                if (listSelect.size()==0){
                    Toast.makeText(RecycleActivity.this,"请至少选择一个快递",Toast.LENGTH_SHORT).show();
                }else {
                    String order = "";
                    String ex = "";
                    for (int i=0;i<listSelect.size();i++){
                        if (i==listSelect.size()-1) {
                            order += listSelect.get(i).ordernumber;
                            ex += listSelect.get(i).exname;
                        }else {
                            order += listSelect.get(i).ordernumber + ",";
                            ex += listSelect.get(i).exname + ",";
                        }
                    }
                    huifu(0,order,ex,"1");
                }
                break;
            // Same batch restore as the icon case above, for the text label next to it.
            case R.id.tvRecyclereview:
                if (listSelect.size()==0){
                    Toast.makeText(RecycleActivity.this,"请至少选择一个快递",Toast.LENGTH_SHORT).show();
                }else {
                    String order = "";
                    String ex = "";
                    for (int i=0;i<listSelect.size();i++){
                        if (i==listSelect.size()-1) {
                            order += listSelect.get(i).ordernumber;
                            ex += listSelect.get(i).exname;
                        }else {
                            order += listSelect.get(i).ordernumber + ",";
                            ex += listSelect.get(i).exname + ",";
                        }
                    }
                    huifu(0,order,ex,"1");
                }
                break;
        }
    }

    /**
     * 删除快递
     */
    public void delHistorylogin(final int position,String ordernumber,String exname,final String type){

        SharedPreferences mySharedPreferences = getSharedPreferences("login", RecycleActivity.MODE_PRIVATE);
        final String uid = mySharedPreferences.getString("uid", "");
        // In single mode the row object is captured now and later removed by identity. This way
        // the right entry is removed even if list positions change before the response arrives.
        final MyexpressBean row = type.equals("0") ? list.get(position) : null;

        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        String timestamp =String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/delHistory";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token",BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id",BaseUtils.getMyUUID(this))
                .addParams("code",ordernumber)
                .addParams("exname",exname)
                .addParams("uid",uid)
                .addParams("deltrue","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request only closes the dialog; list and selection mode stay as
                        // they were, with no message.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only a "success" value of "1" changes local state. Any other value
                            // shows the failure toast and leaves the list untouched.
                            if (object.getString("success").equals("1")){
                                if (type.equals("0")) {
                                    Toast.makeText(RecycleActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                    list.remove(row);
                                    myexpressAdapter.notifyDataSetChanged();
                                }else {
                                    // Each selected entry is compared by order number against the
                                    // rows of list, and matching rows are removed.
                                    for (int i=0;i<listSelect.size();i++) {
                                        for (int j=0;j<list.size();j++){
                                            if (list.get(j).ordernumber.equals(listSelect.get(i).ordernumber)){
                                                list.remove(j);
                                            }
                                        }
                                    }
                                    // The selection is cleared both here and in the adapter's
                                    // static list, then the screen leaves checkbox mode the same
                                    // way the cancel button does.
                                    listSelect = new ArrayList<ListselectBean>();
                                    RecycleAdapter.iscbVisiable = false;
                                    RecycleAdapter.listSelect = new ArrayList<ListselectBean>();
                                    llRecyclebottom.setVisibility(View.GONE);
                                    ivRecycleback.setVisibility(View.VISIBLE);
                                    rlRecycleback.setVisibility(View.VISIBLE);
                                    ivRecyclechoose.setVisibility(View.VISIBLE);
                                    tvRecyclecancel.setVisibility(View.GONE);
                                    tvRecyclechooseall.setVisibility(View.GONE);
                                    myexpressAdapter.initDate();
                                    lvRecycle.setSwipeEnable(true);
                                    myexpressAdapter.notifyDataSetChanged();
                                }
                            }else {
                                Toast.makeText(RecycleActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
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
     * 恢复快递
     */
    public void huifu(final int position,String ordernumber,String exname,final String type){

        SharedPreferences mySharedPreferences = getSharedPreferences("login", RecycleActivity.MODE_PRIVATE);
        final String uid = mySharedPreferences.getString("uid", "");
        // list.get(position) is evaluated in both modes, so list must hold at least position + 1
        // rows when this is called.
        final String ordernumber1 = list.get(position).ordernumber;

        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        String timestamp =String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/huifu";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token",BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id",BaseUtils.getMyUUID(this))
                .addParams("code",ordernumber)
                .addParams("exname",exname)
                .addParams("uid",uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("success").equals("1")){
                                if (type.equals("0")) {
                                    Toast.makeText(RecycleActivity.this, "恢复成功", Toast.LENGTH_SHORT).show();
                                    // Single mode removes by the position captured when the
                                    // request was made, unlike delHistorylogin, which removes by
                                    // row identity.
                                    list.remove(position);
                                    myexpressAdapter.notifyDataSetChanged();
                                }else {
                                    // Batch restore removes matching rows and resets selection
                                    // mode exactly as a successful batch delete does.
                                    for (int i=0;i<listSelect.size();i++) {
                                        for (int j=0;j<list.size();j++){
                                            if (list.get(j).ordernumber.equals(listSelect.get(i).ordernumber)){
                                                list.remove(j);
                                            }
                                        }
                                    }
                                    listSelect = new ArrayList<ListselectBean>();
                                    RecycleAdapter.iscbVisiable = false;
                                    RecycleAdapter.listSelect = new ArrayList<ListselectBean>();
                                    llRecyclebottom.setVisibility(View.GONE);
                                    ivRecycleback.setVisibility(View.VISIBLE);
                                    rlRecycleback.setVisibility(View.VISIBLE);
                                    ivRecyclechoose.setVisibility(View.VISIBLE);
                                    tvRecyclecancel.setVisibility(View.GONE);
                                    tvRecyclechooseall.setVisibility(View.GONE);
                                    myexpressAdapter.initDate();
                                    lvRecycle.setSwipeEnable(true);
                                    myexpressAdapter.notifyDataSetChanged();
                                    Toast.makeText(RecycleActivity.this, "恢复成功", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(RecycleActivity.this, "恢复失败", Toast.LENGTH_SHORT).show();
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
