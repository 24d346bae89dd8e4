/*
 * MVP view contract in which every callback defaults to a no-op, so implementers override only the
 * ones they need.
 */
package com.nornelix.eiplayer.base.base

import com.nornelix.eiplayer.base.netreq.callback.ResultState

interface YXBaseMvpView : IBaseView {
    fun onShowLoading(message: String = "加载中...") {}
    fun onShowLoading(stringId: Int) {}
    fun dialogDismiss() {}
    fun onCompleted(state: ResultState, showState: Boolean) {}
    fun onShowToast(resId: Int) {}
    fun onShowToast(message: String) {}
}
