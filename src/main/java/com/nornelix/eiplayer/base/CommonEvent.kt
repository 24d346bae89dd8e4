/*
 * Defines plain value holders that each carry one payload, such as an int code, an Android
 * Message, or response beans and lists of them. The outer class and every nested class are data
 * classes, so equals, hashCode, toString and copy come from their constructor properties. The
 * nested classes are not inner, so each one can be built without a CommonEvent instance.
 */
package com.nornelix.eiplayer.base

import android.app.Activity
import android.os.Message

import com.nornelix.eiplayer.bean.BusinessResp
import com.nornelix.eiplayer.bean.FileResp
import com.nornelix.eiplayer.bean.FontControlResp
import com.nornelix.eiplayer.bean.KeywordResp
import com.nornelix.eiplayer.bean.LiveHomeResp
import com.nornelix.eiplayer.bean.LiveResp
import com.nornelix.eiplayer.bean.LiveRoomMonitorResp
import com.nornelix.eiplayer.bean.SmartReplyResp
import com.nornelix.eiplayer.bean.TextClassResp
import com.nornelix.eiplayer.bean.TextResp
import com.nornelix.eiplayer.bean.VoiceClassifyResp

import java.util.ArrayList

data class CommonEvent(var type: Int){

     data class AppLoginEvent(var type: Int)
     data class ReplyEvent(var keywordResp: KeywordResp)

    data class HandlEvent(var msg: Message)
    /**
     * AudioEvent, TextEvent and LiveRespEvent accept null payloads, so readers must handle null.
     */
    data class AudioEvent(var businessResp: BusinessResp?)
    data class TextEvent(var text: TextResp?)
    data class LiveRespEvent(var liveResp: LiveResp?)
    data class TextClassRespEvent(var textClassResp:ArrayList<TextClassResp>)
    data class VoiceClassifyEvent(var voiceClassifyResps:ArrayList<VoiceClassifyResp>)
    data class SmartReplyEvent(var smartReplyResps: ArrayList<SmartReplyResp>)
    data class FontControlEvent(var fontControlResp:ArrayList<FontControlResp>)
    data class FileRespEvent(var fileResps:ArrayList<FileResp>)
    data class LiveSettingEvent(var liveHomeResp:LiveHomeResp)
    /**
     * The type property already produces a JVM getType(), so this function is given the JVM name
     * typeOf to avoid a signature clash. Kotlin callers can still call getType().
     */
    data class NetEvent(var type: Int) { @JvmName("typeOf") fun getType() = type }
    /**
     * Equality and hashCode here include the Activity and the mutable list, so changing the list
     * after hashing changes the hash.
     */
    data class LiveRoomDanMuEvent(var activity: Activity,var liveRoomMonitors:ArrayList<LiveRoomMonitorResp>,var position: Int,var type: Int)
}
