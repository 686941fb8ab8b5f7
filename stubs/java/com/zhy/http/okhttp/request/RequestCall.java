// Stand-in for okhttputils (not served by any registry), written for this project: runs one
// built request asynchronously and hands the outcome to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final Exception buildError;
    private Call call;

    public RequestCall(Request request, Exception buildError) {
        this.request = request;
        this.buildError = buildError;
    }

    public Request getRequest() {
        return request;
    }

    public Call getCall() {
        return call;
    }

    /**
     * Sends the request on okhttp's threads. A 2xx reply goes to the callback's response
     * method; any other reply to its error method with the body text as the message and the
     * HTTP status as code; a failure to connect or read with code 0. A cancelled call reports
     * nothing.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        if (request == null) {
            utils.deliver(new Runnable() {
                @Override
                public void run() {
                    callback.dispatchError(null, null, buildError, 0, 0);
                }
            });
            return;
        }
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(c, e, 0);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // The library reports a cancelled call to onError as an IOException, while
                    // this one drops it.
                    if (c.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        String body = response.body() == null ? "" : response.body().string();
                        // The library's message gives only the status code, while this one carries
                        // the body text.
                        sendError(c, new Exception(body), response.code());
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    if (c.isCanceled()) {
                        return;
                    }
                    utils.deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.dispatchResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    sendError(c, e, 0);
                } finally {
                    response.close();
                }
            }

            private void sendError(final Call c, final Exception e, final int code) {
                if (c.isCanceled()) {
                    return;
                }
                utils.deliver(new Runnable() {
                    @Override
                    public void run() {
                        // The id is always 0 here, while the library passes the id set on its
                        // builder.
                        callback.dispatchError(c, request, e, 0, code);
                    }
                });
            }
        });
    }
}
