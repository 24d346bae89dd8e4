package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * 控场库 购物车讲解
 */
public class GWJJInfo implements Serializable {

    private String eventId;
    private String eventDesc; //商品描述 JSON
    private String eventContext; //讲解内容
    private KCKGWInfo kckgwInfo; //由 eventDesc 解析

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

    public KCKGWInfo getKckgwInfo() {
        return kckgwInfo;
    }

    public void setKckgwInfo(KCKGWInfo kckgwInfo) {
        this.kckgwInfo = kckgwInfo;
    }
}
