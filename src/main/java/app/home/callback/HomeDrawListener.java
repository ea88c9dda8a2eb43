/*
 * Drives HomeFragment from the DJX draw feed's events, keeping its labels, play state and saved
 * playback positions in step with the episode on screen. onDJXVideoPlay reads the episode's fields
 * from the event map and fills the fragment's views. It then requests the drama through
 * DramaCallbackListener, seeks to the position saved for that group id in the LitePal VideoRecord
 * table and starts a fresh detail load. onDurationChange keeps the fragment's duration current,
 * and onDJXPageChange writes it back under the current group id.
 */
package app.home.callback;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.database.VideoRecord;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.listeners.SwitchClickListener;
import strings.StringFormatter;

import org.litepal.LitePal;

public final class HomeDrawListener extends IDJXDrawListener {
        /**
         * The fragment this listener both reads, for groupId, duration and tag, and writes, for
         * the episode text, dramaId, groupId and duration.
         */
        public final HomeFragment fragment;

    public HomeDrawListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final View createCustomView(ViewGroup root, Map<String, Object> map) {
            int i = HomeFragment.CLASS_INIT;
            String str = this.fragment.tag;
            Objects.toString(map);
            // Defers to the superclass and adds no view of its own.
            return super.createCustomView(root, map);
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onChannelTabChange(int i) {
            super.onChannelTabChange(i);
            int i2 = HomeFragment.CLASS_INIT;
            String str = this.fragment.tag;
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXClose() {
            super.onDJXClose();
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXPageChange(int i, Map<String, Object> map) {
            super.onDJXPageChange(i, map);
            int i2 = HomeFragment.CLASS_INIT;
            HomeFragment homeFragment = this.fragment;
            String str = homeFragment.tag;
            Objects.toString(map);
            boolean z = false;
            // Update the saved playback position of the current episode, or save a new record
            for (VideoRecord videoRecord : LitePal.findAll(VideoRecord.class)) {
                // Matches on the group id the fragment holds, which is the one set by the most
                // recent onDJXVideoPlay; the value saved is the last one from onDurationChange.
                // The new VideoRecord only carries values for updateAll and is not inserted as a
                // row.
                if (videoRecord.getVideoId() == this.fragment.groupId) {
                    VideoRecord videoRecord2 = new VideoRecord();
                    videoRecord2.setVideoId(this.fragment.groupId);
                    videoRecord2.setDuration(this.fragment.duration);
                    String str2 = this.fragment.tag;
                    long j = this.fragment.duration;
                    // Updates every row whose videoId equals the group id; z then records that a
                    // row existed, so no second row is saved below.
                    videoRecord2.updateAll("videoId = ?", StringFormatter.concat(new StringBuilder(), this.fragment.groupId, ""));
                    z = true;
                }
            }
            // A new row is inserted only when no record carried this group id, so each call adds
            // at most one row.
            if (!z) {
                VideoRecord videoRecord3 = new VideoRecord();
                videoRecord3.setVideoId(this.fragment.groupId);
                videoRecord3.setDuration(this.fragment.duration);
                String str3 = this.fragment.tag;
                long j2 = this.fragment.duration;
                videoRecord3.save();
            }
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXRefreshFinish() {
            super.onDJXRefreshFinish();
            int i = HomeFragment.CLASS_INIT;
            String str = this.fragment.tag;
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXReportResult(boolean z, Map<String, Object> map) {
            super.onDJXReportResult(z, map);
            int i = HomeFragment.CLASS_INIT;
            String str = this.fragment.tag;
            Objects.toString(map);
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXRequestFail(int i, String str, Map<String, Object> map) {
            super.onDJXRequestFail(i, str, map);
            int i2 = HomeFragment.CLASS_INIT;
            HomeFragment homeFragment = this.fragment;
            String str2 = homeFragment.tag;
            Objects.toString(map);
            homeFragment.updatePlayState();
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXRequestStart(Map<String, Object> map) {
            super.onDJXRequestStart(map);
            int i = HomeFragment.CLASS_INIT;
            HomeFragment homeFragment = this.fragment;
            String str = homeFragment.tag;
            Objects.toString(map);
            homeFragment.updatePlayState();
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXRequestSuccess(List list) {
            super.onDJXRequestSuccess(list);
            int i = HomeFragment.CLASS_INIT;
            String str = this.fragment.tag;
            Objects.toString(list);
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXSeekTo(int i, long j) {
            super.onDJXSeekTo(i, j);
            int i2 = HomeFragment.CLASS_INIT;
            String str = this.fragment.tag;
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXVideoCompletion(Map<String, Object> map) {
            super.onDJXVideoCompletion(map);
            int i = HomeFragment.CLASS_INIT;
            HomeFragment homeFragment = this.fragment;
            String str = homeFragment.tag;
            Objects.toString(map);
            homeFragment.updatePlayState();
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXVideoContinue(Map<String, Object> map) {
            super.onDJXVideoContinue(map);
            int i = HomeFragment.CLASS_INIT;
            BaseFragment baseFragment = this.fragment;
            String str = baseFragment.tag;
            Objects.toString(map);
            // Unlike the request, pause, over and completion events, a continue event does not
            // refresh the play state.
            baseFragment.getClass();
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXVideoOver(Map<String, Object> map) {
            super.onDJXVideoOver(map);
            int i = HomeFragment.CLASS_INIT;
            HomeFragment homeFragment = this.fragment;
            String str = homeFragment.tag;
            Objects.toString(map);
            homeFragment.updatePlayState();
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXVideoPause(Map<String, Object> map) {
            super.onDJXVideoPause(map);
            int i = HomeFragment.CLASS_INIT;
            HomeFragment homeFragment = this.fragment;
            String str = homeFragment.tag;
            Objects.toString(map);
            homeFragment.updatePlayState();
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDJXVideoPlay(Map<String, Object> map) {
            super.onDJXVideoPlay(map);
            int i = HomeFragment.CLASS_INIT;
            HomeFragment homeFragment = this.fragment;
            String str = homeFragment.tag;
            Objects.toString(map);
            // The map must carry drama_id, group_id and index as numeric text, or parseInt below
            // throws NumberFormatException; a missing index or total key throws
            // NullPointerException from toString.
            String valueOf = String.valueOf(map.get("drama_id"));
            String valueOf2 = String.valueOf(map.get("group_id"));
            this.fragment.episodeIndex = Integer.parseInt(map.get("index").toString());
            this.fragment.title = String.valueOf(map.get("title"));
            String obj = map.get("total").toString();
            this.fragment.dramaType = String.valueOf(map.get("type"));
            this.fragment.description = String.valueOf(map.get("desc"));
            this.fragment.coverImage = String.valueOf(map.get("cover_image"));
            this.fragment.binding.beian.setText("");
            this.fragment.binding.tvTitle.setText(this.fragment.title);
            // For total 80 and index 3, the labels read "80集" and "第3集 | " followed by the
            // description.
            this.fragment.binding.totleNum.setText(obj + "集");
            this.fragment.binding.type.setText(this.fragment.dramaType);
            this.fragment.binding.tvDesc.setContentText("第" + this.fragment.episodeIndex + "集 | " + this.fragment.description);
            this.fragment.binding.tvTitle.setOnClickListener(new SwitchClickListener(this, 15));
            this.fragment.binding.tvTitle.setVisibility(View.VISIBLE);
            this.fragment.binding.tvMore.setVisibility(View.VISIBLE);
            ArrayList<Long> arrayList = new ArrayList<>();
            arrayList.add(Long.parseLong(valueOf));
            // The drama is fetched asynchronously and DramaCallbackListener stores it later, so
            // fragment.drama can still hold the previous episode's drama until that response
            // arrives.
            DJXSdk.service().requestDrama(arrayList, new DramaCallbackListener(this));
            this.fragment.binding.tvMore.setVisibility(View.VISIBLE);
            this.fragment.binding.tvMore.setOnClickListener(new MoreClickListener(this));
            // groupId must be set before the loop below, which looks up the saved position by it.
            this.fragment.dramaId = Integer.parseInt(valueOf);
            this.fragment.groupId = Integer.parseInt(valueOf2);
            // Resume from the saved playback position of this episode
            long j = 0;
            for (VideoRecord videoRecord : LitePal.findAll(VideoRecord.class)) {
                // If several records match, the last one read wins; with none, j stays 0 and
                // seekTo(0) is used.
                if (videoRecord.getVideoId() == this.fragment.groupId) {
                    j = videoRecord.getDuration();
                }
            }
            this.fragment.player.seekTo((int) j);
            // Disposing the previous detail subscription keeps a late response for the prior
            // episode from writing videoDetail after it is cleared here and reloaded for the new
            // one.
            Disposable disposable = this.fragment.detailDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            this.fragment.videoDetail = null;
            this.fragment.loadVideoDetail();
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
        public final void onDurationChange(long j) {
            super.onDurationChange(j);
            // Kept on the fragment because onDJXPageChange later saves this value as the episode's
            // position.
            this.fragment.duration = j;
        }
    }
