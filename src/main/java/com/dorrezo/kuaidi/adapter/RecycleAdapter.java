/*
 * Binds a list of MyexpressBean shipments to recycleitem rows, each with an optional check box, a
 * circle-cropped courier icon, a title and the latest tracking text and time. Selection state
 * lives in static fields shared by every instance: isSelected maps a row position to its checked
 * state, and listSelect holds ListselectBean entries (exname, ordernumber) for the checked rows.
 * The constructor resets isSelected and fills it through initDate, and each check-box click then
 * updates both structures. remarkAndSubscribe posts a signed request to the server and, on
 * success, updates the row's subscribe field and its ll1/ll2 views. Html2Text strips markup from
 * the tracking text before it is shown.
 */
package com.dorrezo.kuaidi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.ListselectBean;
import com.dorrezo.kuaidi.bean.MyexpressBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.MyexpressnoteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RecycleAdapter  extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private ArrayList<MyexpressBean> list = new ArrayList<>();
	/**
	 * Being static, this flag applies to every instance; getView reads it on each bind to show or
	 * hide all check boxes.
	 */
	public static boolean iscbVisiable = false;
	public static ArrayList<ListselectBean> listSelect=new ArrayList<>();
	/**
	 * getView unboxes the value for each position, so every position below getCount needs an
	 * entry; initDate or chooseAlldate supplies these.
	 */
	private static HashMap<Integer, Boolean> isSelected;//用来记录复选框的点击状态
	private LoadingDialog loadingDialog;
	private RequestManager glideRequest;
	private MyexpressnoteDialog noteDialog;
	public RecycleAdapter(Context context,ArrayList<MyexpressBean> list,ArrayList<ListselectBean> listSelect){
		this.context=context;
		this.list=list;
		mInflater =LayoutInflater.from(context); 
		this.listSelect=listSelect;
		glideRequest = Glide.with(context);
		// A fresh map is created on each construction; because the field is static, any earlier
		// instance's selection is dropped.
		isSelected = new HashMap<Integer, Boolean>();
		initDate();
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		RecycleAdapter.isSelected = isSelected;
	}

	/**
	 *  初始化isSelected的数据
	 */
	public  void initDate() {
		// For each position, when listSelect has entries, each entry is compared with equals
		// against the position's string form. A match puts true and stops the scan; each non-match
		// puts false, so without a match the row ends up false. Example: 3 rows and an empty
		// listSelect give {0:false, 1:false, 2:false}.
		for (int i = 0; i < list.size(); i++) {
			if (listSelect.size() != 0) {
				for (int j = 0; j < listSelect.size(); j++){
					if(listSelect.get(j).equals(""+i)){
						getIsSelected().put(i, true);
						break;
					}
					getIsSelected().put(i, false);
				}
			} else {
				getIsSelected().put(i, false);
			}
		}
	}

	/**
	 * Points the shared listSelect at the caller's list, then marks every row checked and appends
	 * one entry per row (exname, ordernumber) to that same list object.
	 */
	public void chooseAlldate(ArrayList<ListselectBean> listSelect) {
		this.listSelect = new ArrayList<>();
		this.listSelect=listSelect;
		for (int i = 0; i < list.size(); i++) {
			// 为勾选框默认为勾选中
			getIsSelected().put(i, true);
			ListselectBean listselectBean= new ListselectBean();
			listselectBean.exname=list.get(i).exname;
			listselectBean.ordernumber=list.get(i).ordernumber;
			RecycleAdapter.listSelect.add(listselectBean);
		}
	}

	/**
	 * Only repoints the shared listSelect at the caller's list; isSelected keeps its current
	 * values.
	 */
	public void initListselect(ArrayList<ListselectBean> listSelect) {
		this.listSelect = new ArrayList<>();
		this.listSelect=listSelect;
	}

	@Override
	public int getCount() {
		return  list.size();
	}

	@Override
	public Object getItem(int position) {
		return  list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position1, View convertView, ViewGroup parent) {
		 ViewHolder holder = null;
		if( convertView == null){
			convertView = mInflater.inflate( R.layout.recycleitem,null);
			holder = new ViewHolder();
			holder.rlRecyclefirst  = (RelativeLayout) convertView.findViewById(R.id.rlRecyclefirst);
			holder.cbRecycle  = (CheckBox) convertView.findViewById(R.id.cbRecycle);
			holder.ivMyexpressicon  = (ImageView) convertView.findViewById(R.id.ivMyexpressicon);
			holder.ivMyexpressitem  = (ImageView) convertView.findViewById(R.id.ivMyexpressitem);
			holder.tvMyexpress1  = (TextView) convertView.findViewById(R.id.tvMyexpress1);
			holder.tvMyexpress2  = (TextView) convertView.findViewById(R.id.tvMyexpress2);
			holder.tvMyexpress3  = (TextView) convertView.findViewById(R.id.tvMyexpress3);
			holder.ll1  = (LinearLayout) convertView.findViewById(R.id.ll1);
			holder.ll2  = (LinearLayout) convertView.findViewById(R.id.ll2);
			holder.ll3  = (LinearLayout) convertView.findViewById(R.id.ll3);
			// The check-box background is chosen only when a row is first inflated, so a recycled
			// row keeps the drawable it was inflated with.
			SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
			if(mySharedPreferences.getString("isday", "0").equals("0")){
				holder.cbRecycle.setBackgroundResource(R.drawable.recycleselector_day);
			}else{
				holder.cbRecycle.setBackgroundResource(R.drawable.recycleselector);
			}
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Visibility is set on every bind because a recycled row may still carry the other state.
		if(iscbVisiable){
			holder.cbRecycle.setVisibility(View.VISIBLE);
		}
		else{
			holder.cbRecycle.setVisibility(View.GONE);
		}
		// po and position are final copies of position1 so the listeners created on this bind
		// capture this row's index.
		final int po=position1;
		// Keeps isSelected and listSelect in step. Unchecking removes the entry with the same
		// ordernumber; checking appends one with exname and ordernumber.
		holder.cbRecycle.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				//当前状态为选中
				if (isSelected.get(po)) {
					// The map is changed in place; setIsSelected stores the same reference back.
					isSelected.put(po, false);
					setIsSelected(isSelected);
					// Removes only the first entry whose ordernumber matches this row's; entries
					// need a non-null ordernumber.
					for (int i = 0; i < listSelect.size(); i++) {
						if (listSelect.get(i).ordernumber.equals(list.get(po).ordernumber)) {
							listSelect.remove(i);
							break;
						}
					}
				} else {
					isSelected.put(po, true);
					setIsSelected(isSelected);
					ListselectBean listselectBean= new ListselectBean();
					listselectBean.exname=list.get(po).exname;
					listselectBean.ordernumber=list.get(po).ordernumber;
					listSelect.add(listselectBean);
				}
			}
		});
		final int position=position1;
		// setChecked does not trigger an OnClickListener, so restoring the box state here leaves
		// isSelected and listSelect untouched.
		holder.cbRecycle.setChecked(getIsSelected().get(position1));
		if(list.get(position).subscribe.toString().equals("0")){
			holder.ll1.setVisibility(View.GONE);
			holder.ll2.setVisibility(View.GONE);
			holder.ll3.setVisibility(View.GONE);
		}else{
			holder.ll1.setVisibility(View.GONE);
			holder.ll2.setVisibility(View.GONE);
			holder.ll3.setVisibility(View.GONE);
		}
		if(list.get(position).status.toString().equals("6")){
			holder.ll1.setVisibility(View.GONE);
			holder.ll2.setVisibility(View.GONE);
			holder.ll3.setVisibility(View.GONE);
		}
		// remarks must be non-null. An empty remark falls back to the express name, two spaces,
		// then the order number.
		if(list.get(position).remarks.equals("")){
			holder.tvMyexpress1.setText(list.get(position).express_name+"  "+list.get(position).ordernumber);
		}else{
			holder.tvMyexpress1.setText(list.get(position).remarks);
		}
		// The server may send the literal text "null". When context or time is "null", both
		// TextViews are cleared.
		if(!list.get(position).context.equals("null")&&!list.get(position).context.equals(null)&&!list.get(position).time.equals(null)&&!list.get(position).time.equals("null")){
			// The tracking text is trimmed and stripped of markup by Html2Text before it is
			// displayed.
			holder.tvMyexpress2.setText(Html2Text(list.get(position).context.toString().trim()));
			holder.tvMyexpress3.setText(list.get(position).time);
		}else{
			holder.tvMyexpress2.setText("");
			holder.tvMyexpress3.setText("");
		}
		glideRequest.load(list.get(position).express_smartico).transform(new GlideCircleTransform(context)).into(holder.ivMyexpressicon);
		// A final reference to this bind's holder, so the listeners can pass its views on.
		final ViewHolder holder1=holder;
		holder.ll1.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				// Status is read at click time, and only "3", "4" or "8" may subscribe; any other
				// status only shows a toast. This button sends value "1".
				if(list.get(position).status.equals("4")||list.get(position).status.equals("3")||list.get(position).status.equals("8")){
					remarkAndSubscribe("subscribe", "1", list.get(position).ordernumber, list.get(position).exname,holder1.ll1,holder1.ll2, list,po);
				}else{
					Toast.makeText(context, "亲,只有未签收的快递才能订阅", Toast.LENGTH_SHORT).show();
				}
			}
			
		});
		holder.ll2.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				// Same status rule as above, but this button sends value "0".
				if(list.get(position).status.equals("4")||list.get(position).status.equals("3")||list.get(position).status.equals("8")){
					remarkAndSubscribe("subscribe", "0", list.get(position).ordernumber, list.get(position).exname,holder1.ll1,holder1.ll2, list,po);
				}else{
					Toast.makeText(context, "亲,只有未签收的快递才能订阅", Toast.LENGTH_SHORT).show();
				}
			}
			
		});
		// The note icon is hidden on every bind, so its listener can fire only after the view is
		// made visible.
		holder.ivMyexpressitem.setVisibility(View.GONE);
		holder.ivMyexpressitem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each click builds a new dialog, kept in noteDialog, with this row's order
				// number, exname, title view, the list and the index.
				noteDialog = new MyexpressnoteDialog(context, list.get(position).ordernumber, list.get(position).exname, holder1.tvMyexpress1, list, po);
				noteDialog.onCreateView();
				noteDialog.setUiBeforShow();
				noteDialog.show();
			}
		});
		return convertView;
	}
	/**
	 * type names the field to change (this adapter passes "subscribe") and value is its new value;
	 * nu goes out as "code". The loading dialog is kept in a field so either callback can dismiss
	 * it.
	 */
	public void remarkAndSubscribe(String type,String value,String nu,String exname,final LinearLayout ll1,final LinearLayout ll2,final ArrayList<MyexpressBean> list,final int po){
		loadingDialog = new LoadingDialog(context);
		loadingDialog.onCreateView();
		loadingDialog.setUiBeforShow();
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		SharedPreferences mySharedPreferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
		// The token is the MD5 of this timestamp joined to Constant.MD5STRING, so the same
		// timestamp string must go into both parameters.
		String timestamp = String.valueOf(System.currentTimeMillis());
		String url= Constant.URL+"Api/Courier/remarkAndSubscribe";
		OkHttpUtils
		.post()
		.url(url)
		.addParams("timestamp",timestamp)
		.addParams("token",BaseUtils.getMD5(timestamp+Constant.MD5STRING))
		.addParams("client_id",BaseUtils.getMyUUID(context))
		.addParams("uid",mySharedPreferences.getString("uid", ""))
		.addParams("type",type)
		.addParams("value",value)
		.addParams("code",nu)
		.addParams("exname",exname)
		.build()
		.execute(new StringCallback()
		{
			@Override
			public void onError(Call call, Exception e)
			{
				// A transport failure only shows a toast and closes the dialog; the views and the
				// list stay unchanged.
				Toast.makeText(context, "请稍候重试", Toast.LENGTH_SHORT).show();
				loadingDialog.dismiss();
				return;
			}

			@Override
			public void onResponse(String response)
			{
				try {
					JSONObject json = new JSONObject(response);
					// State changes only when success is "1". For value "1" ll2 is shown, ll1 is
					// hidden and subscribe becomes "1"; any other value does the reverse. A
					// missing key throws JSONException, which only closes the dialog.
					if(json.getString("success").equals("1")){
						if(value.toString().equals("1")){
							ll2.setVisibility(View.VISIBLE);
							ll1.setVisibility(View.GONE);
							list.get(po).subscribe="1";
						}else{
							ll2.setVisibility(View.GONE);
							ll1.setVisibility(View.VISIBLE);
							list.get(po).subscribe="0";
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
	 * Removes markup in four passes, and the order matters: script blocks and style blocks go
	 * first with their content, then complete tags, then any unterminated "<..." that remains.
	 * Example: "<b>Sent</b> <i" becomes "Sent <i" after the tag pass and "Sent " after the last
	 * pass. A null input makes matcher throw; the exception is caught and "" is returned.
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
			// 定义script的正则表达式
			String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>";
			String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // 定义style的正则表达式
			String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
			// Matches a "<" that has no closing ">" after the previous pass, and removes it with
			// everything up to the end of the string.
			String regEx_html1 = "<[^>]+";
			// CASE_INSENSITIVE lets upper- or mixed-case tags match as well. The lazy [\s\S]*?
			// ends each block at its own closing tag instead of the last one in the text.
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
	 * Caches a row's child views; it is stored as the row's tag and fetched back when convertView
	 * is recycled.
	 */
	public class ViewHolder {
		public RelativeLayout rlRecyclefirst;
		public CheckBox cbRecycle;
		public ImageView ivMyexpressicon;
		public ImageView ivMyexpressitem;
		public TextView tvMyexpress1;
		public TextView tvMyexpress2;
		public TextView tvMyexpress3;
		public LinearLayout ll1;
		public LinearLayout ll2;
		public LinearLayout ll3;
	}

}
