/*
 * Detail request for a title; episodeIndex (0-based) or episodeId picks the episode and
 * playerId the play source, empty meaning "server's choice".
 */
package com.library.net.bean;

import java.io.Serializable;

public class DetailBodyBean implements Serializable {
    public int id;
    public String typeId;
    public String userId;
    public int source;
    public String episodeId;
    public String episodeIndex;
    public String playerId;

    @Override
    public String toString() {
        return "DetailBodyBean{id=" + id + ", typeId=" + typeId + ", episodeIndex=" + episodeIndex + "}";
    }
}
