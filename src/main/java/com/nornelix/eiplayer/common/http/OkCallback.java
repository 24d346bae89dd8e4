package com.nornelix.eiplayer.common.http;

/**
 * 请求成功回调：OkBaseCallback converts the response text and hands the non-null bean here.
 */
public interface OkCallback<T> {
    void ok(T data);
}
