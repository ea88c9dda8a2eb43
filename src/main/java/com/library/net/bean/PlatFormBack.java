/*
 * Platform settings: customer-service contact and the share image.
 */
package com.library.net.bean;

import java.io.Serializable;
import java.util.Objects;

public class PlatFormBack implements Serializable {
    public String customer;
    public String customerImg;
    public String shareImg;
    public String shareUrl;

    /**
     * Two settings are equal when all four strings match, with nulls handled by Objects.equals, so
     * separate objects holding the same values compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // PlatFormBack.
        if (o == null || getClass() != o.getClass()) return false;
        PlatFormBack that = (PlatFormBack) o;
        return Objects.equals(customer, that.customer) && Objects.equals(customerImg, that.customerImg)
                && Objects.equals(shareImg, that.shareImg) && Objects.equals(shareUrl, that.shareUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always share a hash.
        return Objects.hash(customer, customerImg, shareImg, shareUrl);
    }
}
