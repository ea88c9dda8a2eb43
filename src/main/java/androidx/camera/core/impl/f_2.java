/*
 * Refreshes the download screen from a snapshot of the repository. It pairs each stored record for
 * the current owner with the engine's live download by request id. It then posts to the main
 * handler, which updates the list or shows an error message. While any download is queued,
 * downloading or restarting, a check is re-posted after one second. kind is stored but not
 * consulted here.
 */
package androidx.camera.core.impl;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.offline.Download;

import com.weltatra.ztdh.app.channels.MembershipDownloadsActivity;

import java.util.ArrayList;
import java.util.List;

import membership.DownloadTask;

/**
 * App code the shrinker moved into CameraX's package; kind 2: the download screen's sync job. On
 * the worker thread it reads the account's records and the engine's downloads, then on the main
 * thread shows them and, while any download runs, schedules the next sync.
 */
@UnstableApi
public final class f_2 implements Runnable {
    public final MembershipDownloadsActivity activity;
    public final String accountKey;
    public final long generation;
    public final int kind;

    public f_2(MembershipDownloadsActivity activity, String accountKey, long generation, int kind) {
        this.activity = activity;
        this.accountKey = accountKey;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        List<DownloadTask> tasks = new ArrayList<>();
        boolean running = false;
        String failure = null;
        try {
            // Records are read only when the key matches the repository's current owner;
            // otherwise, including for a null key, tasks stays empty and the screen shows its
            // empty view.
            if (accountKey != null && accountKey.equals(activity.downloadRepository.ownerId())) {
                for (DownloadTask task : activity.downloadRepository.records()) {
                    // getDownload yields null when the engine has no download for that request id;
                    // such tasks are listed but never count as running.
                    task.download = activity.downloadRepository.downloadManager.getDownloadIndex().getDownload(task.requestId());
                    if (task.download != null && (task.download.state == Download.STATE_QUEUED
                            || task.download.state == Download.STATE_DOWNLOADING || task.download.state == Download.STATE_RESTARTING)) {
                        running = true;
                    }
                    tasks.add(task);
                }
            }
        } catch (Exception exception) {
            // Any failure replaces the result with this message; the tasks gathered so far are
            // never shown.
            failure = "无法读取下载记录，请稍后重试。";
        }
        final boolean keepChecking = running;
        final String error = failure;
        activity.mainHandler.post(() -> {
            // The scheduled flag is cleared before the generation check, so a new sync can be
            // scheduled even when this result turns out to be stale.
            activity.syncScheduled = false;
            // A result from an older generation of the screen is dropped, so it cannot overwrite
            // newer data.
            if (!activity.isCurrentGeneration(generation)) return;
            if (error != null) {
                activity.statusView.setText(error);
                return;
            }
            activity.adapter.setTasks(tasks);
            activity.emptyView.setVisibility(tasks.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
            // Re-checks every 1000 ms only while something runs; once everything has finished,
            // failed or stopped, polling ends.
            if (keepChecking) activity.mainHandler.postDelayed(activity.statusCheckTask, 1000);
        });
    }
}
