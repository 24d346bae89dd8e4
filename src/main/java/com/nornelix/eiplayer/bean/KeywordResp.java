/*
 * Serializable bean for one keyword entry: content type, play time, reply text, reply and open
 * flags, two ids, the keyword with its description, a keyword list and related FileResp files.
 * Three getters guard against null in different ways. getReplyedKWCont returns an empty string
 * without storing it, getKeywords creates and keeps an empty list, and getFiles returns a fresh
 * empty list on each call without storing it.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class KeywordResp implements Serializable {
    private String contType; //内容类型：0->全部  1->商品口播  2->活动口播  3->专业回复  4->文化科普
    private long timeCont; //播放时间
    private String replyedKWCont; //回复词内容，多个的话英文逗号拼接
    private int isReplyFlag; //是否选择回复（未选择的情况下：0->直接打开 1->选择其一）
    private boolean isOpenFlag; //是否直接开启
    private long keywordId; //关键词主键id
    private long smartReplyId; //智能回复主键id
    private String keyword; //关键词
    private String keywordTitle; //关键词描述
    private ArrayList<String> keywords; //关键词集合
    private ArrayList<FileResp> files; //相关文件

    public String getContType() {
        return contType;
    }

    public void setContType(String contType) {
        this.contType = contType;
    }

    public long getTimeCont() {
        return timeCont;
    }

    public void setTimeCont(long timeCont) {
        this.timeCont = timeCont;
    }

    public String getReplyedKWCont() {
        return replyedKWCont == null ? "" : replyedKWCont;
    }

    public void setReplyedKWCont(String replyedKWCont) {
        this.replyedKWCont = replyedKWCont;
    }

    public int getIsReplyFlag() {
        return isReplyFlag;
    }

    public void setIsReplyFlag(int isReplyFlag) {
        this.isReplyFlag = isReplyFlag;
    }

    public boolean isOpenFlag() {
        return isOpenFlag;
    }

    /**
     * The accessors are named isOpenFlag and setOpenFlag, which is JavaBean naming for a boolean
     * property called openFlag rather than for the field name isOpenFlag.
     */
    public void setOpenFlag(boolean openFlag) {
        isOpenFlag = openFlag;
    }

    public long getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(long keywordId) {
        this.keywordId = keywordId;
    }

    public long getSmartReplyId() {
        return smartReplyId;
    }

    public void setSmartReplyId(long smartReplyId) {
        this.smartReplyId = smartReplyId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeywordTitle() {
        return keywordTitle;
    }

    public void setKeywordTitle(String keywordTitle) {
        this.keywordTitle = keywordTitle;
    }

    public ArrayList<String> getKeywords() {
        if (keywords == null) {
            keywords = new ArrayList<>();
        }
        return keywords;
    }

    public void setKeywords(ArrayList<String> keywords) {
        this.keywords = keywords;
    }

    public ArrayList<FileResp> getFiles() {
        // When files is null, a new list is returned on each call and not kept, so anything added
        // to it is lost; call setFiles to store entries.
        return files == null ? new ArrayList<>() : files;
    }

    public void setFiles(ArrayList<FileResp> files) {
        this.files = files;
    }
}
