/*
 * Feature switches the backend hands out (VIP purchase, welfare tab, the in-app browser tab and
 * the page it opens).
 */
package com.library.net.bean;

import java.io.Serializable;

public class SwitchConfig implements Serializable {
    public boolean vipEnabled;
    public boolean welfareEnabled;
    public boolean entertainmentEnabled;
    public String entertainmentUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SwitchConfig that = (SwitchConfig) o;
        return vipEnabled == that.vipEnabled && welfareEnabled == that.welfareEnabled
                && entertainmentEnabled == that.entertainmentEnabled
                && java.util.Objects.equals(entertainmentUrl, that.entertainmentUrl);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(vipEnabled, welfareEnabled, entertainmentEnabled, entertainmentUrl);
    }
}
