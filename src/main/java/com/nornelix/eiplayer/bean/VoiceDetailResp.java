/*
 * Serializable holder for one voice detail entry: its own id, title, the id of the category it
 * sits in, and its FileResp list.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;
import java.util.List;

public class VoiceDetailResp implements Serializable {
    /**
     * Starts null, and the getter returns it unchanged, with no empty-list fallback.
     */
    private List<FileResp> files;
    /**
     * Both ids are primitive long, so an unset id reads as 0 rather than null.
     */
    private long voiceDetailId;
    private String voiceDetailTitle;
    private long voiceClassifyId;

    public List<FileResp> getFiles() {
        return files;
    }

    public void setFiles(List<FileResp> files) {
        this.files = files;
    }

    public long getVoiceDetailId() {
        return voiceDetailId;
    }

    public void setVoiceDetailId(long voiceDetailId) {
        this.voiceDetailId = voiceDetailId;
    }

    public String getVoiceDetailTitle() {
        return voiceDetailTitle;
    }

    public void setVoiceDetailTitle(String voiceDetailTitle) {
        this.voiceDetailTitle = voiceDetailTitle;
    }

    public long getVoiceClassifyId() {
        return voiceClassifyId;
    }

    public void setVoiceClassifyId(long voiceClassifyId) {
        this.voiceClassifyId = voiceClassifyId;
    }
}
