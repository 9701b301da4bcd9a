/*
 * Collects a base address and query parameters, and build() turns them into a GET request wrapped
 * in a RequestCall.
 */
package com.dorrezo.kuaidi.okhttp.builder;

import com.dorrezo.kuaidi.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求，参数拼在地址后面
 */
public class GetBuilder {
    private String url;
    /**
     * Keeps insertion order, so parameters appear in the query in the order they were added;
     * adding the same key again replaces its value.
     */
    private Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestCall build() {
        // The url must be a valid http or https address or HttpUrl.get throws; each parameter is
        // percent-encoded and appended after any query the url already carries.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new RequestCall(new Request.Builder().url(builder.build()).get().build());
    }
}
