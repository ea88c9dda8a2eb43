package app.listener;

import com.bykv.vk.openvk.api.proto.Caller;

/**
 * The mediation layer's loader of GDT reward videos: loadCaller hears whether loading worked;
 * the ad object made on load (rewardAd) passes its show, click, reward and close events to its
 * caller.
 */
public final class RewardVideoLoader {
    public Caller loadCaller;
    public RewardMediaAd rewardAd;

    public RewardVideoLoader(Caller loadCaller) {
        this.loadCaller = loadCaller;
    }

    public void createAd() {
        rewardAd = new RewardMediaAd();
    }

    public static final class RewardMediaAd {
        public Caller caller;
    }
}
