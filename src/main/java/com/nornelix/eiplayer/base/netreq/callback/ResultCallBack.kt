package com.nornelix.eiplayer.base.netreq.callback

/**
 * @ClassName ResultCallBack
 * @Description 网络请求回调类 请求完成时回调结果状态
 */
open class ResultCallBack<R> {
    /**
     * Receives the result state; the default does nothing, so subclasses override only what they
     * need.
     */
    open fun onCompleted(state: ResultState) {}
}
