// Stand-in for okhttputils (not served by any registry), written for this project: the part
// shared by the request builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.HttpUrl;
import okhttp3.Request;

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

    /** The request to send to the parsed url. */
    protected abstract Request request(HttpUrl url);

    /** A url that does not parse gives a call that reports the error to its callback. */
    public RequestCall build() {
        // A null url is reported through the callback here, while the library throws on it while
        // building.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return new RequestCall(null, new IllegalArgumentException("bad url: " + url));
        }
        return new RequestCall(request(parsed), null);
    }
}
