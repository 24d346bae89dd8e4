/*
 * Serializable bean holding a token, an app key and two SoundSourceResp lists. The app-key and
 * list getters swap a null field for an empty value and keep it, while the token getter can still
 * return null.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ai帮播音源配置（文本转语音）
 */

public class AiAudioTxtResp implements Serializable {

    private String token;
    private String appKey;
    private ArrayList<SoundSourceResp> zrkl;
    private ArrayList<SoundSourceResp> zb;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppKey() {
        if (appKey == null) {
            appKey = "";
        }
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public ArrayList<SoundSourceResp> getZrkl() {
        if (zrkl == null) {
            // The new list is stored back into the field, so entries a caller adds to the returned
            // list stay in this object.
            zrkl = new ArrayList<>();
        }
        return zrkl;
    }

    public void setZrkl(ArrayList<SoundSourceResp> zrkl) {
        this.zrkl = zrkl;
    }

    public ArrayList<SoundSourceResp> getZb() {
        if (zb == null) {
            zb = new ArrayList<>();
        }
        return zb;
    }

    public void setZb(ArrayList<SoundSourceResp> zb) {
        this.zb = zb;
    }
}
