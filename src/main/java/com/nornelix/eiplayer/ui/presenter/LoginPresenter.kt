/*
 * Sends account requests (login, bind-platform lookup, registration, password reset and SMS code)
 * through the EiPlayerApi instance from RetrofitManagerUtil, and passes each result back to a
 * MainAbstractView.LoginView. Every method follows the same path: add a CommonInterceptor built
 * from the context and an XMSGsonConverterFactory to RetrofitManagerUtil, get the EiPlayerApi
 * instance, then hand the call to loadResultJson with the presenter's disposables and the view.
 * Success lambdas call the matching view method, and error lambdas turn the response code into a
 * toast.
 */
package com.nornelix.eiplayer.ui.presenter

import android.content.Context

import com.nornelix.eiplayer.base.base.NBasePresenter
import com.nornelix.eiplayer.base.netreq.CommonInterceptor
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil
import com.nornelix.eiplayer.base.netreq.api.EiPlayerApi
import com.nornelix.eiplayer.base.netreq.load.loadResultJson
import com.nornelix.eiplayer.base.netreq.load.XMSGsonConverterFactory
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.UserResp
import com.nornelix.eiplayer.common.CommonInfo
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.ui.view.MainAbstractView

class LoginPresenter : NBasePresenter() {

    /**
     * On success the response goes to onLogin. On error, onLoginErr runs first, then a toast is
     * shown for any of the four known codes.
     */
    fun userLogin(context: Context, user: UserResp, view: MainAbstractView.LoginView) {
        // The interceptor and converter are added before getInstance in every method, so each
        // request repeats this setup on the shared RetrofitManagerUtil.
        RetrofitManagerUtil
            .addInterceptor(CommonInterceptor(context, ""))
            .addConverterFactory(XMSGsonConverterFactory.create())
        // The third lambda given to loadResultJson receives the error and reads its code; each
        // such lambda in this class ends by returning true.
        RetrofitManagerUtil
            .getInstance(EiPlayerApi::class.java)
            .userLogin(user)
            .loadResultJson(
                context,
                getDisposables(),
                view,
                {
                    view.onLogin(it)
                }, {
                },{
                view.onLoginErr()
                // Any code not listed here shows no toast, but onLoginErr has already been called.
                when (it.code) {
                    "user_not_found" -> CommonUtils.showTextToast(context, "未找到用户~")
                    "user_lock" -> CommonUtils.showTextToast(context, "用户锁定~")
                    "password_err" -> CommonUtils.showTextToast(context, "密码错误~")
                    "no_login" -> CommonUtils.showTextToast(context, "用户未登陆~")
                }
                true },
                false,
                false
            )
    }

    /**
     * Takes no user argument. Its success lambda only updates the bind info stored in CommonInfo
     * and calls nothing on the view.
     */
    fun userBind(context: Context, view: MainAbstractView.LoginView) {
        RetrofitManagerUtil
            .addInterceptor(CommonInterceptor(context, ""))
            .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil
            .getInstance(EiPlayerApi::class.java)
            .getBindPlatform()
            .loadResultJson(
                context,
                getDisposables(),
                view,
                {
                    // If a header is present, CommonUtil.entity2String serializes the whole
                    // response and that string is saved. Otherwise an empty string is saved,
                    // replacing any earlier value.
                    if (it.header != null) {
                        CommonInfo.saveBindInfo(CommonUtil.entity2String(it))
                    } else {
                        CommonInfo.saveBindInfo("")
                    }
                }, {
                },{
                // Unlike the other methods, this error lambda shows no toast.
                true },
                false,
                false
            )
    }

    /**
     * Success goes to onRegister. Errors show a toast only for a phone number that is already
     * registered or an invalid SMS code.
     */
    fun userRegister(context: Context, user: UserResp, view: MainAbstractView.LoginView) {
        RetrofitManagerUtil
            .addInterceptor(CommonInterceptor(context, ""))
            .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil
            .getInstance(EiPlayerApi::class.java)
            .userRegister(user)
            .loadResultJson(
                context,
                getDisposables(),
                view,
                {
                    view.onRegister(it)
                }, {
                },{
                when (it.code) {
                    "phone_repeat" -> CommonUtils.showTextToast(context, "手机号已被注册~")
                    "sms_err" -> CommonUtils.showTextToast(context, "无效的验证码~")
                }
                true },
                false,
                false
            )
    }

    /**
     * Success goes to onForgetPWD. The error lambda calls nothing on the view, so the toast is its
     * only output.
     */
    fun userForgetPassword(context: Context, user: UserResp, view: MainAbstractView.LoginView) {
        RetrofitManagerUtil
            .addInterceptor(CommonInterceptor(context, ""))
            .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil
            .getInstance(EiPlayerApi::class.java)
            .userForgetPassword(user)
            .loadResultJson(
                context,
                getDisposables(),
                view,
                {
                    view.onForgetPWD(it)
                }, {
                },{
                when (it.code) {
                    "user_not_found" -> CommonUtils.showTextToast(context, "账号不存在~")
                    "sms_err" -> CommonUtils.showTextToast(context, "无效的验证码~")
                }
                true
            },
                false,
                false
            )
    }

    /**
     * Requests a verification code through userSendVCode and passes the response to onSendSmsCode.
     */
    fun sendSmsCode(context: Context, user: UserResp, view: MainAbstractView.LoginView) {
        RetrofitManagerUtil
            .addInterceptor(CommonInterceptor(context, ""))
            .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil
            .getInstance(EiPlayerApi::class.java)
            .userSendVCode(user)
            .loadResultJson(
                context,
                getDisposables(),
                view,
                {
                    view.onSendSmsCode(it)
                }, {
                },{
                // The repeat-send toast asks the user to retry after one minute. Any other code
                // shows nothing.
                when (it.code) {
                    "user_not_found" -> CommonUtils.showTextToast(context, "未找到用户~")
                    "phone_repeat" -> CommonUtils.showTextToast(context, "手机号已经被注册~")
                    "sms_repeat_send" -> CommonUtils.showTextToast(context, "验证码已经发送，请勿重复操作！若未成功收取，请于1分钟后重试~")
                }
                true
            },
                false,
                false
            )
    }
}
