/*
 * Gathers a url, text fields and files, and build() picks the body. With no file it sends a
 * url-encoded form; otherwise it sends a multipart form with the same text fields followed by one
 * part per file. Files are only referenced here, and their contents are read when OkHttp writes
 * the request body.
 */
package com.dorrezo.kuaidi.okhttp.builder;

import com.dorrezo.kuaidi.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 表单请求；加了文件时用 multipart
 */
public class PostFormBuilder {
    private String url;
    private Map<String, String> params = new LinkedHashMap<>();
    /**
     * Each entry is {part name, file name, File}, in that order, and build() reads them back by
     * position with casts.
     */
    private List<Object[]> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    /**
     * Every file from the map goes under the same part name, with the map key used as its file
     * name.
     */
    public PostFormBuilder files(String key, Map<String, File> files) {
        for (Map.Entry<String, File> entry : files.entrySet()) {
            addFile(key, entry.getKey(), entry.getValue());
        }
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        // When params is empty too, this still sends a POST with an empty form body.
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Object[] file : files) {
                // The type is guessed from the file name's extension only, e.g. "a.png" gives
                // image/png; an unknown extension falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName((String) file[1]);
                builder.addFormDataPart((String) file[0], (String) file[1],
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), (File) file[2]));
            }
            body = builder.build();
        }
        return new RequestCall(new Request.Builder().url(url).post(body).build());
    }
}
