/*
 * Shows a paged, pull-to-refresh list of express records for the uid stored in the "login"
 * preferences, fetched from Api/User/myCourier with type "6". initView loads page 1; onRefresh and
 * refresh reset to page 1, and onLoadMore asks for the next page. All of them go through
 * myCourier, whose callback parses the JSON into MyexpressBean rows appended to the shared list.
 * The field p tracks the last requested page and is wound back when a later page fails. Tapping a
 * row opens ExpressdetailsActivity with that row's exname and ordernumber.
 */
package com.dorrezo.kuaidi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.shizhefei.fragment.LazyFragment;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.MyexpressAdapter;
import com.dorrezo.kuaidi.bean.MyexpressBean;
import com.dorrezo.kuaidi.mainpage.ExpressdetailsActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.pullrefresh.XListView.IXListViewListener;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyappointtransFragment extends LazyFragment implements IXListViewListener {
	private XListView xListView;
	private MyexpressAdapter myexpressAdapter;
	
	/**
	 * Rows shown by the list view; rows from every page are appended here and the list is passed
	 * to each new adapter, so it holds all loaded pages until a refresh clears it.
	 */
	private ArrayList<MyexpressBean> list = new ArrayList<MyexpressBean>();
	/**
	 * Last page requested, starting at 1; onLoadMore raises it before asking, onError lowers it
	 * for a failed later page, and onRefresh puts it back to 1.
	 */
	private int p = 1;
	
	/**
	 * Built once by the first myCourier call and dismissed by every callback.
	 */
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		this.setContentView(R.layout.myexpressall);
		xListView = (XListView) findViewById(R.id.lvMyexpressall);
		initView();
	}

	private void initView() {
		xListView.setPullRefreshEnable(true);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		xListView.setRefreshTime(getTime());
		// The uid falls back to an empty string when none is stored, and it is sent as-is; type
		// "6" goes with every request from this fragment.
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
		String uid=sharedPreferences.getString("uid", "");
		myCourier(uid, "6", 1);

		xListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intentcheck = new Intent();
				intentcheck.setClass(getActivity(), ExpressdetailsActivity.class);
				// List positions run one ahead of list indices, so position 1 opens list element
				// 0.
				intentcheck.putExtra("exname", list.get(position - 1).exname);
				intentcheck.putExtra("code", list.get(position - 1).ordernumber);
				startActivity(intentcheck);
				getActivity().overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
			}
		});
	}

	private String getTime() {
		// Label for the list's last-refresh time: two-digit month-day and 24-hour hour:minute,
		// taken at call time.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date());
	}

	@Override
	public void onDestroyViewLazy() {
		super.onDestroyViewLazy();
	}

	@Override
	public void onRefresh() {
		// Emptying the list keeps page 1 under 11 rows, so the response builds a new adapter instead of
		// appending to the old rows.
		list.clear();
		if (myexpressAdapter != null) {
			myexpressAdapter.notifyDataSetChanged();
		}
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
		String uid=sharedPreferences.getString("uid", "");
		myCourier(uid, "6", 1);
		// p is reset after the request is issued; the request already carries page 1, so this
		// order matters only to onError, which then sees 1 and leaves it alone.
		p = 1;
	}
	
	/**
	 * Public entry that runs the same reset-and-reload as a pull-down.
	 */
	public void refresh(){
		onRefresh();
	}
	
	@Override
	public void onLoadMore() {
		// The page is raised before the request so the call asks for the next page, e.g. page 2
		// after the first page has loaded.
		p++;
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
		String uid=sharedPreferences.getString("uid", "");
		myCourier(uid, "6", p);
	}

	/**
	 * Ends both the refresh and the load-more indicators and stamps the current time, whichever of
	 * the two started the request.
	 */
	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(getTime());
	}
	
	/**
	 * Posts a request for one page; type is sent as given and the page as a decimal string. Its
	 * parameter p shadows the field, so the callbacks name the field in full.
	 */
	public void myCourier(String uid, String type, int p) {
		// The dialog is built and shown only for the first request; later calls reuse the field
		// without showing it again, so refreshes and later pages show only the list's own
		// indicators.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity());
			loadingDialog.onCreateView();
			loadingDialog.setUiBeforShow();
			loadingDialog.setCanceledOnTouchOutside(true);
			loadingDialog.setCancelable(true);
			loadingDialog.show();
		}
		// The token is BaseUtils.getMD5 of this millisecond timestamp followed by
		// Constant.MD5STRING, so each request computes a matching timestamp and token pair.
		String timestamp = String.valueOf(System.currentTimeMillis());
		String url = Constant.URL + "Api/User/myCourier";
		OkHttpUtils.post().url(url).addParams("timestamp", timestamp).addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING)).addParams("client_id", BaseUtils.getMyUUID(getActivity()))
		.addParams("uid", uid).addParams("type", type).addParams("p", p + "").build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				// A failed load-more gives its page back so the next load-more asks for it again.
				if (MyappointtransFragment.this.p > 1) {
					// The qualified name is required: a bare p here would be myCourier's
					// parameter, which this callback cannot change.
					MyappointtransFragment.this.p--;
				}
				onLoad();
				loadingDialog.dismiss();
			}

			@Override
			public void onResponse(String response) {
				// The response can arrive after the fragment has left its activity; parsing stops
				// then, before it touches the view.
				if (getActivity() == null) {
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Reading result with getString and parsing it again accepts it either as a
					// nested object or as a JSON-encoded string; the same holds for data below.
					String result = jsonObject.getString("result");
					JSONObject jsonObject2 = new JSONObject(result);
					// total_page and this_page are kept as strings and compared as text below.
					String total_page=jsonObject2.getString("total_page");
					String this_page=jsonObject2.getString("this_page");
					String data = jsonObject2.getString("data");
					JSONArray jsonArray = new JSONArray(data);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject3=(JSONObject)jsonArray.get(i);
						MyexpressBean myexpressBean = new MyexpressBean();
						myexpressBean.ordernumber = jsonObject3.getString("ordernumber");
						myexpressBean.remarks = jsonObject3.getString("remarks");
						myexpressBean.subscribe = jsonObject3.getString("subscribe");
						myexpressBean.express_name = jsonObject3.getString("express_name");
						myexpressBean.express_smartico = jsonObject3.getString("express_smartico");
						myexpressBean.status = jsonObject3.getString("status");
						myexpressBean.exname = jsonObject3.getString("exname");
						String content = jsonObject3.getString("content");
						JSONArray jsonArray2 = new JSONArray(content);
						// Only the first content entry is read; if content is empty, context and
						// time keep their empty-string defaults.
						for (int j = 0; j < jsonArray2.length(); j++) {
							if (j == 0) {
								JSONObject jsonObject4 = (JSONObject) jsonArray2.get(j);
								// context is trimmed of surrounding whitespace; time is stored as
								// received.
								myexpressBean.context = jsonObject4.getString("context").toString().trim();
								myexpressBean.time = jsonObject4.getString("time");
							}
						}
						list.add(myexpressBean);
					}
					// Ten or fewer rows in total get a fresh adapter; beyond that the existing
					// adapter is told about the appended rows. Example: a 10-row first page gives
					// size 10 and a new adapter, and a second 10-row page gives 20 and a notify.
					if (list.size() < 11) {
						myexpressAdapter = new MyexpressAdapter(getActivity(), list);
						xListView.setAdapter(myexpressAdapter);
					} else {
						myexpressAdapter.notifyDataSetChanged();
					}
					onLoad();
					// When this_page equals total_page, e.g. "3" of "3", pull-to-load is turned
					// off; otherwise it is turned back on.
					if(total_page.equals(this_page)){
						xListView.setPullLoadEnable(false);
					}else{
						xListView.setPullLoadEnable(true);
					}
					loadingDialog.dismiss();
				} catch (JSONException e) {
					// Any parse failure, such as a missing key, keeps the rows already added,
					// rebinds them to a new adapter and turns load-more off; p is not wound back
					// here.
					e.printStackTrace();
					myexpressAdapter = new MyexpressAdapter(getActivity(), list);
					xListView.setAdapter(myexpressAdapter);
					xListView.setPullLoadEnable(false);
					onLoad();
					loadingDialog.dismiss();
				}
			}
		});
	}
}
