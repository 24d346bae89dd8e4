/*
 * Serializable bean for one smart-reply group: its id, title and description, a list of
 * KeywordResp entries, a selection flag, and an OtherFileResp holding four FileResp lists for
 * welcome, like, gift and follow. The keyword list getter and all four OtherFileResp list getters
 * create an empty list when the field is null and keep it, so callers can add entries straight to
 * the returned list. getOtherResps gives no such default and can return null.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SmartReplyResp implements Serializable {

    private long smartReplyId;//智能回复（关键词分类）主键id
    private String keywordTitle; //关键词分类描述
    private String smartReplyTitle;//关键词分类标题
    private ArrayList<KeywordResp> keywordResps; //关键词集合
    /**
     * isSelected is not tied to any other field here; its isSelected and setSelected accessors
     * follow bean naming for a boolean property called selected.
     */
    private boolean isSelected;
    private OtherFileResp otherResps; //进出场欢迎

    public OtherFileResp getOtherResps() {
        return otherResps;
    }

    public void setOtherResps(OtherFileResp otherResps) {
        this.otherResps = otherResps;
    }

    public String getSmartReplyTitle() {
        return smartReplyTitle;
    }

    public void setSmartReplyTitle(String smartReplyTitle) {
        this.smartReplyTitle = smartReplyTitle;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getSmartReplyId() {
        return smartReplyId;
    }

    public void setSmartReplyId(long smartReplyId) {
        this.smartReplyId = smartReplyId;
    }

    public String getKeywordTitle() {
        return keywordTitle;
    }

    public void setKeywordTitle(String keywordTitle) {
        this.keywordTitle = keywordTitle;
    }

    public ArrayList<KeywordResp> getKeywordResps() {
        if(keywordResps == null){
            // The new list is stored back into the field, so entries added to the returned list
            // persist in this object.
            keywordResps = new ArrayList<>();
        }
        return keywordResps;
    }

    public void setKeywordResps(ArrayList<KeywordResp> keywordResps) {
        this.keywordResps = keywordResps;
    }

    /**
     * OtherFileResp keeps the four lists apart; nothing here merges them or picks one by event
     * type.
     */
    public static class OtherFileResp{

        private ArrayList<FileResp> welcome;
        private ArrayList<FileResp> like;
        private ArrayList<FileResp> gift;
        private ArrayList<FileResp> follow;

        public ArrayList<FileResp> getWelcome() {
            if(welcome == null){
                welcome = new ArrayList<>();
            }
            return welcome;
        }

        public void setWelcome(ArrayList<FileResp> welcome) {
            this.welcome = welcome;
        }

        public ArrayList<FileResp> getLike() {
            if(like == null){
                like = new ArrayList<>();
            }
            return like;
        }

        public void setLike(ArrayList<FileResp> like) {
            this.like = like;
        }

        public ArrayList<FileResp> getGift() {
            if(gift == null){
                gift = new ArrayList<>();
            }
            return gift;
        }

        public void setGift(ArrayList<FileResp> gift) {
            this.gift = gift;
        }

        public ArrayList<FileResp> getFollow() {
            if(follow == null){
                follow = new ArrayList<>();
            }
            return follow;
        }

        public void setFollow(ArrayList<FileResp> follow) {
            this.follow = follow;
        }
    }

}
