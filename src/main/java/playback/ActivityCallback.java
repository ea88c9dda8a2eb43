/*
 * One callback object serves three roles picked by kind. As a Consumer it either switches episode
 * (kind 0) or re-lays out the screen (any other kind). As a ResponseListener it applies a
 * favourite answer. Both switchEpisode and onResult first check that the activity is still active,
 * so late calls do nothing.
 */
package playback;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;

import core.ContentItem;

import java.util.function.Consumer;

import membership.ResponseListener;

import network.ApiError;

/**
 * The channel player's callbacks: 0 an episode picked in the episode list, 1 the ad banner's
 * content changed, 2 the favourite answer.
 */
@UnstableApi
public final class ActivityCallback implements Consumer<Object>, ResponseListener {
    public final ChannelPlaybackActivity activity;
    public final int kind;

    public ActivityCallback(ChannelPlaybackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            switchEpisode(((ContentItem) value).episodeId);
        } else {
            activity.updateOrientationLayout();
        }
    }

    /** Plays another episode from its start, as a new session of play info. */
    public void switchEpisode(String episodeId) {
        ChannelPlaybackActivity a = activity;
        // Tapping the episode that is already playing, or passing a null id, changes nothing.
        if (!a.active || episodeId == null || episodeId.equals(a.episodeId)) return;
        a.requestId++;
        if (a.playInfoLoader != null) a.playInfoLoader.cancel();
        a.loading = false;
        a.releasePlayer(false);
        a.episodeId = episodeId;
        // Clears the trial position and flags so the new episode starts from zero and plays on its
        // own; pendingUrl is emptied before loadPlayInfo fetches the new address.
        a.trialPositionMs = 0;
        a.trialShown = false;
        a.trialNotified = false;
        a.autoPlay = true;
        a.pendingUrl = "";
        if (a.episodeList != null) a.episodeList.select(episodeId);
        a.loadPlayInfo(false);
    }

    @Override
    public void onResult(Object result, ApiError error) {
        ChannelPlaybackActivity a = activity;
        // An answer for an account other than the saved one is dropped, and favoritePending stays
        // set.
        if (!a.active || !a.savedAccountId.equals(a.currentAccountId())) return;
        a.favoritePending = false;
        // On error favorited keeps its old value, but the pending state still ends so the button
        // works again.
        if (error == null) a.favorited = (Boolean) result;
        a.updateFavoriteButton();
    }
}
