/*
 * Report of a reward ad watched in the player: its slot config, ad id and user action.
 */
package com.library.net.bean;

import java.io.Serializable;

public class WatchAdRequestBean implements Serializable {
    public int adConfigId;
    public String adId;
    public int userAction;

    @Override
    public String toString() {
        return "WatchAdRequestBean{adConfigId=" + adConfigId + ", adId=" + adId + ", userAction=" + userAction + "}";
    }
}
