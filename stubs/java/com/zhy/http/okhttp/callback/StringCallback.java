// Stand-in for okhttputils (not served by any registry), written for this project. One class
// serves both generations of the app's callers: the okhttp 2 forms onError(Request, Exception)
// and onResponse(String), and the okhttp3 forms onError(Call, Exception, int id, int code) and
// onResponse(String, int id). All four have empty bodies and each outcome calls both forms, so
// only the one a caller overrides does anything.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // A missing body gives "" here, while the library calls body().string() without a check.
        return response.body() == null ? "" : response.body().string();
    }

    @Override
    public void onResponse(String response, int id) {
    }

    public void onResponse(String response) {
    }

    @Override
    public void onError(Call call, Exception e, int id, int code) {
    }

    public void onError(com.squareup.okhttp.Request request, Exception e) {
    }

    @Override
    public void dispatchResponse(String response, int id) {
        onResponse(response, id);
        onResponse(response);
    }

    @Override
    public void dispatchError(Call call, Request request, Exception e, int id, int code) {
        onError(call, e, id, code);
        onError(toOldRequest(request), e);
    }

    private static com.squareup.okhttp.Request toOldRequest(Request request) {
        if (request == null) {
            return null;
        }
        try {
            return new com.squareup.okhttp.Request.Builder()
                    .url(request.url().toString()).tag(request.tag()).build();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
