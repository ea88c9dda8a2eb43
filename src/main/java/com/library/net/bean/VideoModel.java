/*
 * One page of the short-video feeds and players: the episode or title it plays, its counters and
 * the viewer's marks, or an ad page when ad is set.
 */
package com.library.net.bean;

import java.io.Serializable;

/**
 * A mutable page model: every field has a plain getter and setter with no checks. Unset booleans
 * stay false, so a new page is unlocked, unselected, not an ad, and not liked or collected.
 */
public class VideoModel implements Serializable {
    /**
     * Held as text, unlike the int videoId and espId; the class never relates the three ids to one
     * another.
     */
    private String id;
    private int videoId;
    private int espId;
    private int index;
    private String title;
    private String url;
    private String thumb;
    private String desc;
    private String classify;
    private String filings;
    private String typeId;
    private int listType;
    /**
     * lock, select and ad start false; nothing here keeps select unique across pages, so callers
     * clear the previously selected page themselves.
     */
    private boolean lock;
    private boolean select;
    /**
     * When true, the page is an ad and adId, adImage and adLink describe it; the other fields keep
     * whatever was set, since no setter clears them.
     */
    private boolean ad;
    private String adId;
    private String adImage;
    private String adLink;
    /**
     * collect and collectNum are independent: setCollect does not change collectNum, so a toggle
     * must update both, for example collect true with collectNum going from 10 to 11.
     */
    private boolean collect;
    private int collectNum;
    private boolean zan;
    private int zanNum;
    private int shareNum;
    /**
     * Popularity as text, unlike the numeric rank beside it, so it is kept as received and not
     * compared numerically here.
     */
    private String hotNum;
    private int rank;
    private int totalEpisode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getEspId() {
        return espId;
    }

    public void setEspId(int espId) {
        this.espId = espId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getFilings() {
        return filings;
    }

    public void setFilings(String filings) {
        this.filings = filings;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public boolean isZan() {
        return zan;
    }

    /**
     * Only flips the flag; zanNum is updated separately, for example 5 becomes 6 on a like and
     * goes back to 5 on an unlike.
     */
    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public int getZanNum() {
        return zanNum;
    }

    /**
     * Stores any int, so a caller that decrements a count already at 0 gets -1; there is no
     * clamping here.
     */
    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getHotNum() {
        return hotNum;
    }

    public void setHotNum(String hotNum) {
        this.hotNum = hotNum;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getTotalEpisode() {
        return totalEpisode;
    }

    /**
     * index is not checked against this total, so an index past totalEpisode is accepted.
     */
    public void setTotalEpisode(int totalEpisode) {
        this.totalEpisode = totalEpisode;
    }
}
