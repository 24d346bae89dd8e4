package com.nornelix.eiplayer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 控场库 智能回复
 */
public class ZNHFInfo implements Serializable {

    private String eventId;
    private String eventDesc; //关键词 JSON 数组
    private String eventContext; //回复内容
    private List<KCKKeyInfo> keyInfoList; //由 eventDesc 解析

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public String getEventContext() {
        return eventContext;
    }

    public void setEventContext(String eventContext) {
        this.eventContext = eventContext;
    }

    public List<KCKKeyInfo> getKeyInfoList() {
        return keyInfoList;
    }

    public void setKeyInfoList(List<KCKKeyInfo> keyInfoList) {
        this.keyInfoList = keyInfoList;
    }
}
