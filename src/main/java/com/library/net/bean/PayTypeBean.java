/*
 * A payment method offered for an order: its type ("ALI", "WECHAT") and label.
 */
package com.library.net.bean;

import java.io.Serializable;

public class PayTypeBean implements Serializable {
    private String type;
    private String name;

    public PayTypeBean() {
    }

    public PayTypeBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
