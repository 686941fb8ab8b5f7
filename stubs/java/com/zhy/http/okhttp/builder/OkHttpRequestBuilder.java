// Stand-in for okhttputils (not served by any registry), written for this project: the part
// shared by the request builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {

    protected String url;
    protected Object tag;

    @SuppressWarnings("unchecked")
    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B tag(Object tag) {
        this.tag = tag;
        return (B) this;
    }

    public abstract RequestCall build();
}
