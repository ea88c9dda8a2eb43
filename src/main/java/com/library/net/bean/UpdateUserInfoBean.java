/*
 * Profile update: nick name, avatar address, sex and birthday.
 */
package com.library.net.bean;

import java.io.Serializable;

public class UpdateUserInfoBean implements Serializable {
    public String nickName;
    public String avatar;
    public String sex;
    public String birthday;
}
