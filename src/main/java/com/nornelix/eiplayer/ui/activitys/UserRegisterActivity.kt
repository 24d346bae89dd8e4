/*
 * Runs the phone-number registration screen: it inflates a view binding, sizes a status-bar
 * spacer, and wires click handlers that check input before calling LoginPresenter. The
 * protocol-agreement flag gates both the SMS-code request and registration. vCodeCountSum and
 * message 1 on handler together form the resend countdown: onSendSmsCode schedules the first tick,
 * handlerEvent counts down once per HandlEvent until it resets, and onDestroy clears pending
 * ticks. Presenter results come back through the LoginView overrides, and network errors arrive as
 * EventBus NetEvent.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.UserResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.databinding.ActivityRegisterBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.presenter.LoginPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import org.greenrobot.eventbus.Subscribe

/**
 * 用户-注册界面
 */
class UserRegisterActivity : NBaseMVPActivity<LoginPresenter, MainAbstractView.LoginView>(),
    MainAbstractView.LoginView {

    /**
     * Returns 0 because the content view is set from the view binding in init rather than from a
     * layout id.
     */
    override fun getLayoutId(): Int = 0
    override fun initPresenter() {
        presenter = LoginPresenter()
    }

    /**
     * 绑定的layout
     */
    protected lateinit var binding: ActivityRegisterBinding

    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(this)
    }

    private val rxPermissions by lazy { RxPermissions(this) }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR //设置状态栏下的字体颜色为黑色。
        //动态设置barHeight的高度为statusBar的高度
        val linLayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // The spacer keeps its full width but takes the device status bar height, so content below
        // starts under the status bar.
        linLayoutParams.height = CommonUtil.getStatusBarHeight(this)
        binding.registerStatusBar.layoutParams = linLayoutParams

        setViewClickListener()

    }

    /**
     * Set only by the two protocol click handlers below, and checked by both the send-code and
     * register handlers before any request is made.
     */
    var isAggreXYFlag: Boolean = false

    private fun setViewClickListener() {

        //关闭界面
        binding.registerClose.setOnClickListener {
            finish()
        }

        //登录
        binding.loginDo.setOnClickListener {
            // Opens the login screen without finishing this one, so Back returns here.
            startActivity(Intent(this, UserLoginActivity::class.java))
        }

        //同意协议
        binding.loginProtocolLayout.setOnClickListener {
            if (!isAggreXYFlag) {
                binding.loginProtocolSelect.setImageResource(R.drawable.login_protocol_selected)
                isAggreXYFlag = true
            } else {
                binding.loginProtocolSelect.setImageResource(R.drawable.login_protocol_select_nor)
                isAggreXYFlag = false
            }
        }

        //点击协议文字同样切换同意状态
        binding.loginProtocolAgreeToast.setOnClickListener {
            if (!isAggreXYFlag) {
                binding.loginProtocolSelect.setImageResource(R.drawable.login_protocol_selected)
                isAggreXYFlag = true
            } else {
                binding.loginProtocolSelect.setImageResource(R.drawable.login_protocol_select_nor)
                isAggreXYFlag = false
            }
        }

        // The index tells which clickable span was tapped: 0 and 1 open the agreement URLs in an
        // external viewer, and any other index does nothing.
        binding.loginProtocolAgreeToast.setSpannableClickListener {
            Log.i("DDDDDD", "D::eC::$it")
            when (it) {
                0 -> { //用户协议
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(CommonUtils.getAppProtocolUser())))
                }
                1 -> { //隐私政策
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(CommonUtils.getAppProtocolPrivacy())))
                }
            }
        }

        //获取验证码
        binding.registerVcodeSend.setOnClickListener {
            // A value of 60 with no pending tick means no countdown is running; otherwise a code
            // was sent recently, so a second request is refused until the countdown resets.
            if (vCodeCountSum != 60 || handler.hasMessages(1)) {
                CommonUtils.showTextToast(this, "验证码已发送，不能连续获取噢~")
                return@setOnClickListener
            }
            val phone = binding.registerPhone.text.toString()
            if (phone.isEmpty()) {
                CommonUtils.showTextToast(this, "请输入手机号噢~")
                return@setOnClickListener
            }
            if (phone.length < 11) {
                CommonUtils.showTextToast(this, "手机号长度不对噢~")
                return@setOnClickListener
            }
            if (!CommonUtil.isMobile(phone)) {
                CommonUtils.showTextToast(this, "请输入合理的手机号噢~")
                return@setOnClickListener
            }
            if (!isAggreXYFlag) {
                CommonUtils.showTextToast(this, "请阅读并同意协议~")
                return@setOnClickListener
            }

            // type 1 marks the SMS request as one for registration.
            val user = UserResp()
            user.phone = phone
            user.type = 1//注册
            // This activity is passed as the LoginView, and onSendSmsCode below starts the
            // countdown.
            presenter.sendSmsCode(this, user, this)
        }

        //注册
        binding.registerDo.setOnClickListener {
            val phone = binding.registerPhone.text.toString()
            val pwd = binding.registerPwd.text.toString()
            // The checks below run in order and stop at the first failure with its own toast, so
            // only one message shows per tap.
            val vcode = binding.registerVcode.text.toString()

            if (phone.isEmpty()) {
                CommonUtils.showTextToast(this, "请输入手机号噢~")
                return@setOnClickListener
            }
            // A number shorter than 11 characters fails here before isMobile runs; longer ones
            // still go to isMobile.
            if (phone.length < 11) {
                CommonUtils.showTextToast(this, "手机号长度不对噢~")
                return@setOnClickListener
            }
            if (!CommonUtil.isMobile(phone)) {
                CommonUtils.showTextToast(this, "请输入合理的手机号噢~")
                return@setOnClickListener
            }
            if (pwd.isEmpty()) {
                CommonUtils.showTextToast(this, "密码不能为空噢~")
                return@setOnClickListener
            }
            // The password may have any length from 1 to 16 characters; no lower bound applies
            // beyond being non-empty.
            if (pwd.length > 16) {
                CommonUtils.showTextToast(this, "密码长度不对噢~")
                return@setOnClickListener
            }
            // The code must be exactly 4 characters, for example "123" or "12345" is rejected.
            if (vcode.length != 4) {
                CommonUtils.showTextToast(this, "验证码长度不对噢~")
                return@setOnClickListener
            }
            if (!isAggreXYFlag) {
                CommonUtils.showTextToast(this, "请阅读并同意协议~")
                return@setOnClickListener
            }

            val user = UserResp()
            user.phone = phone
            user.password = pwd
            user.smsCode = vcode

            presenter.userRegister(this, user, this)

        }

    }

    /**
     * Holds 60 while idle. A send lowers it to 59 on the first tick, and the value never goes back
     * to 60 until the countdown completes.
     */
    var vCodeCountSum = 60

    //定时刷新倒计时
    @Subscribe
    fun handlerEvent(handlEvent: CommonEvent.HandlEvent) {
        try {
            // Example: starting at 60, ticks show "59s" down to "1s", each scheduling the next
            // after 1000 ms; the 60th tick reaches 0 and takes the else branch.
            vCodeCountSum--
            if (vCodeCountSum > 0) {
                binding.registerVcodeSend.text = "${vCodeCountSum}s"
                handler.sendEmptyMessageDelayed(1, 1000)
            } else {
                // Clearing pending messages and restoring 60 together make the send-code check
                // pass again, so a new code can be requested.
                handler.removeCallbacksAndMessages(null)
                handler.removeMessages(1)
                vCodeCountSum = 60
                binding.registerVcodeSend.text = "获取验证码"
            }
        } catch (_: Exception) {
        }
    }

    override fun onSendSmsCode(tag: String) {
        // The countdown starts only after a successful send, so a failed request leaves the
        // counter at 60 and the user can retry at once. Only one tick chain is started.
        if (vCodeCountSum == 60 && !handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, 1000)
        }
        CommonUtils.showTextToast(this, "验证码发送成功~")
    }

    /**
     * On success the screen closes, returning to whichever screen opened it.
     */
    override fun onRegister(tag: String) {
        CommonUtils.showTextToast(this, "注册成功~")
        finish()
    }

    //网络请求错误异常监听
    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            // -2 always shows a network toast, -4 shows the system-error toast, and any other type
            // is ignored.
            when (netEvent.type) {
                -2 -> {
                    CommonUtils.showTextToast(this, "网络异常请检查网络环境再重试噢~")
                }
                -4 -> {
                    // The flag is shared through CommonUtils and is only set here, so repeated -4
                    // events show the toast just once while the flag stays true.
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        CommonUtils.showTextToast(this, "系统异常~")
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued tick so no countdown message from this screen remains pending after it
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
        handler.removeMessages(1)
    }

}
