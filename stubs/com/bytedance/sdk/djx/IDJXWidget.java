// Stand-in for the Pangle drama SDK's IDJXWidget: a player widget hosted as a fragment, with a seek
// to a resume position and a switch to another episode.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    /** Plays the given episode (1-based) of the drama. */
    default void setCurrentDramaIndex(int episode) {
        if (getFragment() instanceof DramaPlayerFragment) {
            ((DramaPlayerFragment) getFragment()).playEpisode(episode);
        }
    }

    default void seekTo(long positionMs) {
        if (getFragment() instanceof DramaPlayerFragment) {
            ((DramaPlayerFragment) getFragment()).seekTo(positionMs);
        }
    }
}
