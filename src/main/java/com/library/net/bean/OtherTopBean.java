/*
 * A selectable tab or episode label in the players' pickers.
 */
package com.library.net.bean;

import java.io.Serializable;

public class OtherTopBean implements Serializable {
    private String type;
    private boolean selected;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
