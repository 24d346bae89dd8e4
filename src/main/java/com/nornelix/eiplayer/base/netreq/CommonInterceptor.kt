/*
 * Adds device and client headers to every outgoing OkHttp request, plus a Token header once user
 * info is stored. The constructor's context is copied into mContext in init and is used to read
 * the Android ID. intercept copies the incoming request through newBuilder, appends the headers,
 * and hands the rebuilt request to chain.proceed.
 */
package com.nornelix.eiplayer.base.netreq

import android.content.Context
import android.provider.Settings

import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.UserResp
import com.nornelix.eiplayer.common.CommonInfo

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CommonInterceptor(var context: Context, var test: String) : Interceptor {
    private var mContext: Context?
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val requestBody = request.body
        val androidId = Settings.Secure.getString(mContext!!.contentResolver, Settings.Secure.ANDROID_ID)
        builder.addHeader("androidId", androidId!!) //硬件标识符
        builder.addHeader("App", "android")
        builder.addHeader("Version", "2.2.1")
        builder.addHeader("Source", "237661073845522432")

        // CommonInfo.userInfo is parsed again on every call, so a token saved or cleared there
        // takes effect on the next request without rebuilding the client.
        if (CommonInfo.userInfo.isNotEmpty()) {
            val resp = runCatching {
                CommonUtil.gson.fromJson(CommonInfo.userInfo, UserResp::class.java)
            }.getOrNull() as? UserResp
            val token = resp!!.token;
            builder.addHeader("Token", token!!)
        }
        return chain.proceed(builder.build())
    }
    init {
        mContext = context
    }
}
