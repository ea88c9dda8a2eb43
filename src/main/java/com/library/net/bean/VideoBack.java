/*
 * One catalogue entry (video, drama, book or comic) in lists and feeds, or an ad slot in a
 * list when isAd is set.
 */
package com.library.net.bean;

import java.io.Serializable;
import java.util.List;

public class VideoBack implements Serializable {
    public int id;
    public String name;
    public String cover;
    public String desc;
    public String classify;
    public String filings;
    public String typeId;
    public int source;
    public int totalEpisode;
    public String url;
    public String hotNum;
    public int rank;
    public boolean isAd;
    public String adId;
    public String adImage;
    public String adLink;
    public List<LabelListBean> labelList;

    public static class LabelListBean implements Serializable {
        public String flag;
        public String name;
        public int weight;
    }
}
