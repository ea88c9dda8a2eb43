/*
 * Order request for a VIP plan with a payment method ("WECHAT" or "ALI").
 */
package com.library.net.bean;

import java.io.Serializable;

public class OpenVipBean implements Serializable {
    public int vipId;
    public String payTypeEnum;
}
