/*
 * Carries no data; an instance's class is all a receiver can inspect.
 */
package com.nornelix.eiplayer.common;

public class BGFileAddEvent {
    public BGFileAddEvent() {

    }
}
