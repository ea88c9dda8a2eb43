/*
 * The signed-in user's profile, balances and VIP state, as the backend reports it.
 */
package com.library.net.bean;

import java.io.Serializable;
import java.util.Objects;

public class UserInfoBean implements Serializable {
    public int id;
    public String userName;
    public String nickName;
    public String avatar;
    public String phone;
    public String sex;
    public String birthday;
    /** 0 visitor, 1 registered. */
    public int userType;
    public int isVip;
    public String vipExpireTime;
    /**
     * balance and goldBalance are text, so equals compares them as exact strings: "1.0" and "1.00"
     * differ.
     */
    public String balance;
    public String goldBalance;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserInfoBean that = (UserInfoBean) o;
        // Compares all twelve fields, so any change to the profile, VIP state or balances makes
        // two snapshots unequal.
        return id == that.id && userType == that.userType && isVip == that.isVip
                && Objects.equals(userName, that.userName) && Objects.equals(nickName, that.nickName)
                && Objects.equals(avatar, that.avatar) && Objects.equals(phone, that.phone)
                && Objects.equals(sex, that.sex) && Objects.equals(birthday, that.birthday)
                && Objects.equals(vipExpireTime, that.vipExpireTime)
                && Objects.equals(balance, that.balance) && Objects.equals(goldBalance, that.goldBalance);
    }

    @Override
    public int hashCode() {
        // Hashes only six of the fields that equals compares. This stays consistent, because equal
        // objects share those six values. Objects that differ only in phone or avatar still get
        // the same hash.
        return Objects.hash(id, userType, isVip, nickName, balance, goldBalance);
    }
}
