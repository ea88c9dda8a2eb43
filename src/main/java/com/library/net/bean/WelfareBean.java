/*
 * Serializable data holder for one welfare reward entry, filled by Gson through the SerializedName
 * keys, with nested lists of tasks and short items.
 */
package com.library.net.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WelfareBean implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("rewardCash")
    public String rewardCash;

    @SerializedName("rewardCoin")
    public String rewardCoin;

    @SerializedName("flag")
    public String flag;

    @SerializedName("isDone")
    public boolean isDone;

    /**
     * Declared as ArrayList, which is Serializable, so the whole bean can go through Java
     * serialization; the element classes implement Serializable too.
     */
    @SerializedName("taskList")
    public ArrayList<TaskBean> taskList;
    @SerializedName("shortList")
    public ArrayList<ShortBean> shortList;

    @SerializedName("taskNum")
    public String taskNum;
    @SerializedName("extraProgress")
    public int extraProgress;
    @SerializedName("extraNum")
    public int extraNum;
    @SerializedName("extraReached")
    public int extraReached;
    /**
     * These fields carry no SerializedName, so Gson matches them by field name under its default
     * naming policy.
     */
    public boolean rewardEligible;
    public long rewardUserId;
    public String progressDate;
    public long watchedSeconds;

    /**
     * Static nested class, so it serializes without a reference to an outer WelfareBean.
     */
    public static class TaskBean implements Serializable {

        @SerializedName("configId")
        public int configId;

        @SerializedName("taskNum")
        public int taskNum;

        @SerializedName("rewardNum")
        public int rewardNum;

        @SerializedName("isDone")
        public boolean isDone;

        @SerializedName("number")
        public int number;
        @SerializedName("start")
        public int start;

        @SerializedName("isReceive")
        public boolean isReceive;


    }


    /**
     * Static nested class with the same Serializable rule as TaskBean, held in shortList.
     */
    public static class ShortBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("cover")
        public String cover;

    }
}
