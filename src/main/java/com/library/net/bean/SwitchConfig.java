/*
 * Feature switches the backend hands out (VIP purchase, welfare tab).
 */
package com.library.net.bean;

import java.io.Serializable;

public class SwitchConfig implements Serializable {
    public boolean vipEnabled;
    public boolean welfareEnabled;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SwitchConfig that = (SwitchConfig) o;
        return vipEnabled == that.vipEnabled && welfareEnabled == that.welfareEnabled;
    }

    @Override
    public int hashCode() {
        return (vipEnabled ? 1 : 0) * 31 + (welfareEnabled ? 1 : 0);
    }
}
