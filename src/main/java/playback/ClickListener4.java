/*
 * One listener class serves all ten controls; the kind fixed at construction picks the branch in
 * onClick. Most branches hand off to the activity. Download and favourite first gather state from
 * the activity, and next episode asks the episode list before falling back to the play info.
 */
package playback;

import android.content.Intent;
import android.view.View;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.ChannelMembershipActivity;
import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;
import com.weltatra.ztdh.app.channels.MembershipDownloadsActivity;

import core.ContentItem;

import membership.EpisodeInfo;

/**
 * The channel player's controls: 0 back, 1 fullscreen, 2 download, 3 favourite, 4 video tap,
 * 5 play/pause, 6 reload, 7 member centre, 8 next episode, 9 speed.
 */
@UnstableApi
public final class ClickListener4 implements View.OnClickListener {
    /**
     * Each tap moves to the next entry in this order and wraps from 0.75 back to 1.0.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};

    public final ChannelPlaybackActivity activity;
    public final int kind;

    public ClickListener4(ChannelPlaybackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChannelPlaybackActivity a = activity;
        switch (kind) {
            case 0:
                a.onBackPressed();
                return;
            case 1:
                // On a VIP channel in fullscreen, this button pauses instead of leaving
                // fullscreen.
                if (a.fullscreen && "VIP".equals(a.channelType)) {
                    a.pausePlayback();
                } else {
                    a.setFullscreen(!a.fullscreen);
                }
                return;
            case 2: {
                // No download while the screen is inactive or before an episode id is set.
                if (!a.active || a.episodeId.isEmpty()) return;
                PlayInfo info = a.playInfo;
                String title = a.titleView.getText().toString();
                // Prefers the activity's work id, then the play info's, and is null if neither has
                // one.
                String work = a.workId != null ? a.workId : info != null ? info.workId : null;
                // The header reads "<work> <episode>"; the episode list holds the episode's title and number.
                ContentItem episode = new ContentItem();
                // Keeps the last match. With no list or no match, episode stays an empty
                // ContentItem, so its title is null and the trim below is skipped.
                for (int i = 0; a.episodeList != null && i < a.episodeList.episodes.size(); i++) {
                    if (a.episodeId.equals(a.episodeList.episodes.get(i).episodeId)) episode = a.episodeList.episodes.get(i);
                }
                // Example: header "Work A Ep 3" with episode title "Ep 3" keeps the first 11 - 4 -
                // 1 = 6 characters, "Work A".
                if (episode.title != null && title.endsWith(" " + episode.title)) {
                    title = title.substring(0, title.length() - episode.title.length() - 1);
                }
                MembershipDownloadsActivity.launch(a, a.channelType, work, a.episodeId, new EpisodeInfo(title, null,
                        episode.title, episode.episodeNumber, a.episodeList == null ? 0 : a.episodeList.episodes.size()));
                return;
            }
            case 3:
                // Ignores taps while an answer is pending, or when there is no loader, saved
                // account id or work id.
                if (a.favoritePending || a.favoriteLoader == null || a.savedAccountId.isEmpty() || a.workId == null) return;
                // Sets pending and refreshes the button before the request, so repeated taps are
                // ignored until ActivityCallback kind 2 clears the flag.
                a.favoritePending = true;
                a.updateFavoriteButton();
                a.favoriteLoader.loadFavorite(a.workId, !a.favorited, new ActivityCallback(a, 2));
                return;
            case 4:
                // A video tap toggles the controls on VIP fullscreen outside picture-in-picture;
                // everywhere else it toggles playback.
                if ("VIP".equals(a.channelType) && a.fullscreen && !a.pipMode) {
                    a.setControlsVisible(!a.controlsVisible);
                } else {
                    a.togglePlayPause();
                }
                return;
            case 5:
                a.onPlayButtonClick();
                return;
            case 6:
                a.loadPlayInfo(false);
                return;
            case 7:
                a.startActivity(new Intent(a, ChannelMembershipActivity.class));
                return;
            case 8:
                // When there is no list, or playNext finds no next episode, the play info's
                // nextEpisodeId is used through switchEpisode.
                if ((a.episodeList == null || !a.episodeList.playNext())
                        && a.playInfo != null && a.playInfo.nextEpisodeId != null) {
                    new ActivityCallback(a, 0).switchEpisode(a.playInfo.nextEpisodeId);
                }
                return;
            default: {
                // If the current speed matches no entry, next stays 0 and the speed resets to 1.0.
                // Example: at 1.5 (index 2) next is 3, giving 2.0.
                int next = 0;
                for (int i = 0; i < SPEEDS.length; i++) {
                    if (SPEEDS[i] == a.playbackSpeed) next = (i + 1) % SPEEDS.length;
                }
                a.playbackSpeed = SPEEDS[next];
                a.speedButton.setText(a.playbackSpeed + "×");
                // Applies the new speed to a live player at once; PlayInfoCallback applies
                // playbackSpeed to players built later.
                if (a.player != null) a.player.setPlaybackParameters(new PlaybackParameters(a.playbackSpeed));
            }
        }
    }
}
