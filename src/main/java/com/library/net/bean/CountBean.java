/*
 * An episode cell of the episode picker: position, label and lock/selection state.
 */
package com.library.net.bean;

import java.io.Serializable;

public class CountBean implements Serializable {
    /**
     * Public and also reached through getTitle and setTitle; both paths read and write the same
     * field.
     */
    public String title;
    private int index;
    /**
     * Starts false, so a cell never given setLock(true) counts as unlocked.
     */
    private boolean lock;
    /**
     * Starts false; selecting one cell does not clear the others, so callers keep a single
     * selection themselves.
     */
    private boolean select;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
