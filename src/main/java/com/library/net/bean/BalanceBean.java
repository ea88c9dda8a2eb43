/*
 * A balance amount: a withdrawal option on the withdraw screen (isCheck marks the chosen one) or
 * a withdrawal order in the balance history (with its status and time).
 */
package com.library.net.bean;

import java.io.Serializable;

public class BalanceBean implements Serializable {
    public String amount;
    public boolean isCheck;
    public String status;
    public String createTime;
}
