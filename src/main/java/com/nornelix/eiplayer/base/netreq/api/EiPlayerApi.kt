/*
 * Declares the backend endpoints as a Retrofit interface that RetrofitManagerUtil.getInstance
 * turns into a proxy. Each method returns an RxJava2 Observable of a JsonData envelope, whose type
 * argument is the type the data is decoded into. Paths start with a slash, so Retrofit resolves
 * them against the host root of the base URL and drops any path segment the base URL has.
 */
package com.nornelix.eiplayer.base.netreq.api

import com.nornelix.eiplayer.base.netreq.load.JsonData
import com.nornelix.eiplayer.bean.AiAudioTxtResp
import com.nornelix.eiplayer.bean.AiTemplateReq
import com.nornelix.eiplayer.bean.AliOSSBean
import com.nornelix.eiplayer.bean.AppUpgradeResp
import com.nornelix.eiplayer.bean.BusinessResp
import com.nornelix.eiplayer.bean.ConvertCodeBean
import com.nornelix.eiplayer.bean.FeedBackBean
import com.nornelix.eiplayer.bean.FileResp
import com.nornelix.eiplayer.bean.FontControlResp
import com.nornelix.eiplayer.bean.KeywordResp
import com.nornelix.eiplayer.bean.LiveResp
import com.nornelix.eiplayer.bean.LiveRoomMonitorResp
import com.nornelix.eiplayer.bean.SmartReplyResp
import com.nornelix.eiplayer.bean.TextClassResp
import com.nornelix.eiplayer.bean.TextResp
import com.nornelix.eiplayer.bean.UserBindResp
import com.nornelix.eiplayer.bean.UserResp
import com.nornelix.eiplayer.bean.VoiceClassifyResp

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Decoding JsonData needs a converter added through RetrofitManagerUtil.addConverterFactory,
 * because the scalars converter registered first handles only strings, primitives and their boxed
 * types.
 */
interface EiPlayerApi {

    /**
     * The login, register, send code and reset password calls all post a UserResp body. Only login
     * decodes a UserResp back; the others return a string in data.
     */
    @POST("/user/login")
    fun userLogin(@Body token: UserResp): Observable<JsonData<UserResp>>

    @POST("/user/register")
    fun userRegister(@Body token: UserResp): Observable<JsonData<String>>

    @POST("/open/api/smsCode")
    fun userSendVCode(@Body token: UserResp): Observable<JsonData<String>>


    @POST("/user/forgetPassword")
    fun userForgetPassword(@Body token: UserResp): Observable<JsonData<String>>

    @POST("/platform/key")
    fun getBindPlatform(): Observable<JsonData<UserBindResp>>

    @POST("/platform/add")
    fun bindPlatform(@Body resp: UserBindResp): Observable<JsonData<String>>

    @POST("/platform/clear")
    fun clearBindPlatform(): Observable<JsonData<Boolean>>


    @POST("/text/add")
    fun addText(@Body textResp: TextResp): Observable<JsonData<TextResp>>

    @POST("/text/edit")
    fun editText(@Body textResp: TextResp): Observable<JsonData<String>>

    @POST("/field/list")
    fun fontControlResp(): Observable<JsonData<ArrayList<FontControlResp>>>

    /**
     * Deletes are GET requests that carry the id as a query parameter, so deleteText(42) requests
     * /text/del?id=42.
     */
    @GET("/text/del")
    fun deleteText(@Query("id") id: Long): Observable<JsonData<String>>

    /**
     * This takes an AiTemplateReq and decodes the result as a TextResp, the same type addText
     * returns.
     */
    @POST("/text/temp")
    fun addAiTemplate(@Body aiTemplateReq: AiTemplateReq): Observable<JsonData<TextResp>>


    @POST("/text/class/add")
    fun addTextClass(@Body textClassResp: TextClassResp): Observable<JsonData<Boolean>>

    @POST("/text/class/edit")
    fun editTextClass(@Body textClassResp: TextClassResp): Observable<JsonData<String>>

    @GET("/text/class/del")
    fun deleteTextClass(@Query("id") id: Long): Observable<JsonData<String>>

    @POST("/text/class/list")
    fun textClassRespList(): Observable<JsonData<ArrayList<TextClassResp>>>

    @POST("/text/sum")
    fun sumAiTemplate(): Observable<JsonData<AiTemplateReq>>

    /**
     * Both /open/api calls post no body; the upload call decodes into AliOSSBean and the speech
     * call into AiAudioTxtResp.
     */
    @POST("/open/api/upload")
    fun getAliOSSBean(): Observable<JsonData<AliOSSBean>>

