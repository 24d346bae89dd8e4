/*
 * Login screen that inflates its layout from a view binding, checks the phone number, password and
 * agreement checkbox, and passes the credentials to a LoginPresenter. The activity is also the
 * presenter's LoginView, so the result comes back through onLogin or onLoginErr. The onclick flag
 * allows only one request at a time: a tap sets it and either callback clears it. Network error
 * events posted on EventBus arrive in netEvent and become toasts.
 */
package com.nornelix.eiplayer.ui.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.LinearLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.CommonEvent
import com.nornelix.eiplayer.base.base.NBaseMVPActivity
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.UserResp
import com.nornelix.eiplayer.common.CommonInfo
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.common.MediaLiveUtils
import com.nornelix.eiplayer.databinding.ActivityLoginBinding
import com.nornelix.eiplayer.dialog.CommonToastDialog
import com.nornelix.eiplayer.ui.presenter.LoginPresenter
import com.nornelix.eiplayer.ui.view.MainAbstractView
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The activity hands itself to the presenter as the view, so presenter results land in onLogin and
 * onLoginErr below.
 */
class UserLoginActivity : NBaseMVPActivity<LoginPresenter, MainAbstractView.LoginView>(), MainAbstractView.LoginView {
    
    protected lateinit var binding: ActivityLoginBinding
    /**
     * Starts false on every launch, so the user must accept the agreement each time the screen
     * opens. The submit handler checks it last.
     */
    var isAggreXYFlag: Boolean = false
    private val commonToastDialog: CommonToastDialog by lazy {
        CommonToastDialog(this)
    }
    private val rxPermissions: RxPermissions by lazy {
        RxPermissions(this)
    }
    /**
     * A lock for the login request: compareAndSet succeeds only when no request is pending.
     */
    var onclick = AtomicBoolean()
    /**
     * Returns 0 because the content view is set from the binding in init.
     */
    override fun getLayoutId(): Int = 0

    override fun initPresenter() {
        setPresenter(LoginPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        MediaLiveUtils.onPause()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The flag is assigned rather than OR-ed in, so it replaces any other system UI visibility
        // flags on the decor view.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val statusParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The spacer view is sized to the status bar height so the content starts below it.
        statusParams.height = CommonUtil.getStatusBarHeight(this)
        binding.loginStatusBar.layoutParams = statusParams
        setViewClickListener()
    }

    private fun setViewClickListener() {
        binding.loginClose.setOnClickListener {
            finish()
        }
        // The row and the agreement text both toggle the same flag. The icon and the flag must
        // change together or the checkbox would show the wrong state.
        binding.loginProtocolLayout.setOnClickListener {
            if (!isAggreXYFlag) {
                binding.loginProtocolSelect.setImageResource(R.drawable.login_protocol_selected)
                isAggreXYFlag = true
            } else {
                binding.loginProtocolSelect.setImageResource(R.drawable.login_protocol_select_nor)
                isAggreXYFlag = false
            }
        }
        binding.loginProtocolAgreeToast.setOnClickListener {
            if (!isAggreXYFlag) {
                binding.loginProtocolSelect.setImageResource(R.drawable.login_protocol_selected)
                isAggreXYFlag = true
            } else {
                binding.loginProtocolSelect.setImageResource(R.drawable.login_protocol_select_nor)
                isAggreXYFlag = false
            }
        }
        // Index of the tapped link: 0 = user agreement, 1 = privacy policy
        binding.loginProtocolAgreeToast.setSpannableClickListener {
            Log.i("DDDDDD", "D::eC::$it")
            // Any other index is ignored.
            when (it) {
                0 -> {
                    val appProtocolUser = CommonUtils.appProtocolUser
                    val uri1 = Uri.parse(appProtocolUser)
                    startActivity(Intent(Intent.ACTION_VIEW, uri1))
                }
                1 -> {
                    val appProtocolPrivacy = CommonUtils.appProtocolPrivacy
                    val uri1 = Uri.parse(appProtocolPrivacy)
                    startActivity(Intent(Intent.ACTION_VIEW, uri1))
                }
            }
        }
        binding.loginRegister.setOnClickListener {
            startActivity(Intent(this@UserLoginActivity, UserRegisterActivity::class.java))
        }

        binding.loginForgetPwd.setOnClickListener {
            startActivity(Intent(this@UserLoginActivity, UserEditPWDActivity::class.java))
        }

        binding.loginDo.setOnClickListener {
            // The checks run in order and the first failure shows a toast and stops. For example,
            // a 10-digit phone number fails the length check before isMobile is called. The
            // password has only an upper bound of 16, so a one-character password passes.
            val phone = binding.loginPhone.text.toString()
            val password = binding.loginPwd.text.toString()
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
            if (password.isEmpty()) {
                CommonUtils.showTextToast(this, "密码不能为空噢~")
                return@setOnClickListener
            }
            if (password.length > 16) {
                CommonUtils.showTextToast(this, "密码长度不对噢~")
                return@setOnClickListener
            }
            if (!isAggreXYFlag) {
                CommonUtils.showTextToast(this, "请阅读并同意协议~")
                return@setOnClickListener
            }
            // A second tap while a request is pending does nothing and shows no toast.
            if (onclick.compareAndSet(false, true)) {
                onShowLoading("登录中...")
                var user = UserResp()
                user.phone = phone
                user.password = password
                getPresenter().userLogin(this@UserLoginActivity, user, this@UserLoginActivity)
            }
        }
    }

    /**
     * Clearing the flag lets the user retry, and the loading dialog is dismissed.
     */
    override fun onLoginErr() {
        onclick.set(false)
        dialogDismiss()
    }

    override fun onLogin(user: UserResp) {
        // The flag is cleared before the try, so a retry is still possible if a later step throws.
        onclick.set(false)
        try {
            CookieManager.getInstance().removeAllCookies(null)
            CommonUtils.userLoginStatus = 0
            // The user is saved before userBind is called and before login event type 2 is posted.
            // The screen then closes.
            CommonInfo.saveUserInfo(user)
            getPresenter().userBind(this@UserLoginActivity, this@UserLoginActivity)
            EventBus.getDefault().post(CommonEvent.AppLoginEvent(2))
            finish()
        } catch (e: Exception) {

        }
    }

    @Subscribe
    fun netEvent(netEvent: CommonEvent.NetEvent) {
        try {
            // Type -4 shows a toast only while the shared apiErrorStatus is false, so further -4
            // events stay silent while it is true. Type -2 shows a toast every time. Other types
            // are ignored.
            when (netEvent.type) {
                -4 -> {
                    if (!CommonUtils.apiErrorStatus) {
                        CommonUtils.apiErrorStatus = true
                        CommonUtils.showTextToast(this@UserLoginActivity, "系统异常~")
                    }
                }
                -2 -> {
                    CommonUtils.showTextToast(this@UserLoginActivity, "网络异常请检查网络环境再重试噢~")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
