/*
 * Sends four audio-related requests through the shared Retrofit helper, each one built and run the
 * same way. Every method first registers a CommonInterceptor built from the context, plus the Gson
 * converter. It then hands the EiPlayerApi call to loadResultJson, together with the inherited
 * disposables and the audio view. Success results go to the matching view callback, and every
 * failure lambda returns true. Only fileAdd looks at the failing response's code.
 */
package com.nornelix.eiplayer.ui.presenter

import android.content.Context
import com.nornelix.eiplayer.base.base.NBasePresenter
import com.nornelix.eiplayer.base.netreq.CommonInterceptor
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil
import com.nornelix.eiplayer.base.netreq.api.EiPlayerApi
import com.nornelix.eiplayer.base.netreq.load.XMSGsonConverterFactory
import com.nornelix.eiplayer.base.netreq.load.loadResultJson
import com.nornelix.eiplayer.bean.BusinessResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.ui.view.MainAbstractView

class AudioRecordPresenter : NBasePresenter() {

    fun getAliOSSBean(context: Context, view: MainAbstractView.AudioView) {
        // This setup runs on every call, before the service is obtained from getInstance.
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context,""))
            .addConverterFactory(XMSGsonConverterFactory.create())

        // The first lambda takes the parsed result on success. The third takes the failed
        // response, whose code field the handlers can read.
        loadResultJson(
            RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).getAliOSSBean(),
            context,
            disposables,
            view,
            { view.onAliOSS(it) }, {}, { true }, false, false
        )
    }

    fun fileAdd(context: Context, businessResp: BusinessResp, view: MainAbstractView.AudioView) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context,""))
            .addConverterFactory(XMSGsonConverterFactory.create())

        loadResultJson(
            RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).fileAdd(businessResp),
            context,
            disposables,
            view,
            { view.onFileAdd(businessResp, it) }, {}, {
                // Only the code "data_duplication" shows the toast about the title already
                // existing. Any other failure code skips it but still reaches the onFileAdd call
                // below.
                if(it.code=="data_duplication") CommonUtils.showTextToast(context,"标题已存在，请重新输入~")
                // On failure the view gets the same businessResp it submitted, with null where the
                // server result would be.
                view.onFileAdd(businessResp, null)
                true
            }, false, false
        )
    }

    fun apiTokenSpeech(context: Context, view: MainAbstractView.AudioView) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context,""))
            .addConverterFactory(XMSGsonConverterFactory.create())

        loadResultJson(
            RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).apiSpeech(),
            context,
            disposables,
            view,
            { view.apiSpeech(it) }, {}, {
                it.code == ""
                true
            }, false, false
        )
    }

    fun sourceList(context: Context, view: MainAbstractView.AudioView) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context,""))
            .addConverterFactory(XMSGsonConverterFactory.create())

        loadResultJson(
            RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).sourceList(),
            context,
            disposables,
            view,
            { view.sourceList(it) }, {}, {
                it.code == ""
                true
            }, false, false
        )
    }
}