    @POST("/open/api/speech")
    fun apiSpeech(): Observable<JsonData<AiAudioTxtResp>>


    @POST("/smart/reply/list")
    fun smartReplyList(): Observable<JsonData<ArrayList<SmartReplyResp>>>

    @POST("/smart/reply/edit")
    fun smartReplyEdit(@Body smartReplyResp: SmartReplyResp): Observable<JsonData<String>>

    @GET("/smart/reply/del")
    fun smartReplyDel(@Query("id") id: Long): Observable<JsonData<String>>

    @POST("/smart/reply/add")
    fun smartReplyAdd(@Body smartReplyResp: SmartReplyResp): Observable<JsonData<String>>


    @POST("/voiceClassify/list")
    fun voiceClassifyList(): Observable<JsonData<ArrayList<VoiceClassifyResp>>>

    @POST("/voiceClassify/add")
    fun addVoiceClassify(@Body voiceClassifyResp: VoiceClassifyResp): Observable<JsonData<String>>

    @POST("/voiceClassify/edit")
    fun editVoiceClassify(@Body voiceClassifyResp: VoiceClassifyResp): Observable<JsonData<String>>

    @GET("/voiceClassify/del")
    fun deleteVoiceClassify(@Query("id") id: Long): Observable<JsonData<String>>


    /**
     * The result is decoded as a single AiAudioTxtResp object, the same type as apiSpeech, rather
     * than as a list.
     */
    @POST("/sound/source/list")
    fun sourceList(): Observable<JsonData<AiAudioTxtResp>>

    /**
     * Redeeming a code decodes the data as a UserResp, the same type login returns.
     */
    @POST("/redempt/code/redt")
    fun userConvertCode(@Body convertCodeBean: ConvertCodeBean): Observable<JsonData<UserResp>>

    @POST("/app/version")
    fun appUpgrade(): Observable<JsonData<AppUpgradeResp>>

    @POST("/file/add")
    fun fileAdd(@Body businessResp: BusinessResp): Observable<JsonData<FileResp>>

    @POST("/file/del")
    fun fileRemove(@Body businessResp: BusinessResp): Observable<JsonData<String>>

    /**
     * fileList posts to the same /voiceClassify/list path as voiceClassifyList and keywordList,
     * and each decodes the response list into its own element type.
     */
    @POST("/voiceClassify/list")
    fun fileList(): Observable<JsonData<ArrayList<FileResp>>>

    @POST("/keyword/add")
    fun keywordAdd(@Body keywordResp: KeywordResp): Observable<JsonData<String>>

    @POST("/keyword/detail/add")
    fun keywordDetailAdd(@Body keywordResp: KeywordResp): Observable<JsonData<String>>

    @GET("/keyword/del")
    fun keywordDetailDel(@Query("id") id: Long): Observable<JsonData<String>>

    @POST("/keyword/edit")
    fun keywordEdit(@Body keywordResp: KeywordResp): Observable<JsonData<String>>

    /**
     * The elements here decode as KeywordResp, while keywordAdd, keywordEdit and keywordDetailAdd
     * return only a string.
     */
    @POST("/voiceClassify/list")
    fun keywordList(): Observable<JsonData<ArrayList<KeywordResp>>>


    @POST("/live/room/createTask")
    fun createTask(@Body liveResp: LiveResp): Observable<JsonData<LiveResp>>

    /**
     * The data is typed Any, so no bean type is imposed on the room-open result.
     */
    @POST("/live/room/open")
    fun roomOpen(@Body liveResp: LiveResp): Observable<JsonData<Any>>

    @POST("/live/room/desc")
    fun liveSerchInfo(@Body liveResp: LiveResp): Observable<JsonData<LiveResp>>

    @POST("/live/room/retry")
    fun roomRetry(@Body liveResp: LiveResp): Observable<JsonData<LiveResp>>

    @POST("/live/room/step")
    fun roomStep(@Body liveResp: LiveResp): Observable<JsonData<LiveResp>>

    /**
     * The monitor call returns a list of LiveRoomMonitorResp, while the other live room calls
     * return a single LiveResp, Any or a string.
     */
    @POST("/live/room/monitor")
    fun liveReplys(@Body liveResp: LiveResp): Observable<JsonData<ArrayList<LiveRoomMonitorResp>>>

    /**
     * Closing a room posts the same LiveResp body type as createTask and returns only a string.
     */
    @POST("/live/room/close")
    fun clearLiveTask(@Body liveResp: LiveResp): Observable<JsonData<String>>

    @POST("/feedback/add")
    fun addFeedBack(@Body feedBackBean: FeedBackBean): Observable<JsonData<String>>


}
