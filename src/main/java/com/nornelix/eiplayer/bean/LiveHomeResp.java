/*
 * Serializable bean bundling home data for a live session: live time, auxiliary mode, voice
 * classes and smart replies, two LiveResp objects, the live URL and speed bounds. It also holds
 * the add-to-cart mode, the new-message limit, the audio play type, the live type and JSON, font
 * controls, and WeChatUtils live and user info. Each getter returns its field as stored, with no
 * null-to-empty defaults, so audioList, replyList and fontControlList can be null when absent.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import quaviTo.WeChatUtils;

public class LiveHomeResp implements Serializable {

    private int liveTime;
    /**
     * auxiliaryMode is not checked against the codes in its comment, so an unknown value passes
     * through unchanged.
     */
    private int auxiliaryMode; //辅助模式：2->ai播音资源 3->话术播音   1->友点助手
    private ArrayList<VoiceClassifyResp> audioList;
    private ArrayList<SmartReplyResp> replyList;
    /**
     * infoLive and createTaskInfoLive are two separate LiveResp references, and setting one never
     * changes the other.
     */
    private LiveResp infoLive;
    private String liveUrl;
    /**
     * The low and high speeds are independent ints. Nothing here keeps playerSpeedLow at or below
     * playerSpeedHeight, so a caller picking a value between them should check their order first.
     */
    private int playerSpeedLow; //播放速率(低)
    private int playerSpeedHeight; //播放速率(高)
    private int addLiveType; //加购方式 0->不开启加购  1-> 铃铛加购卡片加购
    private int newMsgTime; //新消息时间限制
    /**
     * audioPlayType is a plain int, so a value outside 1 to 3 is stored and returned unchanged.
     */
    private int audioPlayType; //播放方式 1->关闭 2->循环 3->随机循环

    private String liveType;
    private String liveJson;
    /**
     * Declared as List rather than ArrayList, unlike audioList and replyList, so any List
     * implementation can be set here.
     */
    private List<FontControlResp> fontControlList;

    private WeChatUtils.LiveInfo wechatInfo;

    private LiveResp createTaskInfoLive;

    private WeChatUtils.WXUseInfo wechatUserInfo;//视频号用户信息

    public WeChatUtils.WXUseInfo getWechatUserInfo() {
        return wechatUserInfo;
    }

    public void setWechatUserInfo(WeChatUtils.WXUseInfo wechatUserInfo) {
        this.wechatUserInfo = wechatUserInfo;
    }

    public LiveResp getCreateTaskInfoLive() {
        return createTaskInfoLive;
    }

    public void setCreateTaskInfoLive(LiveResp createTaskInfoLive) {
        this.createTaskInfoLive = createTaskInfoLive;
    }

    public WeChatUtils.LiveInfo getWechatInfo() {
        return wechatInfo;
    }

    public void setWechatInfo(WeChatUtils.LiveInfo wechatInfo) {
        this.wechatInfo = wechatInfo;
    }

    public List<FontControlResp> getFontControlList() {
        return fontControlList;
    }

    public void setFontControlList(List<FontControlResp> fontControlList) {
        this.fontControlList = fontControlList;
    }

    public String getLiveJson() {
        return liveJson;
    }

    public void setLiveJson(String liveJson) {
        this.liveJson = liveJson;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public int getAudioPlayType() {
        return audioPlayType;
    }

    public void setAudioPlayType(int audioPlayType) {
        this.audioPlayType = audioPlayType;
    }

    public int getNewMsgTime() {
        return newMsgTime;
    }

    public void setNewMsgTime(int newMsgTime) {
        this.newMsgTime = newMsgTime;
    }

    public int getAddLiveType() {
        return addLiveType;
    }

    public void setAddLiveType(int addLiveType) {
        this.addLiveType = addLiveType;
    }

    public int getPlayerSpeedLow() {
        return playerSpeedLow;
    }

    public void setPlayerSpeedLow(int playerSpeedLow) {
        this.playerSpeedLow = playerSpeedLow;
    }

    public int getPlayerSpeedHeight() {
        return playerSpeedHeight;
    }

    public void setPlayerSpeedHeight(int playerSpeedHeight) {
        this.playerSpeedHeight = playerSpeedHeight;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public LiveResp getInfoLive() {
        return infoLive;
    }

    public void setInfoLive(LiveResp infoLive) {
        this.infoLive = infoLive;
    }

    public int getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(int liveTime) {
        this.liveTime = liveTime;
    }

    public ArrayList<VoiceClassifyResp> getAudioList() {
        return audioList;
    }

    public void setAudioList(ArrayList<VoiceClassifyResp> audioList) {
        this.audioList = audioList;
    }

    public ArrayList<SmartReplyResp> getReplyList() {
        return replyList;
    }

    public void setReplyList(ArrayList<SmartReplyResp> replyList) {
        this.replyList = replyList;
    }

    public int getAuxiliaryMode() {
        return auxiliaryMode;
    }

    public void setAuxiliaryMode(int auxiliaryMode) {
        this.auxiliaryMode = auxiliaryMode;
    }
}
