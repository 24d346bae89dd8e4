package com.nornelix.eiplayer.bean;

import java.io.Serializable;

public class FeedBackBean implements Serializable {

    private String text; //反馈内容

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
