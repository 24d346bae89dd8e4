/*
 * Sends the word-library and AI script requests for the words screen and hands each result to a
 * matching callback on the WordsView. Each method follows the same three steps: it configures the
 * shared RetrofitManagerUtil with a CommonInterceptor built from the caller's context and the
 * XMSGsonConverterFactory, looks up the EiPlayerApi service, and passes the returned call to
 * loadResultJson. The inherited disposables collection goes into every request. The methods do not
 * depend on each other and can be called in any order.
 */
package com.nornelix.eiplayer.ui.presenter

import android.content.Context
import com.nornelix.eiplayer.base.base.NBasePresenter
import com.nornelix.eiplayer.base.netreq.CommonInterceptor
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil
import com.nornelix.eiplayer.base.netreq.api.EiPlayerApi
import com.nornelix.eiplayer.base.netreq.load.XMSGsonConverterFactory
import com.nornelix.eiplayer.base.netreq.load.loadResultJson
import com.nornelix.eiplayer.bean.AiTemplateReq
import com.nornelix.eiplayer.bean.TextClassResp
import com.nornelix.eiplayer.bean.TextResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.ui.view.MainAbstractView

/**
 * Declares no fields of its own, so the only state its requests share is the disposables
 * collection inherited from NBasePresenter.
 */
class WordsRecordPresenter : NBasePresenter() {


