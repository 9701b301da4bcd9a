/*
 * Runs the find screen. A background image opens the parcel mileage screen, two entries open the
 * category list, and three counts for the logged-in user are loaded from the server. onCreate
 * binds the annotated view fields, and doMainJob uses them, so binding must happen before it runs.
 * doMainJob reads the uid from the login preferences and, when it is non-empty, calls
 * getParcelmileage. That method posts a signed request and writes the returned figures into the
 * three bottom text views, while a loading dialog covers the wait. Login is checked again on each
 * background tap, not stored in a field.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FindActivity extends BaseActivity {
	@Bind(R.id.ivFindbackground)
	ImageView ivFindbackground;
	@Bind(R.id.ivFindback)
	ImageView ivFindback;
	@Bind(R.id.rlFindtitle)
	RelativeLayout rlFindtitle;
	@Bind(R.id.tvFind1)
	TextView tvFind1;
	@Bind(R.id.tvFind2)
	TextView tvFind2;
	@Bind(R.id.tvFindbotm1)
	TextView tvFindbotm1;
	@Bind(R.id.tvFindbotm2)
	TextView tvFindbotm2;
	@Bind(R.id.llCenter)
	LinearLayout llCenter;
	@Bind(R.id.tvFindbotm3)
	TextView tvFindbotm3;
	@Bind(R.id.ivFind1)
	ImageView ivFind1;
	@Bind(R.id.ivFind2)
	ImageView ivFind2;

	@Bind(R.id.rlFind1)
	RelativeLayout rlFind1;
	@Bind(R.id.rlFind2)
	RelativeLayout rlFind2;
	/**
	 * A new dialog is created on each getParcelmileage call. Callbacks dismiss whichever dialog
	 * this field holds when they run.
	 */
	private LoadingDialog loadingDialog;

	@Override
	public int setLayoutId() {
		return R.layout.find;
	}

	@Override
	protected void doMainJob() {
		super.doMainJob();
		SharedPreferences mySharedPreferences = this.getSharedPreferences("login", MODE_PRIVATE);
		Glide.with(this).load(R.drawable.find).centerCrop().into(ivFindbackground);
		// An empty uid, the default when none is saved, means no user is logged in, so no request
		// is made and the layout's own texts stay.
		if (!mySharedPreferences.getString("uid", "").equals("")) {
			getParcelmileage(mySharedPreferences.getString("uid", ""));
		}
		//点击回退
		RelativeLayout rlEncyclopedia = (RelativeLayout) this.findViewById(R.id.rlEncyclopedia);
		// This view is looked up directly rather than bound, and tapping it closes the screen like
		// ivFindback does.
		rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Fills the annotated fields from the current content view. Until this runs they are
		 // null.
		 ButterKnife.bind(this);
	 }

	// 展开包裹的的里程
	public void getParcelmileage(String uid) {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.onCreateView();
		loadingDialog.setUiBeforShow();
		loadingDialog.setCanceledOnTouchOutside(true);//dialog之外点击有效
		// The user can cancel the dialog with back or an outside touch. The request keeps running,
		// and its callback still calls dismiss.
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		String timestamp = String.valueOf(System.currentTimeMillis());
		String url = Constant.URL + "Api/Baoguolicheng/getCount";
		// The token is the MD5 of the timestamp joined to a shared constant, so the server can
		// check it against the timestamp sent with it.
		OkHttpUtils.post().url(url).addParams("timestamp", timestamp).addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING)).addParams("client_id", BaseUtils.getMyUUID(this)).addParams("uid", uid).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				// On a network error the texts are left unchanged and only the dialog is closed.
				Log.e("e", e.toString());
				loadingDialog.dismiss();
			}

			@Override
			public void onResponse(String response) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(response);
					// Figures are shown only when success is "1" and result is non-empty.
					// getString returns a nested object as its JSON text, which is then parsed
					// again, so this works whether result is an object or a string.
					if (jsonObject.getString("success").equals("1")) {
						if (!jsonObject.getString("result").equals("")) {
							String result = jsonObject.getString("result");
							JSONObject jsonObject1 = new JSONObject(result);
							tvFindbotm1.setText(jsonObject1.getString("package_count"));
							tvFindbotm2.setText(jsonObject1.getString("licheng"));
							tvFindbotm3.setText(jsonObject1.getString("transcend"));
						}
					}
					// This is reached on every path without an exception, including success other
					// than "1", so the dialog never stays open after a reply.
					loadingDialog.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					loadingDialog.dismiss();
				}
			}
		});
	}

	@OnClick({R.id.ivFindbackground, R.id.ivFindback, R.id.rlFind1, R.id.rlFind2})
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.ivFindback: // 返回
				finish();
				break;
			case R.id.ivFindbackground: // 跳转到包裹展开
				SharedPreferences mySharedPreferences5 = this.getSharedPreferences("login", MODE_PRIVATE);
				// Without a saved uid the user gets a toast asking them to log in, and the break
				// skips opening the mileage screen.
				if (mySharedPreferences5.getString("uid", "").equals("")) {
					Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
					break;
				}
				// 展开包裹
				Intent tvMileagedetails = new Intent();
				tvMileagedetails.setClass(this, PackagemilesActivity.class);
				tvMileagedetails.putExtra("uid", mySharedPreferences5.getString("uid", ""));
				startActivity(tvMileagedetails);
				break;
			case R.id.rlFind1: // 海淘攻略
				// Both category entries open the category list and differ only by cate_id and title.
				Intent rlFind1 = new Intent();
				rlFind1.setClass(this, EncyclopediaoActivity.class);
				rlFind1.putExtra("cate_id", "1");
				rlFind1.putExtra("title", "海淘攻略");
				startActivity(rlFind1);
				// This is called right after startActivity, so the custom slide animation replaces
				// the default one for this transition.
				overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
				break;
			case R.id.rlFind2: // 生活百科
				Intent rlFind2 = new Intent();
				rlFind2.setClass(this, EncyclopediaoActivity.class);
				rlFind2.putExtra("cate_id", "2");
				rlFind2.putExtra("title", "生活百科");
				startActivity(rlFind2);
				overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
				break;
			// Unreachable for the four ids registered above. It only guards against other views
			// being routed here.
			default:
				break;
		}
	}

}
