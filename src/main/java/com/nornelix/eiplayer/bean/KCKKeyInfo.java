package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * 智能回复关键词，由 ZNHFInfo.eventDesc 解析
 */
public class KCKKeyInfo implements Serializable {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
