/*
 * Root activity that is registered with EventBus from onCreate until onDestroy, keeps the screen
 * on, and calls initPresenter before init during onCreate, so subclasses can rely on that order.
 * Its main-looper Handler reposts every message on the event bus as HandlEvent. Activities can be
 * finished through the bus, either by posting a class object or by posting FinishAll.
 */
package com.nornelix.eiplayer.base.base

import android.content.ClipboardManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.common.CommonApi
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.dialog.CommonToastDialog
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class YXBaseActivity : AppCompatActivity() {

    private val commonToastDialog by lazy { CommonToastDialog(this) }

    private lateinit var mHandler: MHandler

    private var clipboardManager: ClipboardManager? = null

    private var clipChangedListener: ClipboardManager.OnPrimaryClipChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering first means the @Subscribe methods can receive events posted during
        // initPresenter and init.
        EventBus.getDefault().register(this)

        CommonUtils.setApiErrorStatus(false)

        mHandler = MHandler(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initPresenter()
        init(savedInstanceState)

        CommonApi.translucentStatusBar(this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing pending messages keeps delayed posts from reaching the bus after destruction.
        mHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    abstract fun initPresenter()

    abstract fun init(savedInstanceState: Bundle?)

    abstract fun getLayoutId(): Int

    protected val handler: MHandler
        get() = mHandler

    class FinishAll

    protected fun <T : YXBaseActivity> finish(clazz: Class<T>) {
        EventBus.getDefault().post(clazz)
    }

    protected fun finishAll() {
        EventBus.getDefault().post(FinishAll())
    }

    @Subscribe
    fun onReceiveFinish(clazz: Class<Any>) {
        // This matches on simple name, so activity classes with the same simple name in different
        // packages all finish.
        if (javaClass.simpleName == clazz.simpleName) {
            finish()
        }
    }

    @Subscribe
    fun onReceiveFinish(finishAll: FinishAll) {
        finish()
    }

    class MHandler(activity: YXBaseActivity) : Handler(Looper.getMainLooper()) {
        private val weakReference: WeakReference<YXBaseActivity>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The weak reference lets the activity be collected while messages wait in the queue,
            // and a cleared or destroyed activity drops the message.
            val activity = weakReference.get() ?: return
            if (activity.isDestroyed) return
            activity.handleDel(msg)
        }

        init {
            weakReference = WeakReference(activity)
        }
    }

    fun handleDel(msg: Message) {
        EventBus.getDefault().post(CommonEvent.HandlEvent(msg))
    }
}
