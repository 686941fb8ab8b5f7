// Stand-in for okhttputils (not served by any registry), written for this project: the base
// of the callbacks RequestCall works with.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike the library's, onError here takes an extra HTTP status and has an empty body instead of
 * being abstract.
 */
public abstract class Callback<T> {

    /** Reads a 2xx reply on the network thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** The parsed reply, on the main thread. */
    public abstract void onResponse(T response, int id);

    /** A failure, on the main thread; code is the HTTP status, or 0 when there was none. */
    public void onError(Call call, Exception e, int id, int code) {
    }

    /** Download progress (0..1), on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Called by RequestCall on the main thread; subclasses may fan out to more forms. */
    public void dispatchResponse(T response, int id) {
        onResponse(response, id);
    }

    /** Called by RequestCall on the main thread; request is null when the URL was unusable. */
    public void dispatchError(Call call, Request request, Exception e, int id, int code) {
        onError(call, e, id, code);
    }
}
