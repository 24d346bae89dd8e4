/*
 * Delivers each JsonData response to the success or failure hooks of a JsonDataCallBack, after
 * posting NetEvent(0) for every response.
 */
package com.nornelix.eiplayer.base.netreq.load

import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.netreq.callback.ResultObserver
import com.nornelix.eiplayer.base.netreq.callback.ResultState
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

/**
 * @ClassName JsonDataObserver
 * @Description 接口请求发起被观察者的观察者
 */
class JsonDataObserver<T>(disposables: CompositeDisposable, callBack: JsonDataCallBack<T>?, showHintToast: Boolean = true) :
	ResultObserver<JsonData<T>, JsonDataCallBack<T>>(disposables, callBack, showHintToast) {

	override fun onNext(data: JsonData<T>) {
		EventBus.getDefault().post(CommonEvent.NetEvent(0))
		if (data.isSuccess()) {
			// When showHintToast is false, onCompleted is skipped on success. Failed responses
			// never reach onCompleted here; only errors do.
			if(showHintToast)
				callBack?.onCompleted(ResultState.STATE_SUCCESS)
			// Both onSuccess overloads run: the payload first, then the whole envelope.
			callBack?.onSuccess(data.body!!)
			callBack?.onSuccess(data)
		} else {
			callBack?.onFail(data)
		}
	}

}
