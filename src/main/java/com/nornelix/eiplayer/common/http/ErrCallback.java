/*
 * Receives an error code, message, request url and data type.
 */
package com.nornelix.eiplayer.common.http;

public interface ErrCallback {

    void err(int code, String msg, String url, String dataType);

}
