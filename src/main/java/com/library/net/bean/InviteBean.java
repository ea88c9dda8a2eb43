/*
 * One invited user: nickname, avatar and when they joined.
 */
package com.library.net.bean;

import java.io.Serializable;

public class InviteBean implements Serializable {
    public String nickName;
    public String avatar;
    public String createTime;
}
