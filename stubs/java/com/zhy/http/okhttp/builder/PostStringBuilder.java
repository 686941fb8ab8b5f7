// Stand-in for okhttputils (not served by any registry), written for this project: a POST of a
// string body. mediaType takes okhttp 2's or okhttp3's MediaType (the app uses both).
package com.zhy.http.okhttp.builder;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content = "";
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        // Null content becomes an empty body here, while the library rejects null content while
        // building.
        this.content = content == null ? "" : content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        if (mediaType != null) {
            this.mediaType = mediaType;
        }
        return this;
    }

    public PostStringBuilder mediaType(com.squareup.okhttp.MediaType mediaType) {
        if (mediaType != null) {
            this.mediaType = MediaType.parse(mediaType.toString());
        }
        return this;
    }

    @Override
    protected Request request(HttpUrl parsed) {
        return new Request.Builder().url(parsed).tag(tag)
                .post(RequestBody.create(mediaType, content)).build();
    }
}
