package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * 控场库 直播事件
 */
public class ZBJJInfo implements Serializable {

    private String eventId;
    private String eventDesc; //事件描述 JSON
    private String eventContext; //回复内容
    private KCKEventInfo eventInfo; //由 eventDesc 解析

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

    public KCKEventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(KCKEventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }
}
