/*
 * Serializable holder for one voice category: a boxed id, a name, a selection flag and the
 * FileResp entries filed under it.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;
import java.util.List;

public class VoiceClassifyResp implements Serializable {
    private boolean isSelected;
    /**
     * Boxed Long, so an id that was never set reads as null rather than 0.
     */
    private Long voiceClassifyId;
    private String voiceClassifyName;
    /**
     * Starts null, and getFiles returns it unchanged, so callers must check for null before
     * iterating.
     */
    private List<FileResp> files;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Long getVoiceClassifyId() {
        return voiceClassifyId;
    }

    public void setVoiceClassifyId(Long voiceClassifyId) {
        this.voiceClassifyId = voiceClassifyId;
    }

    public String getVoiceClassifyName() {
        return voiceClassifyName;
    }

    public void setVoiceClassifyName(String voiceClassifyName) {
        this.voiceClassifyName = voiceClassifyName;
    }

    public List<FileResp> getFiles() {
        return files;
    }

    public void setFiles(List<FileResp> files) {
        this.files = files;
    }
}
