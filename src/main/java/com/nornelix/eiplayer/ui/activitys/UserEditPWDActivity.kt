/*
 * Lets a user reset a password by phone. The screen checks the phone number, the protocol
 * checkbox, the password and a four-digit code before it calls LoginPresenter, which reports back
 * through onSendSmsCode and onForgetPWD. The send-code button starts a countdown that uses message
 * 1 on the inherited handler together with handlerEvent: onSendSmsCode schedules the first
 * message, and each HandlEvent lowers vCodeCountSum, updates the button label and schedules the
 * next message until the count reaches zero. vCodeCountSum and the handler queue are shared by the
 * send button, handlerEvent and onDestroy. Network failures arrive as NetEvent and are shown as
 * toasts.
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
import com.nornelix.eiplayer.databinding.ActivityEditPwdBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.presenter.LoginPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import org.greenrobot.eventbus.Subscribe

class UserEditPWDActivity : NBaseMVPActivity<LoginPresenter, MainAbstractView.LoginView>(),
    MainAbstractView.LoginView {
    protected lateinit var binding: ActivityEditPwdBinding

    /**
     * Holds the protocol checkbox state. Both agreement views toggle it, and both submit paths
     * stop with a toast while it is false.
     */
    var isAggreXYFlag = false
    /**
     * Countdown in seconds. 60 means no countdown is running, so any other value blocks new code
     * requests; handlerEvent and onDestroy set it back to 60.
     */
    var vCodeCountSum = 60
    private val commonToastDialog by lazy { CommonToastDialog(this) }
    private val rxPermissions by lazy { RxPermissions(this) }
    override fun initPresenter() {
        setPresenter(LoginPresenter())
    }
    /**
     * Returns 0 because init inflates the view binding and sets the content view itself.
     */
    override fun getLayoutId(): Int = 0

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = ActivityEditPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigning the flag alone replaces any other system UI flags on the decor view, leaving
        // only the light status bar request.
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        val flp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Sizes the spacer view to the status bar height so the layout content starts below the
        // status bar.
        flp.height = CommonUtil.getStatusBarHeight(this)
        binding.registerStatusBar.layoutParams = flp

        setViewClickListener()
    }


    private fun setViewClickListener() {

        binding.editPwdClose.setOnClickListener {
            finish()
        }

        binding.pwdProtocolLayout.setOnClickListener {
            // Changes the image and the flag together so the checkbox always shows the stored
            // state.
            if (!isAggreXYFlag) {
                binding.pwdProtocolSelect.setImageResource(R.drawable.login_protocol_selected)
                isAggreXYFlag = true
            } else {
                binding.pwdProtocolSelect.setImageResource(R.drawable.login_protocol_select_nor)
                isAggreXYFlag = false
            }

        }

        // Tapping the agreement text toggles the same state as the layout above.
        binding.pwdProtocolAgreeToast.setOnClickListener {
            if (!isAggreXYFlag) {
                binding.pwdProtocolSelect.setImageResource(R.drawable.login_protocol_selected)
                isAggreXYFlag = true
            } else {
                binding.pwdProtocolSelect.setImageResource(R.drawable.login_protocol_select_nor)
                isAggreXYFlag = false
            }
        }

        binding.pwdProtocolAgreeToast.setSpannableClickListener { clickType ->
            Log.i("DDDDDD",  "D::eC::" + clickType)
            // Type 0 opens the user protocol link and type 1 opens the privacy link with
            // ACTION_VIEW; any other type does nothing.
            when (clickType) {
                0 -> {
                    val appProtocolUser = CommonUtils.getAppProtocolUser()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appProtocolUser))
                    startActivity(intent)
                }
                1 -> {
                    val appProtocolPrivacy = CommonUtils.getAppProtocolPrivacy()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appProtocolPrivacy))
                    startActivity(intent)
                }

            }
        }


        binding.editPwdVcodeSend.setOnClickListener {
            // Rejects the tap while a countdown is running. For example, after the first tick the
            // count is 59, so the tap only shows a toast until handlerEvent brings the count back
            // to 60.
            if (vCodeCountSum != 60 || handler.hasMessages(1)) {
                CommonUtils.showTextToast(this@UserEditPWDActivity, "验证码已发送，不能连续获取噢~")
                return@setOnClickListener
            }
            val phone = binding.editPwdPhone.text.toString()
            if (phone.isEmpty()) {
                CommonUtils.showTextToast(this@UserEditPWDActivity, "请输入手机号噢~")
                return@setOnClickListener
            }
            // Only lengths below 11 are rejected here; longer input is left to
            // CommonUtil.isMobile.
            if (phone.length < 11) {
                CommonUtils.showTextToast(this@UserEditPWDActivity, "手机号长度不对噢~")
                return@setOnClickListener
            }
            if (!CommonUtil.isMobile(phone)) {
                CommonUtils.showTextToast(this@UserEditPWDActivity, "请输入合理的手机号噢~")
                return@setOnClickListener
            }
            if (!isAggreXYFlag) {
                CommonUtils.showTextToast(this@UserEditPWDActivity, "请阅读并同意协议~")
                return@setOnClickListener
            }
            val userResp = UserResp()
            userResp.phone = phone
            userResp.type = 2
            // The countdown starts only in onSendSmsCode, so if the request does not succeed, the
            // count stays at 60 and the button stays usable.
            presenter.sendSmsCode(this@UserEditPWDActivity, userResp, this@UserEditPWDActivity)
        }


        binding.editPwdDo.setOnClickListener {
            val phone = binding.editPwdPhone.text.toString()
            val pwd = binding.editPwdPwd.text.toString()
            val vcode = binding.editPwdVcode.text.toString()
            if (phone.isEmpty()) {
                CommonUtils.showTextToast(this@UserEditPWDActivity, "请输入手机号噢~")
                return@setOnClickListener
            }
            if (phone.length < 11) {
                CommonUtils.showTextToast(this@UserEditPWDActivity, "手机号长度不对噢~")
                return@setOnClickListener
            }
            if (!CommonUtil.isMobile(phone)) {
                CommonUtils.showTextToast(this@UserEditPWDActivity, "请输入合理的手机号噢~")
                return@setOnClickListener
            }
            if (pwd.isEmpty()) {
                CommonUtils.showTextToast(this@UserEditPWDActivity, "密码不能为空噢~")
                return@setOnClickListener
            }
            // Accepts passwords of 1 to 16 characters and codes of exactly 4 characters. The
            // checks run in order, so only the first failing one shows a toast.
            if (pwd.length > 16) {
                CommonUtils.showTextToast(this@UserEditPWDActivity, "密码长度不对噢~")
                return@setOnClickListener
            }
            if (vcode.length != 4) {
                CommonUtils.showTextToast(this@UserEditPWDActivity, "验证码长度不对噢~")
                return@setOnClickListener
            }
            if (!isAggreXYFlag) {
                CommonUtils.showTextToast(this@UserEditPWDActivity, "请阅读并同意协议~")
                return@setOnClickListener
            }
            val userResp = UserResp()
            userResp.phone = phone
            userResp.password = pwd
            userResp.smsCode = vcode
            // On success, onForgetPWD shows a toast and closes the screen.
            presenter.userForgetPassword(this@UserEditPWDActivity, userResp, this@UserEditPWDActivity)
        }

    }


    /**
     * Each event counts as one tick. The count drops by one, and while it is positive the label
     * shows the seconds left (60 becomes 59, shown as "59s") and message 1 is scheduled a second
     * later. The 60th tick reaches 0, which clears the queue, resets the count to 60 and restores
     * the label. Any exception is caught and ignored.
     */
    @Subscribe
    fun handlerEvent(handlEvent: CommonEvent.HandlEvent) {
        try {
            vCodeCountSum--
            if (vCodeCountSum > 0) {
                binding.editPwdVcodeSend.text = vCodeCountSum.toString() + "s"
                handler.sendEmptyMessageDelayed(1, 1000)
            } else {
                handler.removeCallbacksAndMessages(null)
                handler.removeMessages(1)
                vCodeCountSum=60
                binding.editPwdVcodeSend.text = "获取验证码"
            }
        } catch (ex: Exception) {
        }
    }

    override fun onSendSmsCode(tag: String) {
        // Removes any pending message 1 first, so a second success does not start a second tick
        // chain running alongside the first.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 1000)
        CommonUtils.showTextToast(this@UserEditPWDActivity, "验证码发送成功~")
    }

    override fun onForgetPWD(tag: String) {
        CommonUtils.showTextToast(this@UserEditPWDActivity, "修改成功~")
        this@UserEditPWDActivity.finish()
    }

    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            // Type -2 shows a network-error toast. Type -4 shows a system-error toast only while
            // the shared CommonUtils.apiErrorStatus is false and then sets it, so later -4 events
            // stay silent while it remains true. Other types are ignored.
            when (netEvent.type) {
                -2 -> {
                    CommonUtils.showTextToast(this@UserEditPWDActivity, "网络异常请检查网络环境再重试噢~")
                }
                -4 -> {
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        CommonUtils.showTextToast(this@UserEditPWDActivity, "系统异常~")
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }
    override fun onDestroy() {
        // Clears pending messages so no tick arrives after the screen is destroyed, and resets the
        // count.
        super.onDestroy()
        vCodeCountSum = 60
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(1)
    }
}
