/*
 * Shows the side menu: entries whose icons, labels and rows open other screens, a close button,
 * and a red marker whose visibility follows a stored flag. onCreate binds the views, and after
 * that every listed click goes to onClick, which branches on the view id and starts the matching
 * activity. Two entries first read the stored uid and send users without one to LoginActivity.
 * doMainJob registers a broadcast receiver and plays an entrance animation, and onDestroy
 * unregisters that receiver. The marker flag is read from the login preferences both in onResume
 * and whenever the receiver fires.
 */
package com.dorrezo.kuaidi.mainpage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportDialog;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportfailDialog;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportsuccessDialog;

/**
 * 侧滑菜单的界面
 */
public class MainmenuActivity extends BaseActivity {
	/**
	 * These fields are filled by ButterKnife.bind in onCreate and cleared on unbind. Each id must
	 * exist in the layout from setLayoutId, or binding fails.
	 */
	@Bind(R.id.ivCourier)
	ImageView ivCourier;
	@Bind(R.id.tvCourier)
	TextView tvCourier;
	@Bind(R.id.llCourier)
	LinearLayout llCourier;
	@Bind(R.id.ivChecknet)
	ImageView ivChecknet;
	@Bind(R.id.tvChecknet)
	TextView tvChecknet;
	@Bind(R.id.llChecknet)
	LinearLayout llChecknet;
	@Bind(R.id.ivChecktime)
	ImageView ivChecktime;
	@Bind(R.id.tvChecktime)
	TextView tvChecktime;
	@Bind(R.id.llChecktime)
	LinearLayout llChecktime;
	@Bind(R.id.ll1)
	LinearLayout ll1;
	@Bind(R.id.ivPhonenumber)
	ImageView ivPhonenumber;
	@Bind(R.id.tvPhonenumber)
	TextView tvPhonenumber;
	@Bind(R.id.llPhonenumber)
	LinearLayout llPhonenumber;
	@Bind(R.id.ivMyexpress)
	ImageView ivMyexpress;
	@Bind(R.id.tvMyexpress)
	TextView tvMyexpress;
	@Bind(R.id.llMyexpress)
	LinearLayout llMyexpress;
	@Bind(R.id.ivMycollection)
	ImageView ivMycollection;
	@Bind(R.id.tvMycollection)
	TextView tvMycollection;
	@Bind(R.id.llMycollection)
	LinearLayout llMycollection;
	@Bind(R.id.ll2)
	LinearLayout ll2;
	@Bind(R.id.ivFind)
	ImageView ivFind;
	@Bind(R.id.tvFind)
	TextView tvFind;
	@Bind(R.id.llFind)
	LinearLayout llFind;
	@Bind(R.id.ivWallpaper)
	ImageView ivWallpaper;
	@Bind(R.id.tvWallpaper)
	TextView tvWallpaper;
	@Bind(R.id.llWallpaper)
	LinearLayout llWallpaper;
	@Bind(R.id.ivPersonalcenter)
	ImageView ivPersonalcenter;
	@Bind(R.id.tvPersonalcenter)
	TextView tvPersonalcenter;
	@Bind(R.id.llPersonalcenter)
	LinearLayout llPersonalcenter;
	@Bind(R.id.ll3)
	LinearLayout ll3;
	@Bind(R.id.rlMainmenu)
	RelativeLayout rlMainmenu;
	@Bind(R.id.ivBackgroundMainmenu)
	ImageView ivBackgroundMainmenu;
	@Bind(R.id.ivMainmenu1)
	ImageView ivMainmenu1;
	@Bind(R.id.ivMainmenu2)
	ImageView ivMainmenu2;
	@Bind(R.id.ivMainmenured)
	ImageView ivMainmenured;
	@Bind(R.id.rlMainmenunopadding)
	RelativeLayout rlMainmenunopadding;

	/**
	 * Kept in a field so that onDestroy unregisters the same instance that doMainJob registered.
	 */
	private testreceiver testreceiver;
	private OrderimportDialog orderimportDialog;
	private OrderimportsuccessDialog orderimportsuccessDialog;
	private OrderimportfailDialog orderimportfailDialog;



	@Override public int setLayoutId() {
		return R.layout.mainmenu;
	}

