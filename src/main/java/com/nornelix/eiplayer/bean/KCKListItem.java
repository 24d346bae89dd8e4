/*
 * Groups an id and name with three lists, of GWJJInfo, ZBJJInfo and ZNHFInfo entries. The class
 * does not implement Serializable, and no getter substitutes a default, so each list getter
 * returns null until its setter stores a list; callers must check for null before iterating.
 */
package com.nornelix.eiplayer.bean;

import java.util.List;

/**
 * 快捷卡列表
 */
public class KCKListItem {
    private String id;

    private String name;

    /**
     * 卡片文件列表
     */
    private List<GWJJInfo> gwjjInfoList;

    /**
     * 中板一些列列表
     */
    private List<ZBJJInfo> zbjjInfoList;

    /**
     * 智能回复一些列
     */
    private List<ZNHFInfo> znhfInfoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored reference itself, so changes to the returned list change this item.
     */
    public List<GWJJInfo> getGwjjInfoList() {
        return gwjjInfoList;
    }

    public void setGwjjInfoList(List<GWJJInfo> gwjjInfoList) {
        this.gwjjInfoList = gwjjInfoList;
    }

    public List<ZBJJInfo> getZbjjInfoList() {
        return zbjjInfoList;
    }

    public void setZbjjInfoList(List<ZBJJInfo> zbjjInfoList) {
        this.zbjjInfoList = zbjjInfoList;
    }

    public List<ZNHFInfo> getZnhfInfoList() {
        return znhfInfoList;
    }

    public void setZnhfInfoList(List<ZNHFInfo> znhfInfoList) {
        this.znhfInfoList = znhfInfoList;
    }
}
