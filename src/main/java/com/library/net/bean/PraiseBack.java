/*
 * Counters of a title and the user's own marks on it (liked, collected).
 */
package com.library.net.bean;

import java.io.Serializable;

public class PraiseBack implements Serializable {
    public int total;
    public int collectNum;
    public int shareNum;
    public boolean isPraise;
    public boolean isCollect;
}
