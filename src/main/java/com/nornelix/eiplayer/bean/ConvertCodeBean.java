/*
 * Serializable bean wrapping one redemptCode string, set and read without checks, so it may be
 * null.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;

public class ConvertCodeBean implements Serializable {

    private String redemptCode;

    public String getRedemptCode() {
        return redemptCode;
    }

    public void setRedemptCode(String redemptCode) {
        this.redemptCode = redemptCode;
    }
}
