/*
 * Picks a playback speed from a range taken from the home response, and uses 9 to 12 when no
 * response is given.
 */
package com.nornelix.eiplayer.common.player;

import com.nornelix.eiplayer.bean.LiveHomeResp;

import java.util.Random;

public class RandomSpeedControl {

    private final int low;
    private final int height;

    public RandomSpeedControl(LiveHomeResp liveHomeResp) {
        if (liveHomeResp == null) {
            low = 9;
            height = 12;
        } else {
            low = liveHomeResp.getPlayerSpeedLow();
            height = liveHomeResp.getPlayerSpeedHeight();
        }
    }

    public float getRandomSpeed() {
        // bounds are given in tenths of the playback speed
        if (low == height) return low / 10.f;

        // nextInt excludes height, so bounds of 9 and 12 yield 0.9, 1.0 or 1.1.
        return Math.abs((new Random().nextInt(height - low) + low) / 10.f);
    }
}
