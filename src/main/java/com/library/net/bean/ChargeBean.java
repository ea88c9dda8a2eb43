/*
 * One charge order: number, what was bought, amount, payment type, status and creation time.
 */
package com.library.net.bean;

import java.io.Serializable;

public class ChargeBean implements Serializable {
    public String orderNo;
    public String subject;
    public String amount;
    public String payType;
    public String status;
    public String createTime;
}
