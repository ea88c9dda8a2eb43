/*
 * Watch-history record: title, episode, play source and seconds watched.
 */
package com.library.net.bean;

import java.io.Serializable;

public class HistoryRequestBean implements Serializable {
    public int id;
    public String typeId;
    public int playerId;
    public String episode;
    public int watchDuration;
}
