/*
 * Extensions that run a JsonData request on the IO scheduler, deliver results on the Android main
 * thread and adapt caller lambdas into a JsonDataCallBack. Each public variant wraps its lambdas
 * in an anonymous callback and passes it to loadJsonData. loadJsonData builds a JsonDataObserver,
 * which routes a response to onSuccess or onFail and an error to onCompleted. loadResultJson also
 * handles server error codes itself before calling the caller's onFail: it shows toasts, opens the
 * login screen and tracks a shared API-error flag in CommonUtils.
 */
package com.nornelix.eiplayer.base.netreq.load

import android.content.Context
import android.content.Intent
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.YXBaseMvpView
import com.nornelix.eiplayer.base.netreq.callback.ResultState
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.ui.activitys.UserLoginActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * @ClassName Load
 * @Description 网络请求工具类具有操作性Extend
 */
private fun <T> Observable<JsonData<T>>.loadJsonData(disposables: CompositeDisposable
													 , callBack: JsonDataCallBack<T>
													 , showHintToast: Boolean = true) {
	// The network work runs on the IO pool and the callbacks on the main thread, so the lambdas
	// may touch views directly.
	this.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(JsonDataObserver(disposables, callBack, showHintToast))
}


/**
 * Reports completion states to the MVP view. Success reaches onSuccess with the unwrapped body,
 * and onFail's Boolean becomes the callback's return value.
 */
fun <T> Observable<JsonData<T>>.loadResult(disposables: CompositeDisposable,
                                                         view: YXBaseMvpView?,
                                                         onSuccess: (data: T) -> Unit,
                                                         onFail: (data: JsonData<T>) -> Boolean,
												  			showState:Boolean = true,
																showHintToast: Boolean = true) {
	loadJsonData(disposables, object : JsonDataCallBack<T>() {
		override fun onSuccess(data: T) {
			onSuccess.invoke(data)
		}

		override fun onFail(data: JsonData<T>) = onFail.invoke(data)

		override fun onCompleted(state: ResultState) {
			// If view is null, the state is dropped. showState is passed through unchanged.
			view?.onCompleted(state, showState)
			if (state == ResultState.STATE_SERVICE_ERROR) {

			}
		}
	}, showHintToast)
}

/**
 * Works like loadResult, but also receives the full envelope on success and reacts to session,
 * permission and system error codes before calling the caller's onFail.
 */
fun <T> Observable<JsonData<T>>.loadResultJson(context: Context, disposables: CompositeDisposable,
                                           view: YXBaseMvpView?,
                                           onSuccess: (data: T) -> Unit,
                                           onSuccessJsonData: (data: JsonData<T>) -> Unit,
                                           onFail: (data: JsonData<T>) -> Boolean,
                                           showState:Boolean = true,
                                           showHintToast: Boolean = true) {
	loadJsonData(disposables, object : JsonDataCallBack<T>() {
		override fun onSuccess(data: T) {
			// An exception thrown by the caller's lambda is printed here rather than escaping from
			// the observer's onNext.
			try {
				// Clearing the flag on each success re-arms the one-time system-error toast
				// further down.
				CommonUtils.setApiErrorStatus(false)
				onSuccess.invoke(data)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		override fun onSuccess(data: JsonData<T>) {
			try {
				onSuccessJsonData.invoke(data)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		override fun onFail(data: JsonData<T>): Boolean {
			// Only the first matching branch acts; an unknown code goes straight to the caller's
			// onFail.
			if (data.code == "re_login" || data.code == "no_login") {
				//重新登录
				CommonUtils.setUserLoginStatus(-1)
				CommonUtils.showTextToast(context,"您需要重新登录~")
				val intent = Intent(context, UserLoginActivity::class.java)
				// NEW_TASK is needed because context may be a non-Activity context.
				intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
				context.startActivity(intent)
			} else if (data.code == "no_permission") {
				//未激活
				CommonUtils.showTextToast(context,"用户未激活~")
			} else if (data.code == "user_lock") {
				//用户账号不可用
				val msg = data.msg!!
				CommonUtils.showTextToast(context,msg)
			} else if (data.code == "data_exceptional") {
				//数据异常
				val msg = data.msg!!
				CommonUtils.showTextToast(context,msg)
			} else if (data.code == "err_platform") {
				//非法访问来源
				val msg = data.msg!!
				CommonUtils.showTextToast(context,msg)
			} else if (data.code == "not_support_version") {
				//系统版本过低
				val msg = data.msg!!
				CommonUtils.showTextToast(context,msg)
			} else if (data.code == "system_err" || data.code == "system_param_err"
					|| data.code == "param_err") {
				//系统异常
				EventBus.getDefault().post(CommonEvent.NetEvent(-3));
				// Example: two system_err responses in a row show one toast, because the first one
				// sets the flag. A success between them clears the flag, so the next error shows
				// the toast again.
				if (CommonUtils.getApiErrorStatus() == false) {
					CommonUtils.setApiErrorStatus(true)
					CommonUtils.showTextToast(context,"系统异常~")
				}
			}
			// Runs for every failure code, including the ones handled above, and its result is
			// returned.
			return onFail.invoke(data)
		}

		override fun onCompleted(state: ResultState) {
			view?.onCompleted(state, showState)
			if (state == ResultState.STATE_SERVICE_ERROR) {

			}
		}
	}, showHintToast)
}

/**
 * The same as the extension above, with the request passed as the first argument.
 */
@JvmName("loadResultJsonOf")
fun <T> loadResultJson(observable: Observable<JsonData<T>>, context: Context, disposables: CompositeDisposable,
					   view: YXBaseMvpView?, onData: (data: T) -> Unit, onOther: (data: JsonData<T>) -> Unit,
					   onFail: (data: JsonData<T>) -> Boolean, showState: Boolean = true, showHintToast: Boolean = true) =
	observable.loadResultJson(context, disposables, view, onData, onOther, onFail, showState, showHintToast)


/**
 * 请求结果回调
 */
fun <T> Observable<JsonData<T>>.loadResult(disposables: CompositeDisposable,
                                           onCompletedResp: () -> Unit,
                                           onSuccess: (data: T) -> Unit,
                                           onFail: (data: JsonData<T>) -> Boolean,
										   showState:Boolean = true,
                                           showHintToast: Boolean = true) {
	// Variant with no view: each reported state, success or error, is reduced to a call to
	// onCompletedResp.
	loadJsonData(disposables, object : JsonDataCallBack<T>() {
		override fun onSuccess(data: T) {
			onSuccess.invoke(data)
		}

		override fun onFail(data: JsonData<T>)= onFail.invoke(data)

		override fun onCompleted(state: ResultState) {
			// The ResultState is not passed on, so this lambda cannot tell success from error.
			onCompletedResp.invoke()
			if(state == ResultState.STATE_SERVICE_ERROR) {
			}
		}
	}, showHintToast)
}
