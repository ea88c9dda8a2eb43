/*
 * Handles a tap on one episode in the episode popup. It restores full background alpha and
 * dismisses the popup. Then, only if the popup has a listener, it points the reading activity at
 * the tapped episode and starts loading it. The listener is cast to ReadComicActivityClickListener
 * to reach that activity.
 */
package app.rx

import common.ClickHandler

import android.view.View

import loading.LoadingDialog

import com.library.net.bean.VideoDetailBack
import com.weltatra.ztdh.app.read.ui.ReadComicActivityClickListener

/**
 * [ClickHandler] for an episode in the episode popup: closes the popup and
 * switches the reading activity to the picked episode.
 */
class EpisodeSwitchListener(
    owner: EpisodePopup,
    episode: VideoDetailBack.EpisodeListDTO,
) : ClickHandler() {

    val episode = episode
    val owner = owner

    override fun handleClick(view: View) {
        owner.popup.setBackgroundAlpha(1.0f)
        owner.popup.dismiss()

        val listener = owner.popup.listener
        if (listener != null) {
            // owner.indexOf gives the position used in episodeList. The id is then read back from
            // the list at that same index.
            val clickedIndex = owner.indexOf(episode)
            val activity = (listener as ReadComicActivityClickListener).activity
            activity.episodeIndex = clickedIndex
            activity.episodeId = activity.videoDetailBack.episodeList[activity.episodeIndex].id
            val string = activity.videoDetailBack.episodeList[activity.episodeIndex].episode
            LoadingDialog.show(activity, true)
            activity.loadVideo(2, activity.videoId)
            // Auto-next is triggered after the load starts, and never when the first episode
            // (index 0) was picked.
            if (activity.autoNext && activity.episodeIndex != 0) {
                activity.onAutoNext()
            }
        }
    }
}
