/*
 * Applies the account answer the download screen gets on resume. If the generation is still
 * current, it clears busy and re-enables the download button according to the episode selection.
 * It then shows either the request error or the quota line. After a good answer it opens the local
 * download store, stores its owner id as accountKey and marks the screen prepared, and only then
 * resumes a pending download and syncs.
 */
package androidx.media3.exoplayer.upstream.experimental;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.MembershipDownloadsActivity;

import membership.DownloadHelper;
import membership.MembershipPlanInfo;
import membership.ResponseListener;

import network.ApiError;

/**
 * App code the shrinker moved into media3's package: the download screen's account answer on
 * resume (membership and download quota), which opens the local download store.
 */
@UnstableApi
public final class a implements ResponseListener {
    public final MembershipDownloadsActivity activity;
    public final long generation;

    public a(MembershipDownloadsActivity activity, long generation) {
        this.activity = activity;
        this.generation = generation;
    }

    @Override
    public void onResult(Object result, ApiError error) {
        MembershipDownloadsActivity screen = activity;
        if (!screen.isCurrentGeneration(generation)) return;
        screen.busy = false;
        screen.downloadButton.setEnabled(screen.hasEpisodeSelection());
        if (error != null) {
            screen.statusView.setText("下载权益暂未核实（" + error.code + "），请稍后重试。");
            return;
        }
        MembershipPlanInfo status = (MembershipPlanInfo) result;
        // Remaining quota is clamped at zero, so a quota of 5 with 7 used shows 0/5.
        screen.statusView.setText(status.active
                ? "会员下载额度：剩余 " + Math.max(0, status.downloadQuota - status.downloadsUsed) + "/" + status.downloadQuota + " 部"
                : "开通会员后可下载，已下载的内容仍可查看。");
        try {
            screen.downloadRepository = DownloadHelper.from(screen);
            screen.accountKey = screen.downloadRepository.ownerId();
            screen.prepared = true;
        } catch (RuntimeException storeUnavailable) {
            screen.statusView.setText("文件准备服务暂不可用，下载将先核实权益。");
            return;
        }
        screen.resumePendingDownload();
        screen.syncDownloads();
    }
}
