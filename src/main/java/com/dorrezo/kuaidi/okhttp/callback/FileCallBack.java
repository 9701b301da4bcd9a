/*
 * Streams the response body into a file in 2 KB chunks on the background thread and passes
 * progress reports to the main thread. The finished File then reaches onResponse through
 * RequestCall.
 */
package com.dorrezo.kuaidi.okhttp.callback;

import com.dorrezo.kuaidi.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 下载文件到 destFileDir/destFileName，下载中在主线程报告进度
 */
public abstract class FileCallBack extends Callback<File> {
    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // This is -1 when the server sends no length, and in that case progress becomes a single
        // report at the end.
        long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[2048];
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // E.g. with a total of 4096, having received 2048 bytes reports 0.5.
                    postProgress(sum * 1.0f / total, total);
                }
            }
            fos.flush();
            if (total <= 0) {
                // When the length is unknown, one report of 1 is sent, with the number of bytes
                // actually received as the total.
                postProgress(1, sum);
            }
        } finally {
            // Both streams are closed even when a read or a write throws.
            fos.close();
            is.close();
        }
        return file;
    }

    private void postProgress(final float progress, final long total) {
        // Posted to the main thread, so inProgress runs there and a report may arrive after the
        // download has already moved on.
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                inProgress(progress, total);
            }
        });
    }
}
