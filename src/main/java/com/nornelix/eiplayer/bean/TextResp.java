package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * 文案
 */
public class TextResp implements Serializable {

    private boolean isSelected;
    private Long textId;
    private Long textClassId;
    private String title; //文案标题
    private String text; //文案内容

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Long getTextId() {
        return textId;
    }

    public void setTextId(Long textId) {
        this.textId = textId;
    }

    public Long getTextClassId() {
        return textClassId;
    }

    public void setTextClassId(Long textClassId) {
        this.textClassId = textClassId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
