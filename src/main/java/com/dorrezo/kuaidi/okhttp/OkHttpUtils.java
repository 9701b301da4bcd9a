/*
 * Keeps one OkHttpClient and one main-thread Handler, each created on first use. post() and get()
 * hand out a fresh builder for every request, and RequestCall uses the shared client to send and
 * the Handler to deliver callbacks.
 */
package com.dorrezo.kuaidi.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.dorrezo.kuaidi.okhttp.builder.GetBuilder;
import com.dorrezo.kuaidi.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口：OkHttpUtils.post()/get() 得到请求构造器，build().execute(callback) 发出请求，
 * 回调在主线程执行。
 */
public class OkHttpUtils {
    private static OkHttpClient client;
    private static Handler handler;

    /**
     * Synchronized so two threads asking at the same moment cannot create two clients.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static synchronized Handler getDelivery() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
