/*
 * Lets a request's caller turn the raw response into a value and then receive that value or the
 * error.
 */
package com.dorrezo.kuaidi.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调：parseNetworkResponse 在后台线程，其余在主线程
 */
public abstract class Callback<T> {
    public void onBefore(Request request) {
    }

    /**
     * Runs after onResponse or after onError, once per request.
     */
    public void onAfter() {
    }

    // progress 为 0~1，total 为总字节数
    public void inProgress(float progress, long total) {
    }

    /**
     * Its return value becomes onResponse's argument; anything it throws goes to onError instead.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
