/*
 * Collect (action 1) or uncollect (action 0) a title.
 */
package com.library.net.bean;

import java.io.Serializable;

public class CollectRequestBean implements Serializable {
    private int id;
    private String typeId;
    /**
     * Defaults to 0, which means uncollect, so collecting needs an explicit setAction(1); the
     * fields have setters but no getters.
     */
    private int action;

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
