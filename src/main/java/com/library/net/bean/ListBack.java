/*
 * Generic list response: records mapped from JSON "records", plus an ads flag.
 */
package com.library.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListBack<T> {

    @SerializedName("records")
    public List<T> records;
    public boolean independentAdsManaged;

}
