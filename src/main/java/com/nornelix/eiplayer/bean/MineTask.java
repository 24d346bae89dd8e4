/*
 * Task progress record with public fields and matching getters and setters, built through one
 * nine-argument constructor that assigns each argument to its field in order. Since the fields are
 * public, callers can change them directly as well as through the setters. Nothing here caps
 * currentTimes at totalTimes or checks type against the codes in its comment.
 */
package com.nornelix.eiplayer.bean;

public class MineTask {
    public String toast;
    public String btn;
    public int tag;
    public String tagV;//类型
    /**
     * Progress is currentTimes against totalTimes; for example, totalTimes 3 with currentTimes 2
     * leaves one to go, though the class itself does no such subtraction.
     */
    public int totalTimes;//要求
    public int currentTimes;//已进行

    public int type;//任务类型 【1：本月新增微信公众号粉丝30个 2：本月新增抖店粉丝10名种草视频*3 3：本月新增成交1单'，
    // 4：本月新增成交2单 5：本月新增成交3单 6：本月新增成交5单 7：本月新增成交8单】

    public long createTime;
    public long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * With no no-argument constructor, every instance is made by passing all nine values, in the
     * order toast, btn, tag, tagV, totalTimes, currentTimes, type, createTime, updateTime.
     */
    public MineTask(String toast, String btn, int tag, String tagV, int totalTimes, int currentTimes,int type, long createTime, long updateTime) {
        this.toast = toast;
        this.btn = btn;
        this.tag = tag;
        this.tagV = tagV;
        this.totalTimes = totalTimes;
        this.currentTimes = currentTimes;
        this.type = type;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public String getTagV() {
        return tagV;
    }

    public void setTagV(String tagV) {
        this.tagV = tagV;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public int getCurrentTimes() {
        return currentTimes;
    }

    public void setCurrentTimes(int currentTimes) {
        this.currentTimes = currentTimes;
    }
}
