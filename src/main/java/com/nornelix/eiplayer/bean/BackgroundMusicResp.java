package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * 背景音乐设置
 */
public class BackgroundMusicResp implements Serializable {

    private Boolean open; //是否开启背景音乐
    private Integer progress; //背景音乐音量

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }
}
