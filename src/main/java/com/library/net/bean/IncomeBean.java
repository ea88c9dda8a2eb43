/*
 * One coin income record: what paid it, how many coins and when.
 */
package com.library.net.bean;

import java.io.Serializable;

public class IncomeBean implements Serializable {
    public String title;
    public long coins;
    public String createTime;
}
