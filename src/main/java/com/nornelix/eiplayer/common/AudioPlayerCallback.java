/*
 * Two argument-less hooks, one for when playback starts and one for when it ends.
 */
package com.nornelix.eiplayer.common;

public interface AudioPlayerCallback {
     void playOver();
     void playStart();
}
