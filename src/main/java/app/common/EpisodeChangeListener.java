package app.common;

/** Something that plays another source of the current episode when asked (SwitchClickListener kind 21). */
public interface EpisodeChangeListener {
    void switchSource();
}
