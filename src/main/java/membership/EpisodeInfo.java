package membership;

import android.content.Intent;

/** What a download shows of its episode: the work's title and cover, the episode's title and number, the work's episode count. */
public final class EpisodeInfo {
    public String workTitle;
    public String cover;
    public String episodeTitle;
    public int episodeNumber;
    public int total;

    public EpisodeInfo(String workTitle, String cover, String episodeTitle, int episodeNumber, int total) {
        this.workTitle = workTitle;
        this.cover = cover;
        this.episodeTitle = episodeTitle;
        this.episodeNumber = episodeNumber;
        this.total = total;
    }

    /** The episode's title, or "第N集" from its number, or the id itself when neither is known. */
    public String formatEpisode(String episodeId) {
        if (episodeTitle != null && !episodeTitle.isEmpty()) return episodeTitle;
        return episodeNumber > 0 ? "第" + episodeNumber + "集" : episodeId;
    }

    public static EpisodeInfo fromIntent(Intent intent, String title) {
        String workTitle = intent.getStringExtra("download_work_title");
        return new EpisodeInfo(workTitle == null ? (title == null ? "" : title) : workTitle,
                intent.getStringExtra("download_cover"), intent.getStringExtra("download_episode_title"),
                intent.getIntExtra("download_episode_number", 0), intent.getIntExtra("download_total", 0));
    }
}
