/*
 * Serializable holder for one text class, with its title, a boxed id, a selection flag and the
 * list of TextResp items that belong to it.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TextClassResp implements Serializable {

    private boolean isSelected;
    private String classTitle;
    private Long textClassId;

    /**
     * Starts as an empty list, so callers can add items at once without creating a list first.
     */
    private ArrayList<TextResp> textResps = new ArrayList<>();

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ArrayList<TextResp> getTextResps() {
        // Replaces a null left by setTextResps(null) with a new empty list, so this getter never
        // returns null; it returns the live list, so changes to it change this object.
        if (textResps == null) {
            textResps = new ArrayList<>();
        }
        return textResps;
    }

    public void setTextResps(ArrayList<TextResp> textResps) {
        this.textResps = textResps;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public Long getTextClassId() {
        return textClassId;
    }

    public void setTextClassId(Long textClassId) {
        this.textClassId = textClassId;
    }
}
