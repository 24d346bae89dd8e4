package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * 直播事件描述，由 ZBJJInfo.eventDesc 解析
 */
public class KCKEventInfo implements Serializable {

    private String type; //Member / Social / Gift / Guide
    private String title;
    private String condition; //Member: 用户等级  Guide: 播放间隔（秒）

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
