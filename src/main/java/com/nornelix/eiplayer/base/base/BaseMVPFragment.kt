/*
 * Fragment base that implements the MVP view callbacks with a presenter slot and one loading
 * dialog built on first use. onShowLoading makes the dialog non-cancelable and shows it only if it
 * is not already showing, and dialogDismiss hides it and drops the reference.
 */
package com.nornelix.eiplayer.base.base

import com.nornelix.eiplayer.base.netreq.callback.ResultState
import com.nornelix.eiplayer.base.widget.LoadingDialog

abstract class BaseMVPFragment<P : NBasePresenter?, V : YXBaseMvpView?> : BaseFragment(), YXBaseMvpView {

    private var loading: LoadingDialog? = null

    protected var presenter: P? = null
    @JvmName("setPresenterOf") protected fun setPresenter(p: P) { presenter = p }

    protected var page = 1

    override fun onShowToast(message: String) {
        super.onShowToast(message)
    }

    override fun onShowToast(resId: Int) {
        super.onShowToast(resId)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onShowLoading(message: String) {
        // requireContext throws when the fragment is not attached, and the empty catch turns that
        // into a silent no-op.
        try {
            if (loading == null) loading = LoadingDialog(requireContext())
            loading?.apply {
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
                // With the reference cleared, the next onShowLoading builds a new dialog from the
                // current context.
                loading = null
            }
        } catch (e: Exception) {

        }
    }

    override fun onCompleted(state: ResultState, showState: Boolean) {
    }
}
