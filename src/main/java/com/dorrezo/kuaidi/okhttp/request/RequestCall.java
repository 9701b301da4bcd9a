/*
 * Sends one prepared request through the shared client and routes the outcome to a Callback.
 * onBefore runs first, on the caller's thread, and parseNetworkResponse then runs on OkHttp's
 * thread. After that comes onResponse or onError, each followed by onAfter, on the main thread.
 */
package com.dorrezo.kuaidi.okhttp.request;

import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发出请求：onBefore 在调用线程，之后的回调都转到主线程
 */
public class RequestCall {
    private Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        callback.onBefore(request);
        // enqueue returns at once; the anonymous callback runs later on an OkHttp worker thread.
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Any non-2xx status, e.g. 404, goes to onError as an IOException and is
                        // never parsed.
                        throw new IOException("request failed , reponse's code is : " + response.code());
                    }
                    final Object result = callback.parseNetworkResponse(response);
                    OkHttpUtils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e, callback);
                } finally {
                    // The response is closed once parsing ends, so parseNetworkResponse must read
                    // everything it needs before it returns.
                    response.close();
                }
            }
        });
    }

    /**
     * Both failure paths, network errors and parse errors, come through here, so onError and then
     * onAfter run on the main thread.
     */
    private void sendError(final Call call, final Exception e, final Callback callback) {
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }
}
