/*
 * Callback pair through which every request reports exactly one outcome.
 */
package com.jn.api;

public interface ResponseResult<T>{
    void succeedResponse(T response);

    void failResponse(final String result);
}
