/*
 * Sends live-room requests for a LiveHomeView and routes each reply to the matching view callback.
 * It also downloads a single file on a background thread. Every request method first registers a
 * CommonInterceptor, built from the context, and a gson converter factory on RetrofitManagerUtil.
 * It then gets the EiPlayerApi instance and passes the call, the presenter's disposables and the
 * view to loadResultJson with three callbacks. Which callback slot a method fills decides which
 * view method receives the reply, and every error callback returns true.
 */
package com.nornelix.eiplayer.ui.presenter

import android.content.Context
import android.os.AsyncTask
import com.nornelix.eiplayer.base.base.NBasePresenter
import com.nornelix.eiplayer.base.netreq.CommonInterceptor
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil
import com.nornelix.eiplayer.base.netreq.api.EiPlayerApi
import com.nornelix.eiplayer.base.netreq.load.XMSGsonConverterFactory
import com.nornelix.eiplayer.base.netreq.load.loadResultJson
import com.nornelix.eiplayer.base.utils.ImageDisplay
import com.nornelix.eiplayer.bean.LiveResp
import com.nornelix.eiplayer.common.CommonInfo
import com.nornelix.eiplayer.common.CommonUtils
import com.nornelix.eiplayer.ui.view.MainAbstractView
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class LivePresenter : NBasePresenter() {

    /**
     * Only the first callback is filled, so the search result reaches the view through onLiveInfo,
     * and the error callback returns true without telling the view anything.
     */
    fun liveSerchInfo(context: Context, liveResp: LiveResp, view: MainAbstractView.LiveHomeView) {
        val authInfo = CommonInterceptor(context, "")
        val util = RetrofitManagerUtil.addInterceptor(authInfo)
        val gsonConverterFactory = XMSGsonConverterFactory.create()
        util.addConverterFactory(gsonConverterFactory)
        loadResultJson(
            RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).liveSerchInfo(liveResp),
            context, disposables, view, {
                view.onLiveInfo(it)
            }, {
            }, {
            true
        }, false, false
        )
    }
    /**
     * Fills the second callback rather than the first, and passes the original request back with
     * the reply so the view can relate the step result to the room it asked about.
     */
    fun roomStep(context: Context, liveResp: LiveResp, view: MainAbstractView.LiveHomeView) {
        val authInfo = CommonInterceptor(context, "")
        val util = RetrofitManagerUtil.addInterceptor(authInfo)
        val gsonConverterFactory = XMSGsonConverterFactory.create()
        util.addConverterFactory(gsonConverterFactory)
        loadResultJson(
            RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).roomStep(liveResp),
            context, disposables, view, {
            }, {
                view.roomStep(it, liveResp)
            }, {
                view.roomStepErr(it.code, it.msg)
                true
            }, false, false
        )
    }
    fun roomRetry(context: Context, liveResp: LiveResp, view: MainAbstractView.LiveHomeView) {
        val authInfo = CommonInterceptor(context, "")
        val util = RetrofitManagerUtil.addInterceptor(authInfo)
        val gsonConverterFactory = XMSGsonConverterFactory.create()
        util.addConverterFactory(gsonConverterFactory)
        loadResultJson(
            RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).roomRetry(liveResp),
            context, disposables, view, {
            }, {
                // Hands the view the reply's body, while the other methods pass the reply object
                // whole.
                view.livingInterruptRetry(it.body, liveResp)
            }, {
                // The error's code and message are dropped, so the view only gets back the request
                // it made.
                view.roomRetryErr(liveResp)
                true
            }, false, false
        )
    }
    fun roomOpen(context: Context, liveResp: LiveResp, view: MainAbstractView.LiveHomeView) {
        val authInfo = CommonInterceptor(context, "")
        val util = RetrofitManagerUtil.addInterceptor(authInfo)
        val gsonConverterFactory = XMSGsonConverterFactory.create()
        util.addConverterFactory(gsonConverterFactory)
        loadResultJson(
            RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).roomOpen(liveResp),
            context, disposables, view, {
                view.roomOpen(it)
            }, {
            }, {
                // Shares roomStepErr with roomStep, so the callback alone does not tell the view
                // which of the two requests failed.
                view.roomStepErr(it.code, it.msg)
                true
            }, false, false
        )
    }

    fun createTask(context: Context, liveResp: LiveResp, view: MainAbstractView.LiveHomeView) {
        val authInfo = CommonInterceptor(context, "")
        val util = RetrofitManagerUtil.addInterceptor(authInfo)
        val gsonConverterFactory = XMSGsonConverterFactory.create()
        util.addConverterFactory(gsonConverterFactory)
        loadResultJson(
            RetrofitManagerUtil.getInstance(EiPlayerApi::class.java).createTask(liveResp),
            context, disposables, view, {
                view.onCreateTask(it)
            }, {
            }, {
                // A closed live is reported as a LiveResp whose roomTitle is "close", while every
                // other failure ends in onCreateTask(null). The view tells the two apart by that
                // title versus null.
                if (it.code == "live_close") {
                    val live = LiveResp()
                    live.roomTitle = "close"
                    view.onCreateTask(live)
                } else {
                    if (it.code == "user_has_task") {
                        // msg is asserted non-null here and in the branches below, so an error
                        // with one of these codes but no message throws instead of showing a
                        // toast.
                        CommonUtils.showTextToast(context, it.msg!!)
                    }else if (it.code == "need_get_cookie") {
                        CommonUtils.showTextToast(context, it.msg!!)
                    }else if (it.code == "cookie_err") {
                        // Clears the saved live cookie before showing the message, the only branch
                        // that changes stored state.
                        CommonInfo.saveKSLiveCookie("")
                        CommonUtils.showTextToast(context, it.msg!!)
                    }else if (it.code == "link_parse_err") {
                        CommonUtils.showTextToast(context, it.msg!!)
                    }
                    // Reached for every code except live_close, including unlisted codes, which
                    // get no toast.
                    view.onCreateTask(null)
                }
                true
            }, false, false
        )
    }
    /**
     * Runs on AsyncTask's worker thread; the first execute argument is the file URL, and fileDir
     * and fileName choose where ImageDisplay.onFile2AppInside stores it.
     */
    open class DownloadImageTask constructor(context: Context, fileDirP: String, fileNameP: String, audioFileDownLoadListener: AudioFileDownLoadListener)
            : AsyncTask<String?, Void?, Boolean?>() {
        var fileDir: String = fileDirP
        var fileName: String = fileNameP
        var context: Context? = context
        var mAudioFileDownLoadListener: AudioFileDownLoadListener? = audioFileDownLoadListener

        /**
         * Returns null when no URL is given or anything throws, otherwise whether the file exists
         * after saving.
         */
        override fun doInBackground(vararg params: String?): Boolean? {
            try {
                return params[0]?.let { loadFileFromNetwork(it)!! }
            } catch (e: Exception) {}
            return null
        }
        /**
         * Adds nothing to the base behaviour, so callers learn the outcome only from the listener.
         */
        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
        }
        // Saves the downloaded file into app storage and hands it (or null) to the listener.
        private fun loadFileFromNetwork(fileUrl: String): Boolean? {
            var file: File? = null
            try {
                val connection = URL(fileUrl).openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    // use closes the input stream whether the copy finishes or fails, and the
                    // finally below disconnects even when connect or the copy throws.
                    file = connection.inputStream.use { input ->
                        ImageDisplay.onFile2AppInside(input, context!!, fileDir, fileName)
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) { }
            var result = file != null && file.exists()
            // Runs on the worker thread, so any UI work inside the listener must be posted to the
            // main thread.
            mAudioFileDownLoadListener!!.onAudioFilePath(file)
            return result
        }
    }

    interface AudioFileDownLoadListener {
        fun onAudioFilePath(file: File?)
    }
}
