/*
 * Builds and caches an Alibaba Cloud OSS client from temporary STS credentials, then uploads files
 * through it asynchronously. clientOSS must run first: it sets the shared endpoint, bucket and
 * directory fields, rebuilds the client when none exists or the saved expiration has passed, and
 * saves the new expiration through CommonInfo. fileUploadSimple then uses that client and those
 * fields, and reports progress and the final URL, or an empty string on failure, through the
 * caller's lambdas.
 */
package com.nornelix.eiplayer.common

import android.content.Context
import android.net.Uri
import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil
import com.nornelix.eiplayer.bean.AliOSSBean
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

class ALBBOSSUtils {
    companion object{
        /**
         * Shared by every caller; it stays null until clientOSS runs, and fileUploadSimple will
         * not upload while it is null.
         */
        var mOSS: OSS? = null
        /**
         * These three fields are overwritten on every clientOSS call, even when the cached client
         * is reused, so uploads target the most recently passed bucket and directory.
         */
        var endpoint = ""
        var remoteBucket = ""
        var remoteDir = ""


        fun clientOSS(context: Context,aliOSSBean: AliOSSBean):OSS{
            val endpointT = aliOSSBean.endpoint
            endpoint = endpointT
            val remoteBucketT = aliOSSBean.bucket
            remoteBucket = remoteBucketT
            val remoteDirT = aliOSSBean.remoteDir
            remoteDir = remoteDirT
            val current = System.currentTimeMillis();
            // The saved expiration defaults to 0, so every call rebuilds the client until one is
            // parsed and stored; a reused client keeps the endpoint it was created with.
            if(mOSS==null||current>= CommonInfo.getAliOSSExpiration()){
                mOSS = getClientOSS(context,OSSFederationToken(aliOSSBean.accessKeyId,aliOSSBean.accessKeySecret,aliOSSBean.securityToken,aliOSSBean.expiration))

                val expirationNew= aliOSSBean.expiration
                val newExpiration = expirationNew.replace("Z", "UTC")
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                try {
                    // The pattern quotes the trailing Z as a literal, so the zone must be set
                    // here; a value in the form yyyy-MM-ddTHH:mm:ssZ is then read as UTC and saved
                    // as epoch milliseconds.
                    val sdfNew: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    // 设置 SimpleDateFormat 对象的时区为 UTC
                    sdfNew.timeZone = TimeZone.getTimeZone("UTC")
                    // 解析是时指定时区为 UTC
                    val date = sdfNew.parse(aliOSSBean.expiration)
                    CommonInfo.saveAliOSSExpiration(date.time)
                } catch (e: Exception){
                    // If parsing fails, the new client is still kept but the old expiration stays
                    // saved, so a later call may rebuild the client again.
                    e.printStackTrace()
                }
            }
            return mOSS!!
        }

        fun fileUploadSimple(filePath:String,fileUri:Uri?, fileName: String,
                 progressCont: (currentSize:Long,totalSize:Long)->Unit,
                 successOkCallback: (okUrl: String) -> Unit): OSSAsyncTask<PutObjectResult>? {
            // Without a client, the success lambda receives the literal "failUrl" synchronously
            // and no task is returned.
            if(mOSS == null){
                successOkCallback("failUrl")
                return null;
            }
            Log.i("PutObject","currentSize: $filePath"+" :::: remoteBucket: $"+ remoteBucket+" :::::: remoteDir: "+ remoteDir+" ::::  fileName: $fileName")
            val uploadDir = remoteDir
            // The object key is remoteDir/fileName; a non-null Uri replaces the path-based
            // request, so filePath is then only logged.
            var put = PutObjectRequest(remoteBucket, "$uploadDir/$fileName", filePath)
            if(null!=fileUri){
                put = PutObjectRequest(remoteBucket, "$uploadDir/$fileName", fileUri)
            }
            put.progressCallback =
                OSSProgressCallback<PutObjectRequest?> { request, currentSize, totalSize ->
                    // currentSize已经上传的文件长度，totalSize文件总长度
                    progressCont(currentSize, totalSize)
                }
            // asyncPutObject returns at once with a task the caller can hold; the callbacks below
            // run later, when the upload finishes or fails.
            val task = mOSS!!.asyncPutObject(
                put, object : OSSCompletedCallback<PutObjectRequest?,PutObjectResult> {
                    override fun onSuccess(
                        request: PutObjectRequest?,
                        result: PutObjectResult
                    ) {
                        // The directory is captured when the upload starts, so a clientOSS call
                        // in between does not change this URL.
                        val successUrl = RetrofitManagerUtil.backendUrl("https://bucket.storage.example/$uploadDir/$fileName")
                        Log.i("PutObject", "successUrl:::$successUrl")
                        successOkCallback(successUrl)
                    }

                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientExcepion: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        Log.i("PutObject", "fail==========")
                        // The caller is notified before the error details are logged. The SDK
                        // hands one of the two: client errors (file, network) carry no service one.
                        successOkCallback("")
                        // 请求异常
                        clientExcepion?.printStackTrace()
                        // Client-side failures end here after the stack trace; only a service
                        // error has a code, request id, host id and raw message to log.
                        if (serviceException == null) return

                        Log.i("ErrorCode", serviceException.getErrorCode())
                        Log.i("RequestId", serviceException.getRequestId())
                        Log.i("HostId", serviceException.getHostId())
                        Log.i("RawMessage", serviceException.getRawMessage())
                    }
                })
            return task
        }



        /**
         * OSS, 需要实现OSSFederationCredentialProvider, 并且返回一个OSSFederationToken
         * @param context
         * @param token oss鉴权
         * @return OSS 客户端
         */
        private fun getClientOSS(context: Context,token:OSSFederationToken):OSS {
            // The provider always returns the token captured when the client was built, so new
            // credentials need a new client from clientOSS.
            val ossCredentialProvider: OSSCredentialProvider =
                object : OSSFederationCredentialProvider() {
                    override fun getFederationToken(): OSSFederationToken {
                        //一般由业务方提供接口，返回临时AK: accessKey AccessKey Secret: accessKeySecret STS Token:
                        //securityToken 以及 过期时间:expiration
                        return token
                    }
                }
            // Reads the endpoint field, which clientOSS assigns before calling here; an earlier
            // call would use an empty endpoint.
            return OSSClient(context, endpoint, ossCredentialProvider)
        }
    }
}
