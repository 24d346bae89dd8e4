/*
 * Sends keyword add and edit requests for a KeywordResp through EiPlayerApi and reports the
 * results to a MainAbstractView.KeyWordsView. Both methods follow the same order. First they set
 * an interceptor and a converter factory on RetrofitManagerUtil, then they get the API and pass
 * its call to loadResultJson with the presenter's disposables. Success goes to the view callback.
 */
package com.nornelix.eiplayer.ui.presenter

import android.content.Context
import com.nornelix.eiplayer.base.base.NBasePresenter
import com.nornelix.eiplayer.base.netreq.CommonInterceptor
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil
import com.nornelix.eiplayer.base.netreq.api.EiPlayerApi
import com.nornelix.eiplayer.base.netreq.load.XMSGsonConverterFactory
import com.nornelix.eiplayer.base.netreq.load.loadResultJson
import com.nornelix.eiplayer.bean.KeywordResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.ui.view.MainAbstractView

class KeyWordsPresenter : NBasePresenter(){
    fun keywordAdd(context: Context, keywordResp: KeywordResp, view: MainAbstractView.KeyWordsView) {
        // The interceptor is built from this context and an empty string, and it is added again on
        // every call, before getInstance is asked for the API.
        RetrofitManagerUtil
                .addInterceptor(CommonInterceptor(context, ""))
                .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil
                .getInstance(EiPlayerApi::class.java)
                .keywordAdd(keywordResp)
                .loadResultJson(context, disposables, view, { resp ->
                    view.onAddKeyWord(resp)
                }, {}, {
                    // Only the data_duplication code shows a toast saying the title already
                    // exists, but this lambda returns true for every error code.
                    if(it.code == "data_duplication"){
                        CommonUtils.showTextToast(context,"标题已存在，请重新输入~")
                    }
                    true
                }, false, false)
    }

    /**
     * This mirrors keywordAdd but calls keywordEdit and delivers success to onEditKeyWord.
     */
    fun keywordEdit(context: Context, keywordResp: KeywordResp, view: MainAbstractView.KeyWordsView) {
        RetrofitManagerUtil
                .addInterceptor(CommonInterceptor(context, ""))
                .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil
                .getInstance(EiPlayerApi::class.java)
                .keywordEdit(keywordResp)
                .loadResultJson(context, disposables, view, { resp ->
                    view.onEditKeyWord(resp)
                }, {}, {
                    if(it.code == "data_duplication"){
                        CommonUtils.showTextToast(context,"标题已存在，请重新输入~")
                    }
                    true
                }, false, false)
    }
}
