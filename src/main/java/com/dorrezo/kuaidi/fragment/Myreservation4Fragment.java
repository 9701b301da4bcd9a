/*
 * Shows the signed-in user's delivered appointment orders as a paged pull-to-refresh list, and
 * each row opens the express details screen. Every load goes through myCourier. It posts the uid
 * from the "login" preferences, type "delivery" and a page number, then appends the parsed rows to
 * list1 from its callback. The list is cleared only when a page-1 response arrives, so a failed
 * refresh keeps the rows already shown. Load-more advances p unless the previous request failed.
 * The response's this_page and total_page decide whether load-more stays enabled.
 */
package com.dorrezo.kuaidi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shizhefei.fragment.LazyFragment;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.MyreservationAdapter;
import com.dorrezo.kuaidi.bean.MyexpressBean;
import com.dorrezo.kuaidi.bean.MyreservationBean;
import com.dorrezo.kuaidi.mainpage.ExpressdetailsActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.pullrefresh.XListView;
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

/**
 * 分页数据
 */
public class Myreservation4Fragment extends LazyFragment implements XListView.IXListViewListener {
	private LoadingDialog loadingDialog;
	private MyreservationAdapter myexpressAdapter;
	private XListView xListView;
	private ArrayList<MyexpressBean> list = new ArrayList<MyexpressBean>();
	/**
	 * Page number of the latest paged request, starting at 1; onLoadMore advances it and the retry
	 * link reuses it.
	 */
	private int p = 1;
	// True after a request failed, so the next load-more asks for page p again.
	private boolean loadFailed;
	private TextView tvNull;
	private LinearLayout llNull;
	private TextView tvNullcheck;
	private ImageView ivNull;
	
