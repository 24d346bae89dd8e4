/*
 * Serializable data holder for one sound source: a label, name and code as strings, sex and type
 * as ints, a URL string, and a selection flag. Every field is read and written only through plain
 * getters and setters, with no checks or conversions.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;

public class SoundSourceResp implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The selection flag is serialized along with the data fields; its accessor pair is
     * isSelect/setSelect.
     */
    private boolean isSelect;
    /**
     * 标签名称
     */
    private String soundSourceLabel;
    /**
     * 音源名称
     */
    private String soundSourceName;
    /**
     * 音源标识
     */
    private String soundSourceCode;
    /**
     * 音源性别
     */
    private int soundSourceSex;
    /**
     * 音源类型
     */
    private int soundSourceType;

    /**
     * Stored exactly as given; nothing here parses or validates the URL, and it stays null until
     * set.
     */
    private String soundSourceUrl;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getSoundSourceLabel() {
        return soundSourceLabel;
    }

    public void setSoundSourceLabel(String soundSourceLabel) {
        this.soundSourceLabel = soundSourceLabel;
    }

    public String getSoundSourceName() {
        return soundSourceName;
    }

    public void setSoundSourceName(String soundSourceName) {
        this.soundSourceName = soundSourceName;
    }

    public String getSoundSourceCode() {
        return soundSourceCode;
    }

    public void setSoundSourceCode(String soundSourceCode) {
        this.soundSourceCode = soundSourceCode;
    }

    /**
     * Sex and type are raw ints with no range check, and an unset value reads as 0.
     */
    public int getSoundSourceSex() {
        return soundSourceSex;
    }

    public void setSoundSourceSex(int soundSourceSex) {
        this.soundSourceSex = soundSourceSex;
    }

    public int getSoundSourceType() {
        return soundSourceType;
    }

    public void setSoundSourceType(int soundSourceType) {
        this.soundSourceType = soundSourceType;
    }

    public String getSoundSourceUrl() {
        return soundSourceUrl;
    }

    public void setSoundSourceUrl(String soundSourceUrl) {
        this.soundSourceUrl = soundSourceUrl;
    }
}
