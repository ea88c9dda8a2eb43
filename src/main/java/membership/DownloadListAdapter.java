/*
 * Turns the screen's task list into rows. With no work selected, tasks are grouped by workId in
 * first-seen order and each group becomes one row; with a work selected, that work's tasks become
 * rows in list order. rebuild() recomputes the rows and the screen title from tasks and
 * activity.selectedWork, then redraws, so setTasks, clearSelection and a click on a work row all
 * end there. Episode rows turn each task's error, engine download and server status into a status
 * text.
 */
package membership;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.offline.Download;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatra.ztdh.app.channels.MembershipDownloadsActivity;
import com.weltatra.ztdh.app.channels.MembershipOfflinePlayerActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The download list: one row per work, and after a work is picked (the screen's selectedWork) one
 * row per episode with its state; a finished episode opens the offline player.
 */
@UnstableApi
public final class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.Holder> {
    public final MembershipDownloadsActivity activity;
    public final List<DownloadTask> tasks = new ArrayList<>();
    /**
     * Each entry is either a List<DownloadTask> for a work row or a DownloadTask for an episode
     * row; onBindViewHolder tells them apart by type.
     */
    private final List<Object> rows = new ArrayList<>();

    public DownloadListAdapter(MembershipDownloadsActivity activity) {
        this.activity = activity;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public void setTasks(List<DownloadTask> newTasks) {
        tasks.clear();
        // The list is copied, so later changes to the caller's list show only after the next
        // setTasks.
        tasks.addAll(newTasks);
        rebuild();
    }

    public void clearSelection() {
        activity.selectedWork = null;
        rebuild();
    }

    private void rebuild() {
        rows.clear();
        if (activity.selectedWork == null) {
            Map<String, List<DownloadTask>> works = new LinkedHashMap<>();
            for (DownloadTask task : tasks) {
                works.computeIfAbsent((String) task.metadata.workId, key -> new ArrayList<>()).add(task);
            }
            rows.addAll(works.values());
            activity.titleView.setText("我的下载");
        } else {
            for (DownloadTask task : tasks) {
                if (activity.selectedWork.equals(task.metadata.workId)) rows.add(task);
            }
            // If the selected work has no tasks, there are no rows and the title keeps its
            // previous text.
            if (!rows.isEmpty()) activity.titleView.setText(((EpisodeInfo) ((DownloadTask) rows.get(0)).metadata.episodeInfo).workTitle);
        }
        // Redraws everything, since both the number and the kind of rows may change.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = ViewFactory.text(parent.getContext(), "", 14, 0xFFFFFFFF);
        int padding = ViewFactory.dp(parent.getContext(), 12);
        text.setPadding(0, padding, 0, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(Holder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof List) {
            List<DownloadTask> episodes = (List<DownloadTask>) row;
            // Groups are only created when a task is added, so first exists; its work title stands
            // for the whole group.
            DownloadTask first = episodes.get(0);
            int finished = 0;
            for (DownloadTask task : episodes) {
                // Only downloads in STATE_COMPLETED count; three tasks with one completed show "3
                // 集 · 已完成 1".
                if (task.download != null && task.download.state == Download.STATE_COMPLETED) finished++;
            }
            holder.text.setText(((EpisodeInfo) first.metadata.episodeInfo).workTitle + "\n" + episodes.size() + " 集 · 已完成 " + finished);
            // Picking a work switches to its episodes from the tasks already held, with no reload.
            holder.text.setOnClickListener(view -> {
                activity.selectedWork = (String) first.metadata.workId;
                rebuild();
            });
            return;
        }
        DownloadTask task = (DownloadTask) row;
        EpisodeInfo info = (EpisodeInfo) task.metadata.episodeInfo;
        holder.text.setText(info.formatEpisode((String) task.metadata.episodeId) + " · " + state(task));
        boolean playable = task.download != null && task.download.state == Download.STATE_COMPLETED;
        // Unfinished rows get a null listener because holders are reused and may still carry a
        // previous row's listener.
        holder.text.setOnClickListener(playable ? view -> activity.startActivity(
                new Intent(activity, MembershipOfflinePlayerActivity.class).putExtra("id", task.requestId())) : null);
    }

    public static String state(DownloadTask task) {
        // Checked in this order: a saved error wins, then the engine's state once a download
        // exists, then the server's status.
        if (task.errorMessage != null) return "无法下载（" + task.errorMessage + "）";
        if (task.download != null) {
            switch (task.download.state) {
                case Download.STATE_COMPLETED:
                    return "已完成";
                case Download.STATE_FAILED:
                    return "下载失败";
                case Download.STATE_STOPPED:
                    return "已暂停";
                default:
                    float percent = task.download.getPercentDownloaded();
                    // A negative percentage means the size is unknown; otherwise 42.6 shows as
                    // "下载中 43%".
                    return percent < 0 ? "下载中" : String.format(Locale.ROOT, "下载中 %.0f%%", percent);
            }
        }
        if (task.status == null) return "等待文件准备";
        // A FAILED status shows whether it may be retried; any other status counts as ready only
        // with both READY and a url, so READY with no download shows "等待授权".
        if ("FAILED".equals(task.status.state)) return task.status.retryable ? "准备失败，稍后重试" : "准备失败";
        return task.status.isReady() ? "等待授权" : "文件准备中";
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
