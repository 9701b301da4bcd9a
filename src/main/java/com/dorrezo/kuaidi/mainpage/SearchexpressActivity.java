/*
 * Screen where the user types or scans an express number, has the server guess its courier and
 * opens the details screen for it. doMainJob sets up the input and its listeners and, unless the
 * caller passes an isSaomiao other than 1, loads the search history from Api/Courier/history.
 * Typing feeds maybeCompany, which asks Api/Courier/maybe and stores the first guess in
 * companyName and companySimp. The courier can also be picked from a list screen (request 3), and
 * the number can come from a scanner screen (request 1) once the CAMERA permission is granted. The
 * query button needs a non-empty companySimp and a non-empty number before it starts
 * ExpressdetailsActivity.
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.SearchexpressAdapter;
import com.dorrezo.kuaidi.adapter.SearchexpresshistoryAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.SearchexpresshistoryBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.MyEditText;
import com.dorrezo.kuaidi.utils.companylist.ShowCompanyListActivity;
import com.dorrezo.kuaidi.utils.viewutils.SimpleScannerActivity;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchexpressActivity extends BaseActivity {
    @Bind(R.id.ivSearchexpressback)
    ImageView ivSearchexpressback;
    @Bind(R.id.rlSearchtitle)
    RelativeLayout rlSearchtitle;
    @Bind(R.id.ivSearchexpressqrcode)
    ImageView ivSearchexpressqrcode;
    @Bind(R.id.tvSearchexpresscancel)
    TextView tvSearchexpresscancel;
    @Bind(R.id.etSearchexpress)
    MyEditText etSearchexpress;
    @Bind(R.id.rlSearchinput)
    RelativeLayout rlSearchinput;
    @Bind(R.id.tvSearchexpresshistorytitle)
    TextView tvSearchexpresshistorytitle;
    @Bind(R.id.lvSearchexpresshistory)
    ListView lvSearchexpresshistory;
    @Bind(R.id.rlSearchexpresshistory)
    RelativeLayout rlSearchexpresshistory;
    @Bind(R.id.ivBackgroundsearchexpress)
    ImageView ivBackgroundsearchexpress;
    @Bind(R.id.ivSearchexpressothercompany)
    ImageView ivSearchexpressothercompany;
    @Bind(R.id.tvSearchexpressothercompany)
    TextView tvSearchexpressothercompany;
    @Bind(R.id.rlSearchexpressothercompany)
    RelativeLayout rlSearchexpressothercompany;
    @Bind(R.id.llSearchexpress)
    LinearLayout llSearchexpress;
    @Bind(R.id.tvSearchexpresscheck)
    TextView tvSearchexpresscheck;
    @Bind(R.id.viewLine9)
    View viewLine9;
    @Bind(R.id.tvSearchexpresscompany)
    TextView tvSearchexpresscompany;
    @Bind(R.id.rlSearchexpresscompany)
    RelativeLayout rlSearchexpresscompany;
    @Bind(R.id.ivSearchexpressclear)
    ImageView ivSearchexpressclear;
    @Bind(R.id.ivSearchtao)
    ImageView ivSearchtao;
    private SearchexpressAdapter adapterNormal;
    private SearchexpresshistoryAdapter adapterHistory;
    /**
     * Static, so it is shared by every instance. While true, the next text change shows the
     * history instead of guessing the courier. afterTextChanged and an empty history reply set it
     * to false, and onStop sets it back to true.
     */
    public static boolean isGonelvSearchexpresshistory = true;
    /**
     * Rows behind the history list. An item click uses its position as an index here, so it must
     * stay in the adapter's order. Each history reply appends to it.
     */
    private ArrayList<SearchexpresshistoryBean> listHistory = new ArrayList<SearchexpresshistoryBean>();
    /**
     * Scratch list for one maybeCompany reply; it is replaced by a new empty list once the first
     * entry is read, or on a parse error.
     */
    private ArrayList<SearchexpresshistoryBean> list = new ArrayList<SearchexpresshistoryBean>();
    private LoadingDialog loadingDialog;
    /**
     * Becomes true on the first edit that takes the lookup path; from then on, clearing the text
     * keeps the history hidden instead of showing it again.
     */
    private boolean isHistory;
    private String companyName;
    /**
     * Courier code sent as exname. It stays empty until a guess or a list choice sets it, and
     * while empty the query button refuses.
     */
    private String companySimp = "";

    @Override
    public int setLayoutId() {
        return R.layout.searchexpress;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the background view is handed to the base
        // class's initBackground each time the screen returns.
        initBackground(ivBackgroundsearchexpress);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Re-arms the static flag, so after the user comes back the first text change shows the
        // history again.
        isGonelvSearchexpresshistory = true;
    }

    private String company = "";

    @Override
    protected void doMainJob() {
        super.doMainJob();
        // Focus is requested before the soft keyboard is shown so that the keyboard attaches to
        // this input when the screen opens.
        etSearchexpress.setFocusable(true);
        etSearchexpress.setFocusableInTouchMode(true);
        etSearchexpress.requestFocus();
        etSearchexpress.findFocus();
        InputMethodManager imm = (InputMethodManager) etSearchexpress.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearchexpress, 2);
        ivSearchtao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获得SharedPreferences对象
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                // An empty uid in the login preferences counts as logged out. In that case the
                // login screen opens with daoru 2 and this screen finishes; otherwise the order
                // import screen opens on top of this one.
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(SearchexpressActivity.this, LoginActivity.class);
                    tvPersonlogin.putExtra("daoru", 2);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                    finish();
                } else {
                    Intent in = new Intent();
                    in.setClass(SearchexpressActivity.this, OrderimportActivity.class);
                    startActivity(in);
                }
            }
        });
        etSearchexpress.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long click unconsumed, so the input's default
                // long-press handling still runs.
                return false;
            }
        });
        etSearchexpress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        etSearchexpress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while there is text.
                if (s.toString().equals("")) {
                    ivSearchexpressclear.setVisibility(View.GONE);
                } else {
                    ivSearchexpressclear.setVisibility(View.VISIBLE);
                }
                // History path: taken for empty text, or for the first change while the flag is
                // true. After the flag drops, every later non-empty change takes the lookup path.
                // For example, typing from empty, "1" takes the history path and "12" the lookup
                // path.
                if (isGonelvSearchexpresshistory || s.toString().equals("")) {
                    isGonelvSearchexpresshistory = false;
                    // isHistory true means the user has already typed, so the history stays hidden
                    // here.
                    if (!isHistory) {
                        lvSearchexpresshistory.setVisibility(View.VISIBLE);
                        rlSearchexpresshistory.setVisibility(View.VISIBLE);
                    } else {
                        lvSearchexpresshistory.setVisibility(View.GONE);
                        rlSearchexpresshistory.setVisibility(View.GONE);
                    }
                    llSearchexpress.setVisibility(View.GONE);
                    // When the caller supplied text, the history stays hidden whatever isHistory
                    // says.
                    if (!getIntent().getStringExtra("text").toString().equals("")) {
                        lvSearchexpresshistory.setVisibility(View.GONE);
                        rlSearchexpresshistory.setVisibility(View.GONE);
                    }
                } else {
                    lvSearchexpresshistory.setVisibility(View.GONE);
                    rlSearchexpresshistory.setVisibility(View.GONE);
                    isHistory = true;
                    // A guess is requested only above five characters: "12345" just hides the
                    // result row, while "123456" sends a request, and each further keystroke sends
                    // another.
                    if (s.length() > 5) {
                        maybeCompany(s.toString());
                    } else {
                        llSearchexpress.setVisibility(View.GONE);
                        rlSearchexpresshistory.setVisibility(View.GONE);
                    }
                }
            }
        });
        lvSearchexpresshistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentcheck = new Intent();
                intentcheck.setClass(SearchexpressActivity.this, ExpressdetailsActivity.class);
                // The history row supplies both the courier code and the number, so no guess is
                // needed before opening details.
                intentcheck.putExtra("exname", listHistory.get(position).exname);
                intentcheck.putExtra("code", listHistory.get(position).ordernumber);
                startActivity(intentcheck);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        // Text from the caller fills the input with the caret at its end. While the flag is true,
        // that setText takes the history path, so maybeCompany is called directly here.
        if (!getIntent().getStringExtra("text").equals("")) {
            lvSearchexpresshistory.setVisibility(View.GONE);
            rlSearchexpresshistory.setVisibility(View.GONE);
            etSearchexpress.setText(getIntent().getStringExtra("text"));
            etSearchexpress.setSelection(getIntent().getStringExtra("text").length());
            maybeCompany(getIntent().getStringExtra("text").toString());
        }
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // isSaomiao defaults to 1, so history loads unless the caller passes another value;
        // whether a uid is stored decides which request runs.
        int saomiao = getIntent().getIntExtra("isSaomiao", 1);
        if (saomiao == 1) {
            //获得SharedPreferences对象
            SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
            if (mySharedPreferences.getString("uid", "").equals("")) {
                expresshistorynologin();
            } else {
                expresshistorylogin();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches through SearchexpressActivity$$PermissionProxy, which calls
        // requestSdcardSuccess or requestSdcardFailed for request code 2.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Request code for SimpleScannerActivity; onActivityResult reads the scanned number for it
     * when the result code is 2.
     */
    private final static int SCANNIN_GREQUEST_CODE = 1;
    /**
     * Request code for the CAMERA permission; the permission proxy routes only this code to the
     * two callbacks below.
     */
    private final static int REQUECT_CODE_SDCARD = 2;

    /**
     * 相机权限成功的回调函数
     */
    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void requestSdcardSuccess() {
        //启动二维码
        Intent in = new Intent();
        // Reached through the permission proxy once CAMERA is granted; the scanned number comes
        // back through onActivityResult.
        in.setClass(this, SimpleScannerActivity.class);
        startActivityForResult(in, SCANNIN_GREQUEST_CODE);
    }

    /**
     * 相机权限失败回调函数
     */
    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void requestSdcardFailed() {
        // A denial only shows a short toast, and the scanner is not started.
        Toast.makeText(this, "没有相机权限访问", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handler through
        // SearchexpressActivity$$ViewBinder; every view field used by this class depends on this
        // call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ivSearchexpressback, R.id.tvSearchexpresscancel, R.id.ivSearchexpressclear, R.id.rlSearchexpressothercompany,
            R.id.tvSearchexpresscheck, R.id.ivSearchexpressqrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSearchexpressback:
                finish();
                break;
            case R.id.tvSearchexpresscancel:
                // Calling showSoftInput and then hideSoftInputFromWindow with the cancel view's
                // window token leaves the keyboard hidden.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 2);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.ivSearchexpressclear:
                // Clearing the text fires afterTextChanged with empty text, which hides the clear
                // icon and takes the history path.
                etSearchexpress.setText("");
                break;
            case R.id.rlSearchexpressothercompany:
                Intent intent = new Intent();
                intent.setClass(SearchexpressActivity.this, ShowCompanyListActivity.class);
                // Request code 3 is matched in onActivityResult, which accepts only result code 4
                // from the company list.
                startActivityForResult(intent, 3);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.tvSearchexpresscheck:
                // Both a courier code and a number are required. An unknown-courier reply or a
                // parse error leaves companySimp empty, so the toast asks the user to choose a
                // courier instead.
                if (!companySimp.equals("") && !etSearchexpress.getText().toString().equals("")) {
                    Intent intentcheck = new Intent();
                    intentcheck.setClass(SearchexpressActivity.this, ExpressdetailsActivity.class);
                    intentcheck.putExtra("exname", companySimp);
                    intentcheck.putExtra("code", etSearchexpress.getText().toString());
                    startActivity(intentcheck);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Toast.makeText(this, "请选择快递公司", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivSearchexpressqrcode:
                // Asks for CAMERA under request code 2; the outcome comes back through
                // onRequestPermissionsResult.
                MPermissions.requestPermissions(this, REQUECT_CODE_SDCARD, Manifest.permission.CAMERA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 扫描二维码/条码回传
            case SCANNIN_GREQUEST_CODE:
                // Only result code 2 carries the scanned text in getContents; any other result
                // leaves the input unchanged.
                if (resultCode == 2) {
                    //显示扫描到的内容
                    String expressNumber = data.getStringExtra("getContents");
                    // This setText also fires afterTextChanged. With the flag already false, the
                    // watcher may start its own lookup for numbers over five characters, in
                    // addition to the call below.
                    etSearchexpress.setText(expressNumber);
                    lvSearchexpresshistory.setVisibility(View.GONE);
                    rlSearchexpresshistory.setVisibility(View.GONE);
                    maybeCompany(expressNumber);
                }
                break;
            case 3:
                // The list's choice overrides any guess: companytype becomes companySimp, and the
                // label shows the name, four spaces and the current number.
                if (resultCode == 4) {
                    String company = data.getStringExtra("companytype");
                    String name = data.getStringExtra("companyname");
                    tvSearchexpresscompany.setText(name + "    " + etSearchexpress.getText().toString());
                    this.companySimp = company;
                    this.companyName = name;
                }
                break;
        }
    }

    /**
     * 描述：快递历史记录——没有登录
     */
    public void expresshistorynologin() {
        // The history area stays hidden until a non-empty reply arrives.
        rlSearchexpresshistory.setVisibility(View.GONE);
        // The loading dialog can be cancelled by touching outside it or pressing back; it is
        // dismissed on error, on success and on a parse failure.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);//点击外部时可以取消
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The token is the MD5 of this same timestamp joined with Constant.MD5STRING, so both
        // parameters must come from one value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/history";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        rlSearchexpresshistory.setVisibility(View.GONE);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // getString returns an array's JSON text, so an empty result array
                            // compares equal to "[]".
                            if (json.getString("result").equals("[]")) {
                                rlSearchexpresshistory.setVisibility(View.GONE);
                                // With no history the flag drops, so the first typed character
                                // already takes the lookup path.
                                isGonelvSearchexpresshistory = false;
                                Toast.makeText(SearchexpressActivity.this, "暂无历史记录", Toast.LENGTH_SHORT).show();
                            } else {
                                rlSearchexpresshistory.setVisibility(View.VISIBLE);
                                JSONArray jsonObjs = new JSONObject(response).getJSONArray("result");
                                // Each entry must have exname, ordernumber and express_name; a
                                // missing key throws JSONException, and the catch hides the area.
                                for (int i = 0; i < jsonObjs.length(); i++) {
                                    JSONObject jsonObj = (JSONObject) jsonObjs.get(i);
                                    SearchexpresshistoryBean searchexpresshistoryBean = new SearchexpresshistoryBean();
                                    searchexpresshistoryBean.exname = jsonObj.getString("exname");
                                    searchexpresshistoryBean.ordernumber = jsonObj.getString("ordernumber");
                                    searchexpresshistoryBean.express_name = jsonObj.getString("express_name");
                                    listHistory.add(searchexpresshistoryBean);
                                }
                                // Rows are appended to listHistory, and whenever it is non-empty a
                                // fresh adapter over it is set on the list.
                                if (listHistory.size() == 0) {
                                    rlSearchexpresshistory.setVisibility(View.GONE);
                                    Toast.makeText(SearchexpressActivity.this, "暂无历史记录", Toast.LENGTH_SHORT).show();
                                } else {
                                    adapterHistory = new SearchexpresshistoryAdapter(SearchexpressActivity.this, listHistory);
                                    lvSearchexpresshistory.setAdapter(adapterHistory);
                                }
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            rlSearchexpresshistory.setVisibility(View.GONE);
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 描述：快递历史记录——登录
     */
    public void expresshistorylogin() {
        // Works like expresshistorynologin, except that the stored uid is sent and the history
        // area is neither hidden before the request nor on error.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);//点击外部时可以取消
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        //获得SharedPreferences对象
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/history";
        // doMainJob calls this only when the uid in the login preferences is non-empty, so a real
        // uid is sent.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("result").equals("[]")) {
                                isGonelvSearchexpresshistory = false;
                                rlSearchexpresshistory.setVisibility(View.GONE);
                                Toast.makeText(SearchexpressActivity.this, "暂无历史记录", Toast.LENGTH_SHORT).show();
                            } else {
                                rlSearchexpresshistory.setVisibility(View.VISIBLE);
                                JSONArray jsonObjs = new JSONObject(response).getJSONArray("result");
                                for (int i = 0; i < jsonObjs.length(); i++) {
                                    JSONObject jsonObj = (JSONObject) jsonObjs.get(i);
                                    SearchexpresshistoryBean searchexpresshistoryBean = new SearchexpresshistoryBean();
                                    searchexpresshistoryBean.exname = jsonObj.getString("exname");
                                    searchexpresshistoryBean.ordernumber = jsonObj.getString("ordernumber");
                                    searchexpresshistoryBean.express_name = jsonObj.getString("express_name");
                                    listHistory.add(searchexpresshistoryBean);
                                }
                                if (listHistory.size() == 0) {
                                    rlSearchexpresshistory.setVisibility(View.GONE);
                                    Toast.makeText(SearchexpressActivity.this, "暂无历史记录", Toast.LENGTH_SHORT).show();
                                } else {
                                    adapterHistory = new SearchexpresshistoryAdapter(SearchexpressActivity.this, listHistory);
                                    lvSearchexpresshistory.setAdapter(adapterHistory);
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
     * 描述：判断快递可能公司
     */
    public void maybeCompany(String code) {
        // Spaces are removed from the number before sending, so "1234 5678" is sent as "12345678".
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/maybe";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("code", code.replace(" ", ""))
                .build()
                .execute(new StringCallback() {
                    // Network errors are ignored, which keeps the previous guess and label.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // An empty string or an empty array means no guess. The row then shows
                            // the unknown-courier label with the number, and both company values
                            // are cleared so the query button refuses.
                            if (json.getString("result").equals("") || json.getString("result").equals("[]")) {
                                list = new ArrayList<>();
                                llSearchexpress.setVisibility(View.VISIBLE);
                                rlSearchexpresshistory.setVisibility(View.GONE);
                                tvSearchexpresshistorytitle.setVisibility(View.GONE);
                                lvSearchexpresshistory.setVisibility(View.GONE);
                                tvSearchexpresscompany.setText("未知快递公司    " + etSearchexpress.getText().toString());
                                companyName = "";
                                companySimp = "";
                            } else {
                                JSONArray jsonObjs = new JSONObject(response).getJSONArray("result");
                                // Entries need only exname and express_name; ordernumber is not
                                // read here.
                                for (int i = 0; i < jsonObjs.length(); i++) {
                                    JSONObject jsonObj = (JSONObject) jsonObjs.get(i);
                                    SearchexpresshistoryBean searchexpresshistoryBean = new SearchexpresshistoryBean();
                                    searchexpresshistoryBean.exname = jsonObj.getString("exname");
                                    searchexpresshistoryBean.express_name = jsonObj.getString("express_name");
                                    list.add(searchexpresshistoryBean);
                                }
                                llSearchexpress.setVisibility(View.VISIBLE);
                                rlSearchexpresshistory.setVisibility(View.GONE);
                                tvSearchexpresshistorytitle.setVisibility(View.GONE);
                                lvSearchexpresshistory.setVisibility(View.GONE);
                                // Only the first guess is used. For example, a result of [A, B]
                                // sets the label, companyName and companySimp from A, and B is
                                // dropped when list is replaced.
                                tvSearchexpresscompany.setText(list.get(0).express_name + "    " + etSearchexpress.getText().toString());
                                companyName = list.get(0).express_name;
                                companySimp = list.get(0).exname;
                                list = new ArrayList<>();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error clears the guess and the list but leaves the result
                            // row as it was.
                            list = new ArrayList<>();
                            companyName = "";
                            companySimp = "";
                        }
                    }
                });
    }
}
