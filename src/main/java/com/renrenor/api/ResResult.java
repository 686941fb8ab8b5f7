/*
 * Callback that receives either the parsed result in succeed or an error message in fail.
 */
package com.renrenor.api;

/**
 * 接口回调
 */
public interface ResResult<T> {
    void succeed(T obj);

    void fail(String error);
}
