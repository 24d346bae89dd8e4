/*
 * Receives a failed request's url, error message and raw response.
 */
package com.nornelix.eiplayer.common.http;

public interface FailCallback {
    void fail(String url, String errorMsg, String resp);
}
