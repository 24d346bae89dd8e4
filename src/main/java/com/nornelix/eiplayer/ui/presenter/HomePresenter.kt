/*
 * Sends the home screen's requests for voice classifications, smart replies, font control,
 * keywords and files through one Retrofit API, and passes each result to a
 * MainAbstractView.ResKuView callback. Every method follows the same path. It sets up
 * RetrofitManagerUtil with a CommonInterceptor built from the caller's context and the XMS Gson
 * converter, gets the EiPlayerApi instance, then hands the call to loadResultJson together with
 * the inherited disposables, the view and three callbacks. The presenter keeps no state of its own
 * beyond what it inherits from NBasePresenter.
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
import com.nornelix.eiplayer.bean.KeywordResp
import com.nornelix.eiplayer.bean.SmartReplyResp
import com.nornelix.eiplayer.bean.VoiceClassifyResp
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.ui.view.MainAbstractView

class HomePresenter : NBasePresenter() {
    fun voiceClassifyList(
        context: Context,
        view: MainAbstractView.ResKuView
    ) {
        // The interceptor and converter are attached before getInstance, with an empty string as
        // the interceptor's second argument, and every other method repeats this same setup.
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, "")).addConverterFactory(XMSGsonConverterFactory.create())
        // The success callback forwards the parsed result to onAudioKus. The second callback is
        // empty and the third only returns true, and both trailing flags are false, as in every
        // call in this class.
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).voiceClassifyList().loadResultJson(context, disposables, view, { view.onAudioKus(it) }, {}, {
            return@loadResultJson true
        }, false, false)
    }

    fun addVoiceClassify(
        context: Context,
        voiceClassifyResp: VoiceClassifyResp,
        view: MainAbstractView.ResKuView
    ) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, "")).addConverterFactory(XMSGsonConverterFactory.create())
        // Success reports through onAddKu, the same callback smartReplyAdd uses, so the view
        // cannot tell from the callback which kind of entry was added.
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).addVoiceClassify(voiceClassifyResp).loadResultJson(context, disposables, view, { view.onAddKu(it) }, {}, {
            // The third callback compares the code of the object it receives with data_duplication
            // and shows a text toast on a match. Any other code gets no message, and true is
            // returned either way.
            if (it.code == "data_duplication") {
                CommonUtils.showTextToast(context, "标题已存在，请重新输入~")
            }
            return@loadResultJson true
        }, false, false)
    }

    fun editVoiceClassify(
        context: Context,
        voiceClassifyResp: VoiceClassifyResp,
        view: MainAbstractView.ResKuView
    ) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, "")).addConverterFactory(XMSGsonConverterFactory.create())
        // onEditKu is shared with smartReplyEdit, and the duplicate-title check below matches the
        // one in addVoiceClassify.
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).editVoiceClassify(voiceClassifyResp).loadResultJson(context, disposables, view, { view.onEditKu(it) }, {}, {
            if (it.code == "data_duplication") {
                CommonUtils.showTextToast(context, "标题已存在，请重新输入~")
            }
            return@loadResultJson true
        }, false, false)
    }

    fun deleteVoiceClassify(context: Context, id: Long, view: MainAbstractView.ResKuView) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, "")).addConverterFactory(XMSGsonConverterFactory.create())
        // Only the id is sent, and success goes to onDelKu, which smartReplyDel also calls.
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).deleteVoiceClassify(id).loadResultJson(context, disposables, view, { view.onDelKu(it) }, {}, {
            return@loadResultJson true
        }, false, false)
    }

    fun smartReplyList(context: Context, view: MainAbstractView.ResKuView) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, "")).addConverterFactory(XMSGsonConverterFactory.create())
        // Same flow as voiceClassifyList, with results sent to onReplyKus instead.
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).smartReplyList().loadResultJson(context, disposables, view, { view.onReplyKus(it) }, {}, {
            return@loadResultJson true
        }, false, false)
    }

    fun fontControl(context: Context, view: MainAbstractView.ResKuView) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, "")).addConverterFactory(XMSGsonConverterFactory.create())
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).fontControlResp().loadResultJson(context, disposables, view, { view.onFontControlKus(it) }, {}, {
            // Unlike the other methods, this third callback also hands the view an empty
            // ArrayList. onFontControlKus is therefore called with the parsed list on success, and
            // with no items whenever this callback runs.
            view.onFontControlKus(ArrayList())
            return@loadResultJson true
        }, false, false)
    }

    fun smartReplyAdd(context: Context, smartReplyResp: SmartReplyResp, view: MainAbstractView.ResKuView) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, "")).addConverterFactory(XMSGsonConverterFactory.create())
        // Mirrors addVoiceClassify with a SmartReplyResp body, including the data_duplication
        // toast.
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).smartReplyAdd(smartReplyResp).loadResultJson(context, disposables, view, { view.onAddKu(it) }, {}, {
            if (it.code == "data_duplication") {
                CommonUtils.showTextToast(context, "标题已存在，请重新输入~")
            }
            return@loadResultJson true
        }, false, false)
    }

    fun smartReplyEdit(context: Context, smartReplyResp: SmartReplyResp, view: MainAbstractView.ResKuView) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, "")).addConverterFactory(XMSGsonConverterFactory.create())
        // Mirrors editVoiceClassify with a SmartReplyResp body, reporting through onEditKu.
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).smartReplyEdit(smartReplyResp).loadResultJson(context, disposables, view, { view.onEditKu(it) }, {}, {
            if (it.code == "data_duplication") {
                CommonUtils.showTextToast(context, "标题已存在，请重新输入~")
            }
            return@loadResultJson true
        }, false, false)
    }

    fun smartReplyDel(context: Context, id: Long, view: MainAbstractView.ResKuView) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, "")).addConverterFactory(XMSGsonConverterFactory.create())
        // Deletes by id and reports through onDelKu, like deleteVoiceClassify.
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).smartReplyDel(id).loadResultJson(context, disposables, view, { view.onDelKu(it) }, {}, {
            return@loadResultJson true
        }, false, false)
    }

    fun keywordDetailDel(context: Context, keywordResp: KeywordResp, view: MainAbstractView.ResKuView) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, "")).addConverterFactory(XMSGsonConverterFactory.create())
        // Only keywordId is taken from the KeywordResp, the rest of the object is not sent, and
        // success goes to onDelKeyWord.
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).keywordDetailDel(keywordResp.keywordId).loadResultJson(context, disposables, view, { view.onDelKeyWord(it)}, {}, {
            return@loadResultJson true
        }, false, false)
    }

    fun fileRemove(context: Context, businessResp: BusinessResp, view: MainAbstractView.ResKuView) {
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(context, "")).addConverterFactory(XMSGsonConverterFactory.create())
        // The whole BusinessResp is passed as the request argument, and success goes to onFileDel.
        RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).fileRemove(businessResp).loadResultJson(context, disposables, view, { view.onFileDel(it) }, {}, {
            return@loadResultJson true
        }, false, false)
    }
}
