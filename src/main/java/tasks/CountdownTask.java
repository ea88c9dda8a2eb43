package tasks;

import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import java.util.TimerTask;

/**
 * Kind 4: the recommend tab's interstitial countdown. Each tick takes one second off; at zero the
 * next timed ad is loaded on the main thread and the countdown starts over.
 */
public final class CountdownTask extends TimerTask {
    public final RecommendFragment fragment;
    public final int kind;
    /** The countdown length set before the timer started, used again for each round. */
    public final int roundSeconds;

    public CountdownTask(RecommendFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
        this.roundSeconds = fragment.adCountdownSeconds;
    }

    @Override
    public void run() {
        RecommendFragment fragment = this.fragment;
        fragment.adCountdownSeconds--;
        if (fragment.adCountdownSeconds <= 0 && fragment.getActivity() != null) {
            fragment.adCountdownSeconds = roundSeconds;
            fragment.getActivity().runOnUiThread(fragment::loadIndexAd);
        }
    }
}
