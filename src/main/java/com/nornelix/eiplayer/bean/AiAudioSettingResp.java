/*
 * Holds four int settings, two positions and two progress values, as a plain serializable bean;
 * each is read and written only through its own getter and setter, with no checks or defaults, so
 * an unset field reads as zero.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * ai帮播设置
 */

public class AiAudioSettingResp implements Serializable {

    private int liveRealPosition;
    private int liveVirtualPosition;
    /**
     * Progress values have no range check here, so whatever a caller or deserializer stores,
     * negatives included, comes back unchanged.
     */
    private int liveSpeedProgress;
    private int liveIntonationProgress;

    public int getLiveRealPosition() {
        return liveRealPosition;
    }

    public void setLiveRealPosition(int liveRealPosition) {
        this.liveRealPosition = liveRealPosition;
    }

    public int getLiveVirtualPosition() {
        return liveVirtualPosition;
    }

    public void setLiveVirtualPosition(int liveVirtualPosition) {
        this.liveVirtualPosition = liveVirtualPosition;
    }

    public int getLiveSpeedProgress() {
        return liveSpeedProgress;
    }

    public void setLiveSpeedProgress(int liveSpeedProgress) {
        this.liveSpeedProgress = liveSpeedProgress;
    }

    public int getLiveIntonationProgress() {
        return liveIntonationProgress;
    }

    public void setLiveIntonationProgress(int liveIntonationProgress) {
        this.liveIntonationProgress = liveIntonationProgress;
    }
}
