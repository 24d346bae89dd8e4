package com.nornelix.eiplayer.ui.view;

/**
 * Single-method callback that hands one message string to the listener.
 */
public interface CommonApiListener {
    void callBack(String msg);
}