    /**
     * Fetches the list of text classes with no arguments and hands the result to onTextKus. Its
     * error lambda shows nothing and just returns true.
     */
    fun textClassRespList(context: Context, view: MainAbstractView.WordsView) {
        // This configuration call comes before getInstance in every method, so the API lookup that
        // follows always runs after the interceptor and converter have been set up for this
        // request.
        RetrofitManagerUtil.addInterceptor(
            CommonInterceptor(
                context,
                ""
            )
        )
            .addConverterFactory(XMSGsonConverterFactory.create())
        // The arguments to loadResultJson, in order, are the context, the shared disposables, the
        // view, a success lambda, an empty lambda, an error lambda that reads t.code and returns a
        // Boolean, and two false flags. Every method in this class uses this same order.
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).textClassRespList().loadResultJson(
            context, disposables, view, { t -> view.onTextKus(t) }, { },
            { t ->
                run {
                    if (t.code.equals("data_duplication")) {

                    }
                    true
                }
            }, false, false)
    }


    /**
     * Creates a text class from textClassResp and gives the server's reply to onAddKu.
     */
    fun addTextClass(context: Context, textClassResp: TextClassResp, view: MainAbstractView.WordsView) {
        RetrofitManagerUtil.addInterceptor(
            CommonInterceptor(
                context,
                ""
            )
        )
            .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).addTextClass(textClassResp).loadResultJson(
            context, disposables, view, { t -> view.onAddKu(t) }, { },
            { t ->
                run {
                    // Only the "data_duplication" code leads to a toast saying the title already
                    // exists. For any other code no message is shown, but the lambda still returns
                    // true.
                    if (t.code.equals("data_duplication")) {
                        CommonUtils.showTextToast(context, "标题已存在，请重新输入~")
                    }
                    true
                }
            }, false, false)
    }

    /**
     * Same flow as addTextClass, including the duplicate-title toast, but it sends an edit request
     * and the reply goes to onEditKu.
     */
    fun editTextClass(context: Context, textClassResp: TextClassResp, view: MainAbstractView.WordsView) {
        RetrofitManagerUtil.addInterceptor(
            CommonInterceptor(
                context,
                ""
            )
        )
            .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).editTextClass(textClassResp).loadResultJson(
            context, disposables, view, { t -> view.onEditKu(t) }, { },
            { t ->
                run {
                    if (t.code.equals("data_duplication")) {
                        CommonUtils.showTextToast(context, "标题已存在，请重新输入~")
                    }
                    true
                }
            }, false, false)
    }


    /**
     * Deletes a text class by its Long id and gives the reply to onDelKu. Its error lambda shows
     * no message.
     */
    fun deleteTextClass(context: Context, id: Long, view: MainAbstractView.WordsView) {
        RetrofitManagerUtil.addInterceptor(
            CommonInterceptor(
                context,
                ""
            )
        )
            .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).deleteTextClass(id).loadResultJson(
            context, disposables, view, { t -> view.onDelKu(t) }, { },
            { t ->
                run {
                    if (t.code.equals("data_duplication")) {
                    }
                    true
                }
            }, false, false)
    }


    /**
     * Sends textResp to the server. On success, onAddText gets both the server result and the same
     * textResp that was sent, so the view can match the reply to its local entry.
     */
    fun addText(context: Context, textResp: TextResp, view: MainAbstractView.WordsView) {
        RetrofitManagerUtil.addInterceptor(
            CommonInterceptor(
                context,
                ""
            )
        )
            .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).addText(textResp).loadResultJson(
            context, disposables, view, { t -> view.onAddText(t, textResp) }, { },
            { t ->
                run {
                    if (t.code.equals("data_duplication")) {
                        CommonUtils.showTextToast(context, "标题已存在，请重新输入~")
                    }
                    true
                }
            }, false, false)
    }


    /**
     * Mirrors addText, but sends an edit request. The submitted textResp is again handed back to
     * onEditText next to the result.
     */
    fun editText(context: Context, textResp: TextResp, view: MainAbstractView.WordsView) {
        RetrofitManagerUtil.addInterceptor(
            CommonInterceptor(
                context,
                ""
            )
        )
            .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).editText(textResp).loadResultJson(
            context, disposables, view, { t -> view.onEditText(t, textResp) }, { },
            { t ->
                run {
                    if (t.code.equals("data_duplication")) {
                        CommonUtils.showTextToast(context, "标题已存在，请重新输入~")
                    }
                    true
                }
            }, false, false)
    }


    /**
     * Deletes a text entry by id and gives the reply to onDelText. Its error lambda shows no
     * message.
     */
    fun deleteText(context: Context, id: Long, view: MainAbstractView.WordsView) {
        RetrofitManagerUtil.addInterceptor(
            CommonInterceptor(
                context,
                ""
            )
        )
            .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).deleteText(id).loadResultJson(
            context, disposables, view, { t -> view.onDelText(t) }, { },
            { t ->
                run {
                    if (t.code.equals("data_duplication")) {
                    }
                    true
                }
            }, false, false)
    }


    /**
     * Requests an AI-generated template from aiTemplateReq. On success, the result goes to
     * view.addAiTemplate.
     */
    fun addAiTemplate(context: Context, aiTemplateReq: AiTemplateReq, view: MainAbstractView.WordsView) {
        RetrofitManagerUtil.addInterceptor(
            CommonInterceptor(
                context,
                ""
            )
        )
            .addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).addAiTemplate(aiTemplateReq).loadResultJson(
            context, disposables, view, { t -> view.addAiTemplate(t) }, { },
            { t ->
                run {
                    // The "ai_not_sum" code shows a toast saying the free AI script uses are spent
                    // and to come back next week.
                    if (t.code.equals("ai_not_sum")) {
                        CommonUtils.showTextToast(context, "AI话术免费次数已使用完毕，请下周再来！")
                    }
                    // This runs for every code that reaches this lambda, not only "ai_not_sum". As
                    // a result, view.addAiTemplate must accept null as the failure signal.
                    view.addAiTemplate(null)
                    true
                }
            }, false, false)
    }


    /**
     * type is not sent to the server. It is only passed back into view.sumAiTemplate next to the
     * reply, so the caller can tell which request the count answers.
     */
    fun sumAiTemplate(context: Context, type: Int, view: MainAbstractView.WordsView) {
        RetrofitManagerUtil.addInterceptor(
            CommonInterceptor(
                context,
                ""
            )
        )
            .addConverterFactory(XMSGsonConverterFactory.create())
        // The API call takes no parameters, so the reply does not depend on type.
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).sumAiTemplate().loadResultJson(
            context, disposables, view, { t -> view.sumAiTemplate(type, t) }, { },
            { t ->
                run {
                    if (t.code.equals("data_duplication")) {
                    }
                    true
                }
            }, false, false)
    }

}
