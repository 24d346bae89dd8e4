/*
 * Activity base that puts the MVP view contract on YXBaseActivity and owns a presenter, which must
 * be set before the activity is destroyed. Loading uses one dialog that is created on demand and
 * cleared on dismiss, and an app-login event from the event bus closes it. onCompleted passes
 * network completion on to the overridable onNetCompleted and drops the showState flag.
 */
package com.nornelix.eiplayer.base.base

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.netreq.callback.ResultState
import com.nornelix.eiplayer.base.widget.LoadingDialog
import org.greenrobot.eventbus.Subscribe

abstract class NBaseMVPActivity<P : NBasePresenter, V : YXBaseMvpView?> : YXBaseActivity(), YXBaseMvpView {

    private var loading: LoadingDialog? = null

    /**
     * This is lateinit, so if setPresenter is never called, reading presenter in onDestroy throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: P
    @JvmName("setPresenterOf") fun setPresenter(p: P) { presenter = p }
    @JvmName("getPresenterOf") fun getPresenter(): P = presenter

    protected var page = 1

    override fun initPresenter() {

    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onShowToast(message: String) {

    }

    override fun onShowToast(resId: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    //微信登录返回
    @Subscribe
    fun wxLoginEvent(wxLoginEvent: CommonEvent.AppLoginEvent) {
        // This runs because YXBaseActivity registers every instance with EventBus in onCreate.
        dialogDismiss()
    }

    override fun onShowLoading(message: String) {
        try {
            if (loading == null) loading = LoadingDialog(this)
            loading?.run {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                this.setMessage(message)
                if (!isShowing) this.show()
            }
        } catch (e: Exception) {

        }
    }

    override fun onShowLoading(stringId: Int) {
        onShowLoading(getString(stringId))
    }

    override fun dialogDismiss() {
        try {
            if (loading?.isShowing == true) {
                loading?.dismiss()
                loading = null
            }
        } catch (e: Exception) {

        }
    }

    override fun onCompleted(state: ResultState, showState: Boolean) {
        onNetCompleted(state)
    }

    open fun onNetCompleted(state: ResultState) {

    }

    open fun onRetry() {

    }

    open fun setEmptyData(imageView: ImageView, textView: TextView) {

    }
}
