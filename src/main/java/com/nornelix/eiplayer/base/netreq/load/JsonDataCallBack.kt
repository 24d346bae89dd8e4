/*
 * Callback for JsonData responses; every hook has an empty default, so subclasses override only
 * the outcomes they need.
 */
package com.nornelix.eiplayer.base.netreq.load

import com.nornelix.eiplayer.base.netreq.callback.ResultCallBack

abstract class JsonDataCallBack<T> : ResultCallBack<JsonData<T>>() {

    open fun onSuccess(data: T) {}
    open fun onSuccess(data: JsonData<T>) {}
    open fun onFail(data: JsonData<T>): Boolean = false
}
