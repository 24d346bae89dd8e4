/*
 * Keeps login, binding, live-message and upload-credential values as key/value preferences through
 * SPUtils on App.instance. Each getter pairs with a saver that uses the same key. String getters
 * return an empty string when nothing was saved, the boolean flags return true, and the numbers
 * return 0.
 */
package com.nornelix.eiplayer.common

import com.nornelix.eiplayer.App
import com.nornelix.eiplayer.base.utils.CommonUtil
import com.nornelix.eiplayer.bean.UserResp

object CommonInfo {
    /**
     * A null user writes empty strings to both keys, so getUserToken and getUserInfo then return
     * empty; otherwise the token gets its own key beside the user serialized by
     * CommonUtil.entity2String.
     */
    fun saveUserInfo(userInfo: UserResp?){
        if(userInfo==null){
            SPUtils.putString(App.instance,"userToken","")
            SPUtils.putString(App.instance,"userInfo","")
        } else{
            SPUtils.putString(App.instance,"userToken",userInfo.token)
            SPUtils.putString(App.instance,"userInfo",CommonUtil.entity2String(userInfo))
        }
    }
    fun getUserToken():String {
        return SPUtils.getString(App.instance,"userToken","")
    }
    fun getUserInfo():String{
        return SPUtils.getString(App.instance,"userInfo","")
    }
    /**
     * A property named userInfo would compile to a getUserInfo() JVM method that clashes with the
     * function above, so its getter is renamed userInfoOf; the same pattern repeats for the
     * properties below.
     */
    @get:JvmName("userInfoOf") val userInfo get() = getUserInfo()

    fun getBindInfo():String{
        return SPUtils.getString(App.instance,"bindInfo","")
    }
    fun getBindKSInfo():String{
        return SPUtils.getString(App.instance,"bindKSInfo","")
    }
    fun getBackgroundMusic():String{
        return SPUtils.getString(App.instance,"backgroundMusic","")
    }
    fun saveBackgroundMusic(backgroundMusic:String) {
        SPUtils.putString(App.instance,"backgroundMusic",backgroundMusic)
    }


    fun saveBindInfo(bindInfo:String) {
        SPUtils.putString(App.instance,"bindInfo",bindInfo)
    }
    fun saveBindKSInfo(bindInfo:String) {
        SPUtils.putString(App.instance,"bindKSInfo",bindInfo)
    }
    fun saveBindWechatInfo(bindInfo:String) {
        SPUtils.putString(App.instance,"bindWechatInfo",bindInfo)
    }

    fun saveLiveInfo(userInfo: String){
        SPUtils.putString(App.instance,"liveInfo",userInfo)
    }
    fun getLiveInfo():String{
        return SPUtils.getString(App.instance,"liveInfo","")
    }
    @get:JvmName("liveInfoOf") val liveInfo get() = getLiveInfo()
    fun getBindWechatInfo():String{
        return SPUtils.getString(App.instance,"bindWechatInfo","")
    }

    /**
     * Kept as a Long under txtAuditTokenEIN, and reads 0 until a value is saved.
     */
    fun saveTxtAuditTokenEIN(position: Long){
        SPUtils.putLong(App.instance,"txtAuditTokenEIN",position)
    }
    fun getTxtAuditTokenEIN():Long{
        return SPUtils.getLong(App.instance,"txtAuditTokenEIN",0L)
    }

    /**
     * Stored as an Int, so getInterstitialTimes returns 0 until something is saved.
     */
    fun saveInterstitialTimes(position: Int){
        SPUtils.putInt(App.instance,"interstitialTimes",position)
    }
    fun getInterstitialTimes():Int{
        return SPUtils.getInt(App.instance,"interstitialTimes",0)
    }

    /**
     * Each of the four live-message flags reads true until it is explicitly saved as false.
     */
    fun getLiveNewMsgWelcome():Boolean{
        return SPUtils.getBoolean(App.instance,"liveNewMsgWelcome",true)
    }
    @get:JvmName("liveNewMsgWelcomeOf") val liveNewMsgWelcome get() = getLiveNewMsgWelcome()
    fun saveLiveNewMsgWelcome(liveNewMsgWelcome: Boolean){
        SPUtils.putBoolean(App.instance,"liveNewMsgWelcome",liveNewMsgWelcome)
    }
    fun getLiveNewMsgFollow():Boolean{
        return SPUtils.getBoolean(App.instance,"liveNewMsgFollow",true)
    }
    @get:JvmName("liveNewMsgFollowOf") val liveNewMsgFollow get() = getLiveNewMsgFollow()
    fun saveLiveNewMsgFollow(liveNewMsgFollow: Boolean){
        SPUtils.putBoolean(App.instance,"liveNewMsgFollow",liveNewMsgFollow)
    }
    fun getLiveNewMsgLike():Boolean{
        return SPUtils.getBoolean(App.instance,"liveNewMsgLike",true)
    }
    @get:JvmName("liveNewMsgLikeOf") val liveNewMsgLike get() = getLiveNewMsgLike()
    fun saveLiveNewMsgLike(liveNewMsgLike: Boolean){
        SPUtils.putBoolean(App.instance,"liveNewMsgLike",liveNewMsgLike)
    }
    fun getLiveNewMsgGift():Boolean{
        return SPUtils.getBoolean(App.instance,"liveNewMsgGift",true)
    }
    @get:JvmName("liveNewMsgGiftOf") val liveNewMsgGift get() = getLiveNewMsgGift()
    fun saveLiveNewMsgGift(liveNewMsgGift: Boolean){
        SPUtils.putBoolean(App.instance,"liveNewMsgGift",liveNewMsgGift)
    }

    fun saveAIAudioSettint(aiAudioSettint: String){
        SPUtils.putString(App.instance,"aiAudioSettint",aiAudioSettint)
    }
    fun getAIAudioSettint():String{
        return SPUtils.getString(App.instance,"aiAudioSettint","")
    }
    fun saveKSLiveCookie(ksLiveCookie: String){
        SPUtils.putString(App.instance,"ksLiveCookie",ksLiveCookie)
    }
    fun getKSLiveCookie():String{
        return SPUtils.getString(App.instance,"ksLiveCookie","")
    }
    /**
     * Epoch milliseconds of the OSS credential expiry; with the default of 0,
     * ALBBOSSUtils.clientOSS treats any current time as expired and builds a new client.
     */
    fun saveAliOSSExpiration(aliOSSExpiration: Long){
        SPUtils.putLong(App.instance,"aliOSSExpiration",aliOSSExpiration)
    }
    fun getAliOSSExpiration():Long{
        return SPUtils.getLong(App.instance,"aliOSSExpiration",0L)
    }

}
