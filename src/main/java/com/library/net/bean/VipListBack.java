/*
 * A VIP plan; isChecked is the plan chosen on the purchase screen.
 */
package com.library.net.bean;

import java.io.Serializable;

public class VipListBack implements Serializable {
    public int id;
    public String name;
    public String price;
    public String originalPrice;
    public int days;
    public boolean isChecked;
}
