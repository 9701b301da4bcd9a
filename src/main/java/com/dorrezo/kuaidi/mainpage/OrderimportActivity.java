/*
 * Shows a menu of six order-import sources plus a title entry that opens an info dialog. Views are
 * bound in onCreate, and each button tap goes to onClick, which switches on the view id. Each
 * import button first reads "uid" from the "login" preferences: an empty value sends the user to
 * LoginActivity, otherwise the matching import activity starts with request code 1. When such an
 * activity returns result code 2, onActivityResult shows a failure dialog carrying the returned
 * "reason". onResume re-applies the background image each time the screen comes to the front.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.utils.viewutils.ImporttitleDialog;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportfailDialog;

public class OrderimportActivity extends BaseActivity {
    /**
     * A new dialog is built on every title tap, so this holds only the most recent one.
     */
    private ImporttitleDialog importtitleDialog;
    @Bind(R.id.tvImportlisttitle)
    TextView tvImportlisttitle;
    /**
     * 淘宝导入
     */
    @Bind(R.id.ivOrdertaobao)
    ImageView ivOrdertaobao;
    /**
     * 京东导入
     */
    @Bind(R.id.ivOrderjingdong)
    ImageView ivOrderjingdong;
    /**
     * 苏宁导入
     */
    @Bind(R.id.ivOrdersuning)
    ImageView ivOrdersuning;
    /**
     * Replaced by a fresh dialog for each failed import result.
     */
    private OrderimportfailDialog orderimportfailDialog;
    /**
     * 美丽说导入
     */
    @Bind(R.id.ivOrdertaobao1)
    ImageView ivOrdertaobao1;
    /**
     * 当当导入
     */
    @Bind(R.id.ivOrdersuning1)
    ImageView ivOrdersuning1;
    /**
     * 一号店导入
     */
    @Bind(R.id.ivOrderjingdong1)
    ImageView ivOrderjingdong1;
    @Bind(R.id.llline1)
    LinearLayout llline1;
    @Bind(R.id.llline2)
    LinearLayout llline2;
    /**
     * 背景
     */
    @Bind(R.id.ivOrderbackground)
    ImageView ivOrderbackground;
    public static boolean isImport = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by every import launch in onClick. Only result code 2 shows the
        // dialog, and every other result is ignored. For example, an import screen that finishes
        // with result 2 and a "reason" extra produces a dialog showing that reason.
        if (requestCode == 1) {
            if (resultCode == 2) {
                orderimportfailDialog = new OrderimportfailDialog(this, data.getStringExtra("reason"));
                orderimportfailDialog.onCreateView();
                // The dialog closes itself after the delay set on the next line, and can also be
                // dismissed by touching outside it or by pressing back.
                orderimportfailDialog.autoDismiss(true);
                orderimportfailDialog.autoDismissDelay(2500);
                orderimportfailDialog.setUiBeforShow();
                orderimportfailDialog.setCanceledOnTouchOutside(true);
                orderimportfailDialog.setCancelable(true);
                orderimportfailDialog.show();

            }
        }

    }

    @Override
    public int setLayoutId() {
        // Supplies the layout resource that BaseActivity uses for this screen.
        return R.layout.orderimport;
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();

        // Looked up directly rather than bound. Tapping it closes this screen, acting as a back
        // control.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderimportActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the background image is refreshed each time the screen returns
        // to the front, not only on first creation.
        initBackground(ivOrderbackground);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call, so no code may touch them before it.
        // onResume runs after onCreate, which is why ivOrderbackground is already set there.
        ButterKnife.bind(this);

    }

    /**
     * The annotation lists seven ids, matching the seven listeners attached by the view binder.
     * The row containers and the background are not clickable.
     */
    @OnClick({R.id.tvImportlisttitle, R.id.ivOrdertaobao, R.id.ivOrderjingdong, R.id.ivOrdersuning, R.id.ivOrdertaobao1, R.id.ivOrderjingdong1, R.id.ivOrdersuning1})
    public void onClick(View view) {
        switch (view.getId()) {

            // import list title dialog
            case R.id.tvImportlisttitle:
                importtitleDialog = new ImporttitleDialog(this);
                importtitleDialog.onCreateView();
                importtitleDialog.setUiBeforShow();
                importtitleDialog.setCanceledOnTouchOutside(true);
                importtitleDialog.setCancelable(true);
                importtitleDialog.show();
                break;
            // taobao import
            case R.id.ivOrdertaobao:
                // A missing key and a stored empty string both read as "", and either one counts
                // as logged out. For example, with no uid saved, the tap opens LoginActivity
                // instead of the import screen.
                SharedPreferences getShared = getSharedPreferences("login", MODE_PRIVATE);
                if (getShared.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    // Called right after startActivity, so the login screen uses these enter and
                    // exit animations in place of the defaults.
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivOrdertaobao = new Intent();
                    ivOrdertaobao.setClass(this, TaobaoimportActivity.class);
                    // Launched for a result with request code 1, so a failure reported back
                    // reaches onActivityResult.
                    startActivityForResult(ivOrdertaobao, 1);
                }

                break;
            // Same login check as above; when logged in, it opens JdimportActivity.
            case R.id.ivOrderjingdong:
                SharedPreferences getShared1 = getSharedPreferences("login", MODE_PRIVATE);
                if (getShared1.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivOrderjingdong = new Intent();
                    ivOrderjingdong.setClass(this, JdimportActivity.class);
                    startActivityForResult(ivOrderjingdong, 1);
                }
                break;
            // Same login check; when logged in, it opens SuningimportActivity.
            case R.id.ivOrdersuning:

                SharedPreferences getShared2 = getSharedPreferences("login", MODE_PRIVATE);
                if (getShared2.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivOrdersuning = new Intent();
                    ivOrdersuning.setClass(this, SuningimportActivity.class);
                    startActivityForResult(ivOrdersuning, 1);
                }


                break;
            // Same login check; when logged in, it opens MeilishuoimportActivity.
            case R.id.ivOrdertaobao1:
                SharedPreferences getShared4 = getSharedPreferences("login", MODE_PRIVATE);
                if (getShared4.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivOrdertaobao = new Intent();
                    ivOrdertaobao.setClass(this, MeilishuoimportActivity.class);
                    startActivityForResult(ivOrdertaobao, 1);
                }
                break;
            // Same login check; when logged in, it opens YihaoimportActivity.
            case R.id.ivOrderjingdong1:
                SharedPreferences getShared5 = getSharedPreferences("login", MODE_PRIVATE);
                if (getShared5.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);

                } else {
                    Intent ivOrdertaobao = new Intent();
                    ivOrdertaobao.setClass(this, YihaoimportActivity.class);
                    startActivityForResult(ivOrdertaobao, 1);
                }
                break;
            // Same login check; when logged in, it opens DangdangimportActivity.
            case R.id.ivOrdersuning1:
                SharedPreferences getShared6 = getSharedPreferences("login", MODE_PRIVATE);
                if (getShared6.getString("uid", "").equals("")) {
                    Intent tvPersonlogin = new Intent();
                    tvPersonlogin.setClass(this, LoginActivity.class);
                    startActivity(tvPersonlogin);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                } else {
                    Intent ivOrdertaobao = new Intent();
                    ivOrdertaobao.setClass(this, DangdangimportActivity.class);
                    startActivityForResult(ivOrdertaobao, 1);
                }
                break;
        }

    }
}
