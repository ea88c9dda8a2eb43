/*
 * Plain data holder for a launch popup's schedule, text and image; campaignId defaults to
 * "legacy".
 */
package com.library.net.bean;

public class LaunchPopupBean {
    public long serverTime;
    public boolean enabled;
    public String campaignId = "legacy";
    public long revision;
    public String frequency;
    public Long startAt;
    public Long endAt;
    public String title;
    public String body;
    public String imageUrl;
}
