package shortvideo;

/**
 * Receives the buttons of a short-video page (TikTokView). A screen that has no episode-sheet
 * button of its own opens the sheet from share(), and one without a share button of its own shares
 * from its task button.
 */
public interface ShortVideoViewListener {
    void onCollectClick();

    void onPraiseClick();

    void onRankClick();

    default void share() {
    }

    default void onShareClick() {
        onTaskClick();
    }

    default void onAdClick() {
    }

    default void onTaskClick() {
    }

    default void onExtraClick() {
    }

    default void onSelectEpisode() {
        share();
    }
}
