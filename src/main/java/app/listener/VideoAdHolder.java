package app.listener;

/** Holds a network's video ad so its play start and end can be reported to it. */
public final class VideoAdHolder {
    public VideoAd ad;

    public interface VideoAd {
        void reportAdVideoPlayStart();

        void reportAdVideoPlayEnd();
    }
}
