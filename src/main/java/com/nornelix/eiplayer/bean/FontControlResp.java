package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * 控场库（字幕）
 */
public class FontControlResp implements Serializable {

    private boolean isSelect;
    private String fieldName;
    private KCKBean.KCKEvents events;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public KCKBean.KCKEvents getEvents() {
        return events;
    }

    public void setEvents(KCKBean.KCKEvents events) {
        this.events = events;
    }
}
