/*
 * Shows the user's subscribed parcels as a paged, pull-to-refresh list fetched from the
 * Api/User/myCourier endpoint with type "subscribe". onCreateViewLazy binds the views, then
 * initView configures the XListView and requests page 1. Refresh, load-more and the retry link all
 * call myCourier, whose callback turns the JSON into MyexpressBean rows and shows either the list
 * or an empty/error panel. The field p and the loadFailed flag decide which page load-more
 * requests next. Tapping a row opens ExpressdetailsActivity for that parcel.
 */
package com.dorrezo.kuaidi.fragment;

import android.app.Activity;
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
import com.dorrezo.kuaidi.adapter.MyexpressAdapter;
import com.dorrezo.kuaidi.bean.MyexpressBean;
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
 * 我的包裹-订阅界面
 */
public class MyexpresssubscribeFragment extends LazyFragment implements XListView.IXListViewListener {
	private XListView xListView;
	/**
	 * Holds every page loaded so far; on page 1 it is replaced with a new list rather than
	 * cleared.
	 */
	private ArrayList<MyexpressBean> list=new ArrayList<MyexpressBean>();
	private MyexpressAdapter myexpressAdapter;
	private int p=1;//初始化页码为1
	/**
	 * When true, onLoadMore requests the same p again instead of p+1; onError sets it and
	 * onResponse clears it.
	 */
	private boolean loadFailed;//上次加载失败时，下次加载同一页
	private TextView tvNull;
	private LinearLayout llNull;
	private TextView tvNullcheck;
	private ImageView ivNull;
	/**
	 * A new instance is made for each request.
	 */
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.myexpressall);
		xListView= (XListView) findViewById(R.id.lvMyexpressall);
		//提示框，当无数据或者网络异常时
		tvNull= (TextView) findViewById(R.id.tvNull);
		llNull= (LinearLayout) findViewById(R.id.llNull);
		tvNullcheck= (TextView) findViewById(R.id.tvNullcheck);
		ivNull= (ImageView) findViewById(R.id.ivNull);
		//回调刷新数据
		tvNullcheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences mySharedPreferences= getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
				// Retries with the current page value, so after a failed page 2 it asks for page 2
				// again.
				myCourier(mySharedPreferences.getString("uid", ""), "subscribe", p);
			}
		});
		initView();
	}
	private void initView() {
		// 设置是否允许下拉刷新，true为允许，false为不允许
		xListView.setPullRefreshEnable(true);
		// 设置是否允许上拉刷新，true为允许，false为不允许,这里改为true表示上拉刷新load_more
		xListView.setPullLoadEnable(true);
		// 设置监听器，用于实现刷新和加载
		xListView.setXListViewListener(this);
		// 设置最后一次刷新的时间
		xListView.setRefreshTime(getTime());
		SharedPreferences mySharedPreferences= getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
		// The first request is always page 1, which matches the starting value of p.
		myCourier(mySharedPreferences.getString("uid", ""), "subscribe", 1);
		/**
		 * 设置点击监听器
		 */
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			//点击item 传递值到详情界面去查询，item的位置应该是当前位置减去一，因为刷新条的占位
				//从快递界面跳转到详情界面
				Intent intentcheck= new Intent();
				intentcheck.setClass(getActivity(), ExpressdetailsActivity.class);
				// Index is position minus one because the pull header takes position 0.
				intentcheck.putExtra("exname", list.get(position-1).exname);
				intentcheck.putExtra("code", list.get(position-1).ordernumber);
				startActivity(intentcheck);
				getActivity().overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
			}
		});
	}
	/**
	 * 返回时间格式
	 *
	 * @return
	 */
	private String getTime() {
		// Produces the month-day, 24-hour time label shown as the last refresh time.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date());
	}

	@Override
	public void onDestroyViewLazy() {
		super.onDestroyViewLazy();
	}

	@Override
	public void onRefresh() {
		SharedPreferences mySharedPreferences= getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
		myCourier(mySharedPreferences.getString("uid", ""), "subscribe", 1);
	   	// The request above already passed 1, so this reset only affects the next load-more, which
	   	// will ask for page 2.
	   	p=1;//页码值恢复1
	}
	@Override
	public void onLoadMore() {
		// Keeps p unchanged after a failure so the next attempt asks for the same page.
		if(!loadFailed){
			p=p+1;
		}
		SharedPreferences mySharedPreferences= getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
		myCourier(mySharedPreferences.getString("uid", ""), "subscribe", p);
	}
	/**
	 * 停止刷新和加载
	 */
	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		// Stops both the header and the footer animation, since only one of them started this
		// request.
		xListView.setRefreshTime(getTime());//显示最后刷新时间
	}
	/**
	 * 快递
	 */
	public void myCourier(String uid,String type,final int p) {
		loadingDialog=new LoadingDialog(getActivity());
		loadingDialog.onCreateView();
		loadingDialog.setUiBeforShow();
		loadingDialog.autoDismiss(true);//是否延时消失
		loadingDialog.autoDismissDelay(1200);//消失时长
		loadingDialog.setCanceledOnTouchOutside(true);//设置点击周围空白是否消失
		loadingDialog.setCancelable(true); //设置按返回键是否消失
		loadingDialog.show();
		// The timestamp is sent as a parameter and also hashed with Constant.MD5STRING into the
		// token, so both come from one value.
		String timestamp = String.valueOf(System.currentTimeMillis());
		String url = Constant.URL+"Api/User/myCourier";
		OkHttpUtils
		.post()
		.url(url)
		.addParams("timestamp", timestamp)
		.addParams("token", BaseUtils.getMD5(timestamp+Constant.MD5STRING))
		.addParams("client_id", BaseUtils.getMyUUID(getActivity())	)
		.addParams("uid", uid)
		.addParams("type", type)
		.addParams("p", p+"")
		.build()
		.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				// Unlike the paging logic, the view updates below are skipped entirely once the
				// fragment has no activity.
				loadFailed = true;
				if (getActivity() == null) {
					return;
				}
                onLoad();
				llNull.setVisibility(View.VISIBLE);
				tvNullcheck.setVisibility(View.VISIBLE);
				tvNull.setText("网络连接异常，请检查网络设置");
				// An "isday" value of "0", or no stored value, shows netfailed_day; any other
				// value shows netfailed.
				String isday= getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE).getString("isday", "0");
				if(isday.equals("0")){
					Glide.with(getActivity()).load(R.drawable.netfailed_day).centerCrop().into(ivNull);
				}else{
					Glide.with(getActivity()).load(R.drawable.netfailed).centerCrop().into(ivNull);
				}
				
			}

			@Override
			public void onResponse(String response) {
				loadFailed = false;
				if (getActivity() == null) {
					return;
				}
				try {
			    JSONObject jsonObject=new JSONObject(response);
				// The nested "result" text is parsed again to get total_page, this_page and the
				// data array.
				String result=jsonObject.getString("result");
				JSONObject jsonObject1=new JSONObject(result);
				String total_page=jsonObject1.getString("total_page");
				String this_page=jsonObject1.getString("this_page");
				String data=jsonObject1.getString("data");
				JSONArray jsonArray=new JSONArray(data);
				// The list is replaced only after the paging fields and data array have parsed, so
				// an early parse failure keeps the rows already shown.
				if(p==1){//第一页时重置列表
					list=new ArrayList<MyexpressBean>();
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2=(JSONObject) jsonArray.get(i);
					MyexpressBean myexpressBean=new MyexpressBean();
					myexpressBean.ordernumber=jsonObject2.getString("ordernumber");
					myexpressBean.remarks=jsonObject2.getString("remarks");
					myexpressBean.subscribe=jsonObject2.getString("subscribe");
					myexpressBean.express_name=jsonObject2.getString("express_name");
					myexpressBean.express_smartico=jsonObject2.getString("express_smartico");
					myexpressBean.status=jsonObject2.getString("status");
					myexpressBean.exname=jsonObject2.getString("exname");
					myexpressBean.ico=jsonObject2.getString("ico");
					String content=jsonObject2.getString("content");
					JSONArray jsonArray1=new JSONArray(content);
					// Only the first tracking entry is kept; with an empty content array the
					// bean's context and time stay unset.
					for (int j = 0; j < jsonArray1.length(); j++) {
						//只取物流数组的第一条
						if(j==0){
							JSONObject jsonObject3=(JSONObject) jsonArray1.get(j);
							myexpressBean.context=jsonObject3.getString("context").toString().trim();
							myexpressBean.time=jsonObject3.getString("time");
						}
					}
				     list.add(myexpressBean);
				}
				// Fewer than 11 rows means a first page, so a new adapter is bound to the current
				// list; larger lists only notify the adapter already bound.
				if(list.size()<11){//默认第一页有10条数据
					myexpressAdapter=new MyexpressAdapter(getActivity(), list);
					xListView.setAdapter(myexpressAdapter);
				}else{
					myexpressAdapter.notifyDataSetChanged();
				}
				// With no rows, the panel shows the no-subscription message and hides the retry
				// link.
				if(list.size()==0){//数据获取为空时
					llNull.setVisibility(View.VISIBLE);
					tvNullcheck.setVisibility(View.GONE);
					tvNull.setText("您还没有订阅哦~");
					Glide.with(getActivity()).load(R.drawable.nodataexpress).centerCrop().into(ivNull);
				}else{
					llNull.setVisibility(View.GONE);
				}
                onLoad();
				// Page numbers are compared as text: "2" and "2" is the last page, so load-more is
				// turned off.
				if (total_page.equals(this_page)) {//最后一页
					xListView.setPullLoadEnable(false);
				}else {
					xListView.setPullLoadEnable(true);
				}
				// A zero total turns load-more off even when this_page is not "0".
				if (total_page.equals("0")) {//防止页码为0 
					xListView.setPullLoadEnable(false);
				}
				// Dismissed only on success; after an error the dialog closes through its 1200 ms
				// auto-dismiss.
				loadingDialog.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					// A missing key or malformed JSON ends here: the adapter is rebound, load-more
					// is turned off and the no-subscription panel is shown.
					myexpressAdapter=new MyexpressAdapter(getActivity(),list);
					xListView.setAdapter(myexpressAdapter);
					xListView.setPullLoadEnable(false);
                    onLoad();
					loadingDialog.dismiss();
					 llNull.setVisibility(View.VISIBLE);
						tvNullcheck.setVisibility(View.GONE);
						tvNull.setText("您还没有订阅哦~");
						Glide.with(getActivity()).load(R.drawable.nodataexpress).centerCrop().into(ivNull);
				}
				
			}
		});
	}
}
