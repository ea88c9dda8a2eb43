package app.rx;

/** Marks the listener an episode popup reports to; the listener knows the comic reader it serves. */
public interface ComicClickListener {
}
