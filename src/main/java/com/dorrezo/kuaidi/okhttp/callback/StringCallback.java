/*
 * Reads the whole response body into a String on the background thread, ready for onResponse.
 */
package com.dorrezo.kuaidi.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
