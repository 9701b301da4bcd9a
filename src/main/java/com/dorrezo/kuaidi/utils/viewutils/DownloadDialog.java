/*
 * Downloads an APK from the given URL into Constant.APKPATH as soon as the dialog view is built,
 * and shows the percentage and kilobytes while it runs. When the file arrives, it sets two
 * preference flags, launches the package installer on the file and ends the process with
 * System.exit. A failed download only closes the dialog. The onlyOnce flag lets the completion
 * work run at most once per dialog instance.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.FileCallBack;
import com.dorrezo.kuaidi.utils.BaseDialog;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 自定义dialog
 */
public class DownloadDialog extends BaseDialog<CustomBaseDialog> {
    private ProgressBar proDownload;
    private TextView tvDialogtitle1, tvDialogtitle2;
    private Context context;
    private String url;
    /**
     * onResponse checks this guard and clears it.
     */
    private boolean onlyOnce = true;

    public DownloadDialog(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.downloaddialog, null);
        proDownload = (ProgressBar) inflate.findViewById(R.id.proDownload);
        tvDialogtitle1 = (TextView) inflate.findViewById(R.id.tvDialogtitle1);
        tvDialogtitle2 = (TextView) inflate.findViewById(R.id.tvDialogtitle2);
        // Because the download starts here, each call to onCreateView starts a new request.
        downloadFile(url, proDownload, tvDialogtitle1, tvDialogtitle2);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }

    public void downloadFile(String urls, final ProgressBar proDownload, final TextView tv, final TextView tv1) {
        // Creates the target folder and any missing parents, so the file callback has a directory
        // to write into.
        File dir = new File(Constant.APKPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String url = urls;
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token = BaseUtils.getMD5(timestamp + Constant.MD5STRING);
        String uuid = BaseUtils.getMyUUID(context);
        // The URL is used as given, with timestamp, token and client_id added as parameters. The
        // file is saved under a fixed name that installAPK later rebuilds from the same path.
        OkHttpUtils.get().addParams("timestamp", timestamp).addParams("token", token)
                .addParams("client_id", uuid)
                .url(url)
                .build()
                .execute(new FileCallBack(Constant.APKPATH, "快递网.apk") {
                    @Override
                    public void onBefore(Request request) {
                        Log.e("3", "3");
                        super.onBefore(request);
                    }

                    @Override
                    public void inProgress(float progress, long total) {
                        Log.e("2", "2");
                        // progress is treated as a fraction from 0 to 1. With total 2048000 bytes
                        // and progress 0.5, the bar gets 50 and the percent label reads "50%". The
                        // size label reads "(1000.0KB/2000KB)" because total*progress is a float
                        // while total/1024 is integer division. The int cast truncates, so 0.999
                        // shows 99%.
                        proDownload.setProgress((int) (100 * progress));
                        //设置大小
                        tv.setText("(" + total * progress / 1024 + "KB/" + total / 1024 + "KB)");
                        //设置百分比
                        tv1.setText((int) (100 * progress) + "%");
                    }


                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("1", "1");
                        DownloadDialog.this.dismiss();
                    }

                    @Override
                    public void onResponse(File file) {
                        if (onlyOnce) {
                            onlyOnce = false;
                            SharedPreferences sharedPreferences = context.
                                    getSharedPreferences("login", Activity.MODE_PRIVATE);
                            // Both flags are written with commit, which writes synchronously, so
                            // they are stored before the installer starts and System.exit ends the
                            // process.
                            sharedPreferences.edit().putBoolean("FIRST", true).commit();
                            SharedPreferences preferences = context.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
                            preferences.edit().putBoolean("isFirstInsplash", true).commit();
                            installAPK(Constant.APKPATH + "快递网.apk");
                            // Ends the process straight after the installer is requested. Nothing
                            // further in this app runs after this line.
                            System.exit(0);
                        }
                    }
                });
    }

    /**
     * 安装应用
     */
    public void installAPK(String saveFileName) {
        File installFile = new File(saveFileName);
        if (installFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(
                    Uri.parse("file://" + installFile.toString()),
                    "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
    }

}