	/**
	 * Rows bound to the adapter. Responses append here, and a page-1 response swaps in a new empty
	 * list first.
	 */
	private ArrayList<MyreservationBean> list1 = new ArrayList<MyreservationBean>();
	
	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.myexpressall);
		xListView = (XListView)findViewById(R.id.lvMyexpressall);
		tvNull = (TextView) findViewById(R.id.tvNull);
		llNull = (LinearLayout) findViewById(R.id.llNull);
		tvNullcheck = (TextView) findViewById(R.id.tvNullcheck);
		ivNull=(ImageView)findViewById(R.id.ivNull);
		tvNullcheck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
				// Retry asks again for p, the page that failed, e.g. 2 after a failed first
				// load-more.
				myCourier(mySharedPreferences.getString("uid", ""), "delivery", p);
			}
		});
		initView();
	}
	
	
	private void initView() {
		xListView.setPullRefreshEnable(true);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(false);
		xListView.setXListViewListener(this);
		xListView.setRefreshTime(getTime());
		SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
		// The first load asks for page 1, which matches the starting value of p.
		myCourier(mySharedPreferences.getString("uid", ""), "delivery", 1);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				 // Positions run one ahead of list1, so position 1 opens list1.get(0).
				 Intent intentcheck = new Intent();
				 intentcheck.setClass(getActivity(),ExpressdetailsActivity.class);
				 intentcheck.putExtra("exname", list1.get(position-1).exname);
				 intentcheck.putExtra("code", list1.get(position-1).ordernumber);
				 startActivity(intentcheck);
				 getActivity().overridePendingTransition(R.anim.left_in,R.anim.mainmenu_old_out);
				
			}
		});
	}
	
	private String getTime() {
		return new SimpleDateFormat("MM-dd HH:mm",Locale.CHINA).format(new Date());
	}


	@Override
	public void onDestroyViewLazy() {
		super.onDestroyViewLazy();
	}


	@Override
	public void onRefresh() {
		// The list is replaced when page 1 arrives because parsed rows are appended, and page 1
		// then leaves fewer than 11 rows, so a new adapter is bound.
	   //下拉刷新
      SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
	  myCourier(mySharedPreferences.getString("uid", ""), "delivery", 1);
	  // p is reset after the request starts, but the call already received 1, so the order changes
	  // nothing fetched.
	  p=1;
	}

	@Override
	public void onLoadMore() {
	   //上拉加载更多
	   if (!loadFailed) {
		   p=p+1;
	   }
		SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
		myCourier(mySharedPreferences.getString("uid", ""), "delivery", p);
	}
	
	public void refresh() {
		// Public entry for other classes to reload from page 1 exactly as a pull-down does.
		onRefresh();
	}
	
	// 停止加载
	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(getTime());
	}
	
	    /**
	     * p is final so the response callback can read it. It shadows the field, so the page
	     * counter never changes here. A new loading dialog is made per call and closes itself
	     * after its 1200 delay unless a branch dismisses it first.
	     */
	    public void myCourier(String uid,String type,final int p) {
			loadingDialog = new LoadingDialog(getActivity());
			loadingDialog.onCreateView();
			loadingDialog.setUiBeforShow();
			loadingDialog.autoDismiss(true);
			loadingDialog.autoDismissDelay(1200);
			loadingDialog.setCanceledOnTouchOutside(true);
			loadingDialog.setCancelable(true);
			loadingDialog.show();
			String timestamp = String.valueOf(System.currentTimeMillis());
			String url =	Constant.URL+"Api/Appoint/orderlist";
			OkHttpUtils
			.post()
			.url(url)
			.addParams("timestamp",timestamp)
			.addParams("token",BaseUtils.getMD5(timestamp+Constant.MD5STRING))
            .addParams("client_id",BaseUtils.getMyUUID(getActivity()))
			.addParams("uid",uid)
			.addParams("type",type)
			.addParams("p",""+p).build()
			.execute(new StringCallback() {
				
				@Override
				public void onError(Call call, Exception e) {
				// Set before the detach check so that the next load-more repeats page p even when
				// the view is gone.
				loadFailed = true;
				if (getActivity() == null) {
					return;
				}
				onLoad();
				llNull.setVisibility(View.VISIBLE);
				tvNullcheck.setVisibility(View.VISIBLE);
				tvNull.setText("网络连接异常，请检查网络设置");
				//判断是否是夜间模式
				if(getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("isday", "0").equals("0")){
					//白天
					Glide.with(getActivity()).load(R.drawable.netfailed_day).centerCrop().into(ivNull);
				}else{
					//夜间
					Glide.with(getActivity()).load(R.drawable.netfailed).centerCrop().into(ivNull);
				}
				}
				
				@Override
				public void onResponse(String response) {
					loadFailed = false;
					if (getActivity() == null) {
						return;
					}
					// Clearing here rather than when the refresh starts keeps the old rows until
					// the server has answered.
					if (p == 1) {
						list1 = new ArrayList<MyreservationBean>();
					}
					try {
						JSONObject jsonObject = new JSONObject(response);
						String result = jsonObject.getString("result");
						// result is read as a string and parsed again, which accepts it either as
						// a nested object or as a JSON-encoded string.
						JSONObject jsonObject1 = new JSONObject(result);
						String total_page = jsonObject1.getString("total_page");
						String this_page = jsonObject1.getString("this_page");
						String data = jsonObject1.getString("data");
						JSONArray jsonArray = new JSONArray(data);
						// Each array item becomes one appended row. A missing key throws
						// JSONException into the catch, and any rows parsed before it stay in
						// list1.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                            MyreservationBean  myexpressBean=new   MyreservationBean();
                            myexpressBean.ordernumber=jsonObject2.getString("ordernumber");
                            myexpressBean.remarks=jsonObject2.getString("remarks");
                            myexpressBean.subscribe=jsonObject2.getString("subscribe");
                            myexpressBean.status=jsonObject2.getString("status");
                            myexpressBean.exname=jsonObject2.getString("exname");
                            myexpressBean.from_name=jsonObject2.getString("from_name");
                            myexpressBean.from_city=jsonObject2.getString("from_city");
                            myexpressBean.to_name=jsonObject2.getString("to_name");
                            myexpressBean.to_city=jsonObject2.getString("to_city");
                            myexpressBean.id=jsonObject2.getString("id");
                            myexpressBean.express_name=jsonObject2.getString("express_name");
                            myexpressBean.express_smartico=jsonObject2.getString("express_smartico");
						    // A content of "null" or empty leaves context and time blank.
						    // Otherwise only the first tracking entry is used, and an empty array
						    // leaves both fields unset.
						    if (jsonObject2.getString("content").equals("null") || jsonObject2.getString("content").equals("")) {
							     myexpressBean.context="";
							     myexpressBean.time="";
						    } else {
						    	 String content = jsonObject2.getString("content");
						 	     JSONArray jsonArray1 = new JSONArray(content);
						         for (int j = 0; j < jsonArray1.length(); j++) {
						         if(j==0){
						        	 JSONObject jsonObject3 = (JSONObject) jsonArray1.get(j);
									 myexpressBean.context =jsonObject3.getString("context").toString().trim();
									 myexpressBean.time=jsonObject3.getString("time");
								 }
							}
						}
                            list1.add(myexpressBean);
						}
					
						// With 10 rows after page 1, a new adapter is bound over the fresh list.
						// With 20 rows after page 2, the existing adapter is only notified.
						if (list1.size()<11) {
							myexpressAdapter = new MyreservationAdapter(getActivity(),list1, "1",myexpressAdapter,false);
							xListView.setAdapter(myexpressAdapter);
						} else {
							myexpressAdapter.notifyDataSetChanged();
						}
						   if (list1.size() == 0) {
							     llNull.setVisibility(View.VISIBLE);
							     tvNullcheck.setVisibility(View.GONE);
							     tvNull.setText("没有已送达的件哦~");
								Glide.with(getActivity()).load(R.drawable.nodatayuyue).centerCrop().into(ivNull);
							     
						      }else{
						    	  llNull.setVisibility(View.GONE);
						     }
						onLoad();
						// The page counters are compared as strings, so "3" and "3" turn load-more
						// off.
						if (total_page.equals(this_page)) {
							xListView.setPullLoadEnable(false);
						} else {
							xListView.setPullLoadEnable(true);
						}
						// A total of "0" also turns load-more off, even when this_page, e.g. "1",
						// differs and the check above enabled it.
						if (total_page.equals("0")) {
							xListView.setPullLoadEnable(false);
						} 
						 loadingDialog.dismiss();
					} catch (JSONException e) {
						e.printStackTrace();
						// A malformed response turns load-more off and shows the no-delivered
						// panel whatever list1 holds. loadFailed is still false from the top of
						// onResponse, so a later load-more moves on to the next page.
						myexpressAdapter = new MyreservationAdapter(getActivity(),list1,"1", myexpressAdapter,false);
						xListView.setAdapter(myexpressAdapter);
					    xListView.setPullLoadEnable(false);
						onLoad();
						 loadingDialog.dismiss();
						  llNull.setVisibility(View.VISIBLE);
						     tvNullcheck.setVisibility(View.GONE);
						     tvNull.setText("没有已送达的件哦~");
								Glide.with(getActivity()).load(R.drawable.nodatayuyue).centerCrop().into(ivNull);
					}
				}
			});

    }
}
