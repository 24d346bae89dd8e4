/*
 * Outcome codes for ResultCallBack.onCompleted: STATE_SUCCESS on success, STATE_SERVICE_ERROR as
 * the error fallback, one per recognised exception.
 */
package com.nornelix.eiplayer.base.netreq.callback

/**
 * @ClassName ResultState
 * @Description 请求结果状态
 */

enum class ResultState{
    STATE_UNKNOWN,
    STATE_SUCCESS,
    STATE_FAIL,
    STATE_NO_NET,
    STATE_SERVICE_ERROR,
    STATE_TIMEOUT,
    STATE_DATA_ERROR,
    STATE_HTTP_ERROR,
    STATE_SOCKET_TIME_OUT,
    STATE_SOCKET_ERROR,
    STATE_NETWORK_ERROR,
    STATE_CONNECT_ERROR,
    STATE_UNKNOWN_HOST
}