	/**
	 * Registers the marker receiver and then starts the entrance animation. The registration here
	 * is matched by the unregister in onDestroy.
	 */
	@Override protected void doMainJob() {
		super.doMainJob();
		testreceiver = new testreceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts with exactly this action string reach the receiver. Code that changes
		// the marker flag must send an intent with this action for an open menu to refresh.
		intentFilter.addAction("aaa");
		registerReceiver(testreceiver, intentFilter);
		playWithAfter(rlMainmenu);
	}

	/**
	 * Re-reads the marker flag each time the screen comes to the front, so a change saved while
	 * another screen covered this one shows on return.
	 */
	@Override protected void onResume() {
		super.onResume();
		initBackground(ivBackgroundMainmenu);
		SharedPreferences mySharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
		// A missing key yields the empty default, so the marker stays hidden unless the stored
		// value is exactly "visiable". GONE also frees the space the marker would take in the
		// layout.
		String isvisiable = mySharedPreferences.getString("isRedvisiable", "");
		if (isvisiable.equals("visiable")) {
			ivMainmenured.setVisibility(View.VISIBLE);
		} else {
			ivMainmenured.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置属性动画
	 */
	public void playWithAfter(View rlMainmenu2) {
		// Animates translationY from 30 to 0 pixels: the view starts 30 px below its layout
		// position and ends exactly on it. The property name resolves to setTranslationY.
		ObjectAnimator anim = ObjectAnimator.ofFloat(rlMainmenu2, "TranslationY", 30, 0);
		AnimatorSet animSet = new AnimatorSet();
		animSet.play(anim);
		// Over 3000 ms, the bounce interpolator makes the view reach its resting place and hop
		// back a few times toward the offset before it settles.
		animSet.setDuration(3000);
		animSet.setInterpolator(new BounceInterpolator());
		animSet.start();
	}



	/**
	 * Every id listed here reaches this handler through the view binder. Ids without a case below,
	 * such as tvChecktime, ll1, llFind or rlMainmenu, fall out of the switch and the click has no
	 * effect.
	 */
	@OnClick({ R.id.ivPhonenumber, R.id.tvPhonenumber, R.id.ivCourier, R.id.ivChecknet,
			R.id.tvChecknet, R.id.llChecknet, R.id.ivChecktime, R.id.tvChecktime, R.id.llChecktime,
			R.id.ll1, R.id.llPhonenumber, R.id.ivMyexpress, R.id.tvMyexpress, R.id.llMyexpress,
			R.id.ivMycollection, R.id.tvMycollection, R.id.llMycollection, R.id.ll2, R.id.ivFind,
			R.id.tvFind, R.id.llFind, R.id.ivWallpaper, R.id.tvWallpaper, R.id.llWallpaper,
			R.id.ivPersonalcenter, R.id.tvPersonalcenter, R.id.llPersonalcenter, R.id.ll3,
			R.id.rlMainmenu, R.id.llCourier, R.id.tvCourier, R.id.ivMainmenu1, R.id.ivMainmenu2 })
	public void onClick(View v) {
		// Declared outside the switch because two cases assign it, and all switch cases share one
		// scope.
		SharedPreferences mySharedPreferences;
		switch (v.getId()) {
			case R.id.ivCourier:
				Intent courier1 = new Intent();
				courier1.setClass(this, CourierActivity.class);
				startActivity(courier1);
				break;
			case R.id.llChecknet:
				Intent checknet3 = new Intent();
				checknet3.setClass(this, CheckexpressoutletsActivity.class);
				startActivity(checknet3);
				break;
			case R.id.ivMycollection:
				Intent ivMycollection = new Intent();
				ivMycollection.setClass(this, OnlineorderActivity.class);
				startActivity(ivMycollection);
				break;
			case R.id.ivChecknet:
				Intent checknet1 = new Intent();
				checknet1.setClass(this, CheckexpressoutletsActivity.class);
				startActivity(checknet1);
				break;
			case R.id.tvChecknet:
				Intent checknet2 = new Intent();
				checknet2.setClass(this, CheckexpressoutletsActivity.class);
				startActivity(checknet2);
				break;
			case R.id.ivChecktime:
				Intent ivChecktime = new Intent();
				ivChecktime.setClass(this, AgingcheckActivity.class);
				startActivity(ivChecktime);
				break;
			case R.id.ivPhonenumber:
				Intent phonenumber = new Intent();
				phonenumber.setClass(this, PhonenumberActivity.class);
				startActivity(phonenumber);
				break;
			case R.id.ivMyexpress:
				// An empty or missing uid counts as logged out, and the user is sent to
				// LoginActivity with the left_in and mainmenu_old_out animations. Otherwise
				// MyexpressActivity opens with the default transition.
				mySharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
				String uid1 = mySharedPreferences.getString("uid", "");
				if(uid1.equals("")){
					Intent tvPersonlogin = new Intent();
					tvPersonlogin.setClass(this, LoginActivity.class);
					startActivity(tvPersonlogin);
					// overridePendingTransition must follow startActivity to replace that launch's
					// default animations.
					overridePendingTransition(R.anim.left_in,R.anim.mainmenu_old_out);
				}else{
					Intent myexpress = new Intent();
					myexpress.setClass(this, MyexpressActivity.class);
					startActivity(myexpress);
				}

				break;
			case R.id.llWallpaper:
				Intent llWallpaper = new Intent();
				llWallpaper.setClass(this, PriceinquiryActivity.class);
				startActivity(llWallpaper);
				break;
			case R.id.ivWallpaper:
				Intent ivWallpaper = new Intent();
				ivWallpaper.setClass(this, PriceinquiryActivity.class);
				startActivity(ivWallpaper);
				break;
			case R.id.tvWallpaper:
				Intent tvWallpaper = new Intent();
				tvWallpaper.setClass(this, PriceinquiryActivity.class);
				startActivity(tvWallpaper);
				break;
			case R.id.ivFind:
				Intent inFind = new Intent();
				inFind.setClass(this, FindActivity.class);
				startActivity(inFind);
				break;
			case R.id.tvFind:
				Intent in = new Intent();
				in.setClass(this, FindActivity.class);
				startActivity(in);
				break;
			case R.id.llCourier:
				Intent courier3 = new Intent();
				courier3.setClass(this, CourierActivity.class);
				startActivity(courier3);
				break;
			case R.id.tvCourier:
				Intent courier2 = new Intent();
				courier2.setClass(this, CourierActivity.class);
				startActivity(courier2);
				break;
			case R.id.ivPersonalcenter:
				Intent personalcenter = new Intent();
				personalcenter.setClass(this, PersonalcenterActivity.class);
				startActivity(personalcenter);
				break;
			// Closes the menu and returns to the activity beneath it in the task.
			case R.id.ivMainmenu1:
				finish();
				break;
			case R.id.ivMainmenu2:
				// Same uid check as ivMyexpress, except that MynewsActivity also opens with the
				// custom transition.
				mySharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
				String uid2 = mySharedPreferences.getString("uid", "");
				if(uid2.equals("")){
					Intent tvPersonlogin = new Intent();
					tvPersonlogin.setClass(this, LoginActivity.class);
					startActivity(tvPersonlogin);
					overridePendingTransition(R.anim.left_in,R.anim.mainmenu_old_out);
				}else{
					Intent ivMainmenu2 = new Intent();
					ivMainmenu2.setClass(this, MynewsActivity.class);
					startActivity(ivMainmenu2);
					overridePendingTransition(R.anim.left_in,R.anim.mainmenu_old_out);
				}

				break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @Bind fields and attaches the click listeners after the base class's onCreate
		// has run.
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in doMainJob. Unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(testreceiver);
	}

	/**
	 * 一个广播接收者
	 */
	private class testreceiver extends BroadcastReceiver {

		/**
		 * The receiver is registered without a handler, so onReceive runs on the main thread and
		 * may change the marker view directly. It repeats the onResume check, so the marker
		 * updates without the user leaving the screen.
		 */
		@Override public void onReceive(Context context, Intent intent) {
			SharedPreferences mySharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
			String isvisiable = mySharedPreferences.getString("isRedvisiable", "");
			if (isvisiable.equals("visiable")) {
				ivMainmenured.setVisibility(View.VISIBLE);
			} else {
				ivMainmenured.setVisibility(View.GONE);
			}
		}
	}
}
