/*
 * Base RxJava observer that adds each subscription to a shared CompositeDisposable and turns a
 * failed request into a ResultState for the callback. Subclasses supply onNext. onComplete does
 * nothing, so on failure the callback hears only the single onCompleted call made from onError.
 * Each recognised network, HTTP or JSON-parsing exception first posts a CommonEvent.NetEvent on
 * the default EventBus.
 */
package com.nornelix.eiplayer.base.netreq.callback

import android.accounts.NetworkErrorException
import com.google.gson.JsonSyntaxException
import com.nornelix.eiplayer.base.CommonEvent
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * callBack may be null; errors are then still classified and events still posted, but no one is
 * notified. showHintToast is kept for subclasses.
 */
abstract class ResultObserver<R, C : ResultCallBack<in R>>(var disposables: CompositeDisposable, var callBack: C?
                                                        , var showHintToast: Boolean = true) : Observer<R> {
    override fun onSubscribe(d: Disposable) {
        // Because the subscription is held in the container, its owner can cancel every in-flight
        // request by clearing or disposing it.
        disposables.add(d)
    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        // This is the fallback for any throwable not matched below: an IllegalStateException, for
        // example, reaches the callback as STATE_SERVICE_ERROR and no event is posted.
        var code = ResultState.STATE_SERVICE_ERROR

        when (e) {
            is TimeoutException -> {
                EventBus.getDefault().post(CommonEvent.NetEvent(-2))
                code = ResultState.STATE_TIMEOUT
            }
            is UnknownHostException -> {
                EventBus.getDefault().post(CommonEvent.NetEvent(-3))
                code = ResultState.STATE_UNKNOWN_HOST
            }
            is ConnectException -> {
                // ConnectException is a subclass of SocketException, so this branch must stay
                // above the SocketException one, or connection failures would report
                // STATE_SOCKET_ERROR.
                EventBus.getDefault().post(CommonEvent.NetEvent(-2))
                code = ResultState.STATE_CONNECT_ERROR
            }
            is NetworkErrorException -> {
                EventBus.getDefault().post(CommonEvent.NetEvent(-2))
                code = ResultState.STATE_NETWORK_ERROR
            }
            is SocketException -> {
                EventBus.getDefault().post(CommonEvent.NetEvent(-2))
                code = ResultState.STATE_SOCKET_ERROR
            }
            is SocketTimeoutException -> {
                EventBus.getDefault().post(CommonEvent.NetEvent(-2))
                code = ResultState.STATE_SOCKET_TIME_OUT
            }
            is HttpException -> {
                if (showHintToast) {
                    e.code()
                }
                EventBus.getDefault().post(CommonEvent.NetEvent(-3))
                code = ResultState.STATE_HTTP_ERROR
            }
            is JsonSyntaxException -> {
                EventBus.getDefault().post(CommonEvent.NetEvent(-3))
                code = ResultState.STATE_DATA_ERROR
            }
        }
        // Runs after any event post, once per failed request.
        callBack?.onCompleted(code)
    }

}
