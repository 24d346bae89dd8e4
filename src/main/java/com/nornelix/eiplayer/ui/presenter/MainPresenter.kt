/*
 * Sends the app's upgrade check, feedback, redemption-code and platform bind and unbind requests,
 * and passes the results to the view handed in. In every method, RetrofitManagerUtil first gets a
 * CommonInterceptor built from the context and an XMSGsonConverterFactory. Only then does it get
 * the EiPlayerApi service. The call goes to loadResultJson along with the presenter's inherited
 * disposables. Each onData forwards to a view method, each onOther does nothing, and each onFail
 * lambda ends by returning true.
 */
package com.nornelix.eiplayer.ui.presenter

import android.content.Context
import com.nornelix.eiplayer.base.base.NBasePresenter
import com.nornelix.eiplayer.base.netreq.CommonInterceptor
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil
import com.nornelix.eiplayer.base.netreq.api.EiPlayerApi
import com.nornelix.eiplayer.base.netreq.load.XMSGsonConverterFactory
import com.nornelix.eiplayer.base.netreq.load.loadResultJson
import com.nornelix.eiplayer.bean.ConvertCodeBean
import com.nornelix.eiplayer.bean.FeedBackBean
import com.nornelix.eiplayer.bean.UserBindResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.ui.view.MainAbstractView

class MainPresenter : NBasePresenter() {

    /**
     * Callback type whose onPay receives a PayEnetity wrapping a single string.
     */
    interface ICHSPayListener {
        fun onPay(pay: PayEnetity)
    }

    data class PayEnetity(var data: String)

    /**
     * The view always gets an appUpgrade callback. It receives the response on success, or null
     * from onFail, so it can tell the two cases apart.
     */
    fun appUpgrade(context: Context ,view: MainAbstractView.MainView){

        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, ""))
            .addConverterFactory(XMSGsonConverterFactory.create())

        loadResultJson(RetrofitManagerUtil.getInstance(EiPlayerApi::class.java)
            .appUpgrade(),
            context,
            disposables, view,
            onData = { appResp -> view.appUpgrade(appResp)},
            onOther = {},
            onFail = {
                view.appUpgrade(null)
                true
            },
            false, false
        )
    }

    fun addFeedBack(context: Context ,text: String, view: MainAbstractView.MineView){

        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, ""))
            .addConverterFactory(XMSGsonConverterFactory.create())

        // The feedback text is sent as the text field of a FeedBackBean request body.
        val bean = FeedBackBean()
        bean.text = text
        loadResultJson(RetrofitManagerUtil.getInstance(EiPlayerApi::class.java)
            .addFeedBack(bean),
            context,
            disposables, view,
            onData = { feedBack -> view.onFeedBack(feedBack)},
            onOther = {},
            onFail = {data ->
                val code = data.code
                if (code == "") {
                }
                true
            },
            false, false
        )
    }

    fun userConvertCode(context: Context ,text: String, view: MainAbstractView.MineView){

        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, ""))
            .addConverterFactory(XMSGsonConverterFactory.create())

        // The redemption code the user typed is sent as the redemptCode field of a
        // ConvertCodeBean.
        val bean = ConvertCodeBean()
        bean.redemptCode = text
        loadResultJson(RetrofitManagerUtil.getInstance(EiPlayerApi::class.java)
            .userConvertCode(bean),
            context,
            disposables, view,
            onData = { resp -> view.onConvertCode(resp)},
            onOther = {},
            onFail = {data ->
                val code = data.code
                if (code == "code_not_fund") {
                    // Only the failure codes "code_not_fund" and "code_fund" produce a toast. Any
                    // other failure code ends silently.
                    CommonUtils.showTextToast(context, "兑换码不存在~")
                } else if (code == "code_fund") {
                    CommonUtils.showTextToast(context, "兑换码已激活~")
                }
                data.status == ""
                true
            },
            false, false
        )
    }

    /**
     * The same UserBindResp is sent as the request body and then passed to view.onBind on success.
     * The server's response payload is not read.
     */
    fun addBindDY(resp: UserBindResp, context: Context ,view: MainAbstractView.MineView){

        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, ""))
            .addConverterFactory(XMSGsonConverterFactory.create())

        loadResultJson(RetrofitManagerUtil.getInstance(EiPlayerApi::class.java)
            .bindPlatform(resp),
            context,
            disposables, view,
            onData = { feedBack -> view.onBind(resp)},
            onOther = {},
            onFail = {data ->
                data.code == ""
                true
            },
            false, false
        )
    }

    /**
     * On success the view gets onBind(null), the same callback addBindDY uses, so a null argument
     * marks the binding as cleared. Failures reach the view through no callback here.
     */
    fun clearBindDY(context: Context ,view: MainAbstractView.MineView){

        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, ""))
            .addConverterFactory(XMSGsonConverterFactory.create())

        loadResultJson(RetrofitManagerUtil.getInstance(EiPlayerApi::class.java)
            .clearBindPlatform(),
            context,
            disposables, view,
            onData = { result -> view.onBind(null)},
            onOther = {},
            onFail = {data ->true},
            false, false
        )
    }

}
