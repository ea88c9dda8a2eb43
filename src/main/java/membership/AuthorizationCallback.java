/*
 * Handles the download authorization answer for MembershipDownloadsActivity, ignoring it unless
 * its generation is still current. It clears busy and re-enables the download button only when an
 * episode is selected. A refusal shows a text chosen by error code; success with a prepared task
 * hands it to the download repository, while success without one only reports the verified right.
 * After a start attempt the download list is synced.
 */
package membership;

import androidx.media3.common.util.UnstableApi;

import android.os.SystemClock;

import com.weltatra.ztdh.app.channels.MembershipDownloadsActivity;

import network.ApiError;

/**
 * The server's answer to a download authorization. With a prepared local record it starts the
 * download; without one (preparation unavailable) the quota is only reserved.
 */
@UnstableApi
public final class AuthorizationCallback implements ResponseListener {
    public final MembershipDownloadsActivity activity;
    public final long generation;
    public final DownloadTask fallbackTask;
    public final String kind;
    public final String work;
    public final String episode;
    public final String requestId;
    public final EpisodeInfo info;

    public AuthorizationCallback(MembershipDownloadsActivity activity, long generation, DownloadTask fallbackTask,
            String kind, String work, String episode, String requestId, EpisodeInfo info) {
        this.activity = activity;
        this.generation = generation;
        this.fallbackTask = fallbackTask;
        this.kind = kind;
        this.work = work;
        this.episode = episode;
        this.requestId = requestId;
        this.info = info;
    }

    @Override
    public void onResult(Object result, ApiError error) {
        MembershipDownloadsActivity a = activity;
        // A stale answer changes nothing, not even the busy flag.
        if (!a.isCurrentGeneration(generation)) return;
        a.busy = false;
        a.downloadButton.setEnabled(a.hasEpisodeSelection());
        if (error != null) {
            // Two error codes get their own texts and any other code is shown inside a generic
            // retry text. When a task exists, its request id also gets a next-attempt time 60 s
            // ahead on the elapsed-realtime clock: refused at 10,000 ms, it waits until 70,000 ms.
            a.statusView.setText("MEMBERSHIP_REQUIRED".equals(error.code) ? "开通会员后可下载。"
                    : "DOWNLOAD_QUOTA_EXCEEDED".equals(error.code) ? "本期下载额度已用完。"
                    : "下载授权失败（" + error.code + "），请稍后重试。");
            // A refused task waits before the next automatic attempt.
            if (fallbackTask != null) a.nextAttemptTimes.put(requestId, SystemClock.elapsedRealtime() + 60_000L);
            return;
        }
        if (fallbackTask == null) {
            a.statusView.setText("已核实下载权益，文件准备服务恢复后开始下载。");
            return;
        }
        // A failing startDownload is caught so the status can say the task is kept; syncDownloads
        // runs either way.
        try {
            a.downloadRepository.startDownload(fallbackTask);
            a.statusView.setText("已开始下载：" + info.workTitle + " · " + info.formatEpisode(episode));
        } catch (Exception exception) {
            a.statusView.setText("下载未能开始，已保留任务，请稍后再试。");
        }
        a.syncDownloads();
    }
}
