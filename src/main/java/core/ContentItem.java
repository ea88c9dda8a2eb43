package core;

/** A work of a content channel or one of its episodes, as the channel content answers give them. */
public final class ContentItem {
    public String channel;
    public String workId;
    public String episodeId;
    public String title;
    public String cover;
    public String description;
    public int episodeCount;
    public int episodeNumber;
    public long trialSeconds;
    public boolean favorite;

    public boolean isEpisode() {
        return episodeId != null;
    }
}
