// Stand-in for okhttputils (not served by any registry), written for this project: a GET whose
// params become the query string.
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder params(Map<String, String> params) {
        if (params != null) {
            // This merges into the earlier params, while the library's params() replaces the whole
            // map.
            this.params.putAll(params);
        }
        return this;
    }

    @Override
    protected Request request(HttpUrl parsed) {
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty one.
            urlBuilder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return new Request.Builder().url(urlBuilder.build()).tag(tag).get().build();
    }
}
