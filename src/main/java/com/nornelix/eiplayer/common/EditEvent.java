/*
 * An event that carries one JSON string, fixed at construction and read-only afterwards.
 */
package com.nornelix.eiplayer.common;

public class EditEvent {
    private String jsonStr;

    public EditEvent(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public String getJsonStr() {
        return jsonStr;
    }
}
