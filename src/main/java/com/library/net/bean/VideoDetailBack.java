/*
 * Detail of a title with its episodes, the current episode (lock state, play address) and the
 * play sources (moviePlayerList) with the source chosen (playerId).
 */
package com.library.net.bean;

import java.io.Serializable;
import java.util.List;

public class VideoDetailBack implements Serializable {
    public int id;
    public String name;
    public String cover;
    public String desc;
    public String classify;
    public String filings;
    public String typeId;
    public int source;
    public int totalEpisode;
    public int episodeIndex;
    public String url;
    public long thirdPlayId;
    /** Price of one locked episode, as text (for example "1.00"). */
    public String episodePrice;
    public int playerId;
    public CurrentEpisodeDTO currentEpisode;
    public List<EpisodeListDTO> episodeList;
    public List<SourceDTO> moviePlayerList;

    public static class CurrentEpisodeDTO implements Serializable {
        public int id;
        public String episode;
        public String url;
        public boolean lock;
    }

    public static class EpisodeListDTO implements Serializable {
        public int id;
        public String episode;
        public String url;
        public boolean lock;
    }

    public static class SourceDTO implements Serializable {
        public int id;
        public String name;
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
