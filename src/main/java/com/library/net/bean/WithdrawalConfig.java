/*
 * Withdrawal settings from the server, mapped by Gson, with value equality over every field.
 * equals walks the fields in declaration order and returns false at the first difference.
 */
package com.library.net.bean;

import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalConfig implements Serializable {

    @SerializedName("cnyRatioAmount")
    public String cnyRatioAmount;
    @SerializedName("coinRatioAmount")
    public String coinRatioAmount;
    @SerializedName("inviteCnySubsidy")
    public String inviteCnySubsidy;
    @SerializedName("inviteCoinSubsidy")
    public String inviteCoinSubsidy;

    @SerializedName("sucWithdrawalNum")
    public int sucWithdrawalNum;

    @SerializedName("dayWithdrawalNum")
    public int dayWithdrawalNum;

    @SerializedName("sucRealWithdrawalNum")
    public int sucRealWithdrawalNum;

    @SerializedName("adTimeInterval")
    public int adTimeInterval;

    @SerializedName("id")
    public int id;

    /**
     * No SerializedName here, so these take field-name keys under Gson's default naming, and they
     * still take part in equals.
     */
    public boolean transferEnabled;
    public String transferMessage;
    /** The amounts (yuan) the withdraw page offers. */
    public List<String> amounts;

    /**
     * Null-safe string comparison: two nulls match, and exactly one null never matches. Otherwise
     * String.equals decides, so (null, "1") gives false and ("1", "1") gives true.
     */
    private boolean isSame(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return true;
        }
        if (str1 == null && str2 != null) {
            return false;
        }
        if (str1 != null && str2 == null) {
            return false;
        }
        return str1.equals(str2);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WithdrawalConfig that = (WithdrawalConfig) o;
        if (!isSame(cnyRatioAmount, that.cnyRatioAmount)) return false;
        if (!isSame(coinRatioAmount, that.coinRatioAmount)) return false;
        if (!isSame(inviteCnySubsidy, that.inviteCnySubsidy)) return false;
        if (!isSame(inviteCoinSubsidy, that.inviteCoinSubsidy)) return false;
        if (sucWithdrawalNum != that.sucWithdrawalNum) return false;
        if (dayWithdrawalNum != that.dayWithdrawalNum) return false;
        if (sucRealWithdrawalNum != that.sucRealWithdrawalNum) return false;
        if (adTimeInterval != that.adTimeInterval) return false;
        if (id != that.id) return false;
        if (transferEnabled != that.transferEnabled) return false;
        if (!isSame(transferMessage, that.transferMessage)) return false;
        if (amounts == null ? that.amounts != null : !amounts.equals(that.amounts)) return false;


        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{cnyRatioAmount, coinRatioAmount, inviteCnySubsidy,
                inviteCoinSubsidy, sucWithdrawalNum, dayWithdrawalNum, sucRealWithdrawalNum,
                adTimeInterval, id, transferEnabled, transferMessage, amounts});
    }

}
