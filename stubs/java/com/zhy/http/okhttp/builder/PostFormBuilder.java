// Stand-in for okhttputils (not served by any registry), written for this project: a POST whose
// params go in a form body (application/x-www-form-urlencoded), not in the URL.
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            // This merges into the earlier params, while the library's params() replaces the whole
            // map.
            this.params.putAll(params);
        }
        return this;
    }

    @Override
    protected Request request(HttpUrl parsed) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty one.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return new Request.Builder().url(parsed).tag(tag).post(form.build()).build();
    }
}
