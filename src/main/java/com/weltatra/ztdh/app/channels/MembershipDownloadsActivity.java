/*
 * Shows the signed-in member's download list and can start a download for the episode named in the
 * launching Intent. onResume bumps the generation counter, marks the screen busy and fetches the
 * account. startDownload saves a local request, then either asks the server to authorize it or
 * prepares a local record and drives preparation. resumePendingDownload picks one stored task to
 * advance, and syncDownloads queues a refresh job on a single background thread. Every network
 * step is gated by the shared resumed, busy, prepared and generation fields, so it needs onResume
 * to have run first; results from older generations can be detected through isCurrentGeneration.
 */
package com.weltatra.ztdh.app.channels;

import account.AccountStore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.impl.f_2;
import androidx.constraintlayout.core.state.b;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.analytics.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import network.ApiError;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;

import preferences.PrefsChangeListener;

import membership.DownloadStatus;
import membership.DownloadTask;
import membership.EpisodeInfo;
import membership.DialogShowListener;
import membership.DownloadMetadata;
import membership.ViewFactory;
import membership.DownloadHelper;
import membership.ViewClickListener;
import membership.StatusCheckTask;
import membership.ConfirmClickListener;
import membership.AuthorizationCallback;
import membership.MembershipApi;
import membership.DownloadListAdapter;

@UnstableApi
public final class MembershipDownloadsActivity extends AppCompatActivity {
    /**
     * 64 * 1024 * 1024 = 67,108,864 bytes, compared in startDownload against the free bytes
     * reported by StatFs for the app's files directory.
     */
    private static final long MIN_FREE_BYTES = 64L * 1024L * 1024L;

    public static final int DEFAULT_FLAGS;

    public RequestManager requestManager;
    public DownloadHelper downloadRepository;
    /**
     * Bound to the main looper; statusCheckTask is removed from it both in syncDownloads and in
     * onPause.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so sync jobs run one after another in the order they are queued; it is shut down
     * in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * True only between onResume and onPause; every download, authorization, preparation and sync
     * path returns early while it is false.
     */
    public boolean resumed;
    /**
     * Set while an authorization, a preparation or the onResume account fetch is running; while it
     * is true no new request of these kinds is started. onPause resets it to false.
     */
    public boolean busy;
    public SharedPreferences prefs;
    /**
     * Read from AccountStore in onCreate, with "" when no account is stored; isSessionValid
     * compares it with the current stored account, and onDestroy sets it to null.
     */
    public String userId;
    public String accountKey;
    /**
     * Incremented in onPause and in onResume, and copied into each callback and sync job so that a
     * result from an earlier cycle fails isCurrentGeneration.
     */
    public long generation;
    public MembershipApi api;
    public TextView statusView;
    public TextView titleView;
    public TextView emptyView;
    public TextView downloadButton;
    public DownloadListAdapter adapter;
    public String kind;
    public String work;
    public String episode;
    public String title;
    public String selectedWork;
    public EpisodeInfo episodeInfo;
    /**
     * Reset to false on every onResume; while false, startDownload goes straight to server
     * authorization and neither resumePendingDownload nor requestPreparation does anything.
     */
    public boolean prepared;
    /**
     * Set when a sync job is queued; while it is true, further syncDownloads calls return without
     * queuing another job.
     */
    public boolean syncScheduled;
    /**
     * Maps a requestId to an elapsedRealtime value in milliseconds before which
     * resumePendingDownload skips that task. A missing key counts as 0, so such a task is never
     * delayed.
     */
    public final HashMap<String, Long> nextAttemptTimes = new HashMap<>();
    public final StatusCheckTask statusCheckTask =
            new StatusCheckTask(this, 0);
    public final PrefsChangeListener prefsChangeListener =
            new PrefsChangeListener(this, 7);

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Static form of ViewFactory.dp that takes the activity explicitly as the context.
     */
    public static int dpToPx(
            MembershipDownloadsActivity activity,
            int value) {
        return ViewFactory.dp(
                activity,
                value);
    }

    /**
     * Starts the activity only when kind is non-empty and work and episode are non-blank;
     * otherwise nothing happens. When the check passes, info's fields are read, and the work title
     * goes under both "title" and "download_work_title".
     */
    public static void launch(
            Context context,
            String kind,
            String work,
            String episode,
            EpisodeInfo info) {
        if (StringUtils.isNonEmpty(kind)
                && StringUtils.isNonBlank(work)
                && StringUtils.isNonBlank(episode)) {
            context.startActivity(
                    new Intent(context, MembershipDownloadsActivity.class)
                            .putExtra("kind", kind)
                            .putExtra("work", work)
                            .putExtra("episode", episode)
                            .putExtra("title", info.workTitle)
                            .putExtra("download_work_title", info.workTitle)
                            .putExtra("download_cover", info.cover)
                            .putExtra(
                                    "download_episode_title",
                                    info.episodeTitle)
                            .putExtra(
                                    "download_episode_number",
                                    info.episodeNumber)
                            .putExtra("download_total", info.total));
        }
    }

    public final void startDownload(
            String kind,
            String work,
            String episode,
            EpisodeInfo episodeInfo) {
        // Any failed precondition returns silently, with no status text shown.
        if (!(isSessionValid()
                && resumed
                && !busy
                && downloadRepository != null)) {
            return;
        }
        String requestId;
        try {
            // Refuse before any quota is requested when less than 64 MB is free.
            long availableBytes = new StatFs(getFilesDir().getAbsolutePath())
                    .getAvailableBytes();
            if (availableBytes < MIN_FREE_BYTES) {
                statusView.setText("可用空间不足 64 MB，请清理空间后下载，尚未请求下载额度。");
                return;
            }
            // saveRequest returns the id used for every later lookup. An exception from StatFs or
            // from saving lands in the catch below, and no quota has been requested at that point.
            requestId = downloadRepository.saveRequest(kind, work, episode);
        } catch (Exception exception) {
            statusView.setText("下载请求未保存，未申请额度，请重试。");
            return;
        }
        boolean needsAuthorization;
        DownloadTask task = null;
        try {
            DownloadTask existing =
                    downloadRepository.findRecord(requestId);
            // A stored record exists but the preparation service is not ready. The old task is
            // kept, and no new authorization is requested for it.
            if (existing != null && !prepared) {
                statusView.setText("文件准备服务暂不可用，已保留原任务，请稍后再试。");
                return;
            }
            // When not prepared, the request is authorized by the server with no local task, so
            // fallbackTask is null; otherwise prepareRecord builds the task used below.
            needsAuthorization = !prepared;
            if (!needsAuthorization) {
                task = downloadRepository.prepareRecord(
                        kind,
                        work,
                        episode,
                        episodeInfo);
            }
        } catch (Exception exception) {
            statusView.setText("文件准备记录暂不可用，未发起新的下载。");
            return;
        }
        if (needsAuthorization) {
            requestAuthorization(requestId, kind, work, episode, episodeInfo, null);
            return;
        }
        DownloadStatus status = task.status;
        try {
            // A FAILED preparation is re-requested, with its retryable flag passed as retry. Any
            // other state clears this request's backoff entry, so resumePendingDownload can pick
            // it up at once.
            if (status != null && "FAILED".equals(status.state)) {
                requestPreparation(task, status.retryable);
            } else {
                nextAttemptTimes.remove(requestId);
                resumePendingDownload();
            }
            // Runs after either branch to refresh the list; an exception from these calls only
            // changes the status text.
            syncDownloads();
        } catch (Exception exception) {
            statusView.setText("文件准备记录暂不可用，未发起新的下载。");
        }
    }

    /**
     * Runs only when resumed, the session is valid and nothing is busy. It sets busy and disables
     * the button; clearing them is left to the callback or to onPause. The callback carries the
     * generation captured here, so a reply arriving after a pause can be checked with
     * isCurrentGeneration.
     */
    public final void requestAuthorization(
            String requestId,
            String kind,
            String work,
            String episode,
            EpisodeInfo info,
            DownloadTask fallbackTask) {
        if (resumed && isSessionValid() && !busy) {
            busy = true;
            downloadButton.setEnabled(false);
            long generation = this.generation;
            statusView.setText("正在核实片源与下载权益…");
            MembershipApi api = this.api;
            String userId = this.userId;
            AuthorizationCallback callback =
                    new AuthorizationCallback(
                            this,
                            generation,
                            fallbackTask,
                            kind,
                            work,
                            episode,
                            requestId,
                            info);
            // When ensureSession returns false, no request is sent from here; the callback has
            // already been handed to ensureSession.
            if (!api.ensureSession(userId, callback)) {
            } else if (!(
                    MembershipApi.isValidRequestId(requestId)
                            && StringUtils.isNonEmpty(kind)
                            && StringUtils.isNonBlank(work)
                            && StringUtils.isNonBlank(episode))) {
                // Bad input is answered locally through the same callback with a 400
                // INVALID_DOWNLOAD_REQUEST, so it takes the same error path as a server rejection.
                callback.onResult(
                        null,
                        new ApiError(400, "INVALID_DOWNLOAD_REQUEST"));
            } else {
                try {
                    String body = new JSONObject()
                            .put("requestId", requestId)
                            .put("contentKind", kind)
                            .put("workId", work)
                            .put("episodeId", episode)
                            .toString();
                    // POST to the authorizations endpoint with the JSON body; the result reaches
                    // the same callback.
                    api.post(
                            MembershipApi.url(
                                    "/v1/app/membership/downloadAuthorizations"),
                            null,
                            body,
                            userId,
                            new b(25),
                            callback);
                } catch (JSONException exception) {
                    callback.onResult(
                            null,
                            new ApiError(
                                    400,
                                    "INVALID_DOWNLOAD_REQUEST"));
                }
            }
        }
    }

    /**
     * Shows a confirmation dialog before any quota is used. Beyond the startDownload
     * preconditions, it also requires accountKey to be set. The message says the server checks the
     * source and the member quota, and that the first authorization of a work uses one title while
     * further episodes or resumed downloads are not charged again. The positive button hands all
     * four values to ConfirmClickListener.
     */
    public final void showDownloadConfirm(
            String kind,
            String work,
            String episode,
            EpisodeInfo info) {
        if (!isSessionValid()
                || !resumed
                || busy
                || downloadRepository == null
                || this.accountKey == null) {
            return;
        }
        AlertDialog dialog = ViewFactory.dialogBuilder(this)
                .setTitle("下载本集")
                .setMessage(
                        info.workTitle
                                + " · "
                                + info.formatEpisode(episode)
                                + "\n服务器将核实片源与会员额度；首次授权该作品占用一部，多集或续传不重复扣除。")
                .setNegativeButton("取消", null)
                .setPositiveButton(
                        "确认下载",
                        new ConfirmClickListener(
                                this,
                                kind,
                                work,
                                episode,
                                info))
                .create();
        dialog.setOnShowListener(new DialogShowListener(dialog));
        dialog.show();
    }

    /**
     * True only when resumed, the session is valid, the activity is neither finishing nor
     * destroyed, and value equals the current generation. For example, a callback made at
     * generation 5 fails after onPause raises the counter to 6.
     */
    public final boolean isCurrentGeneration(long value) {
        return !(
                !resumed
                        || !isSessionValid()
                        || isFinishing()
                        || isDestroyed()
                || !(generation == value));
    }

    /**
     * A null or empty userId is never valid. A missing stored id is treated as "", so the check
     * passes only when the stored id is non-empty and equal to userId.
     */
    public final boolean isSessionValid() {
        String value = userId;
        if (!(value != null && !value.isEmpty())) {
            return false;
        }
        String currentUserId = AccountStore.getAccountId(
                        prefs);
        if (currentUserId == null) {
            currentUserId = "";
        }
        boolean valid =
                value.equals(
                        currentUserId);
        return valid;
    }

    /**
     * Walks allTasks in order, skipping tasks with an error message, FAILED tasks and tasks still
     * in backoff. The first task left is advanced, and the method returns, so at most one request
     * starts per call. This matches the single busy flag.
     */
    public final void resumePendingDownload() {
        if (!resumed || !isSessionValid() || busy) {
            return;
        }
        if (downloadRepository == null || !prepared) {
            return;
        }
        try {
            for (DownloadTask task : downloadRepository.allTasks()) {
                DownloadMetadata meta = task.metadata;
                if (task.errorMessage != null) {
                    continue;
                }
                DownloadStatus status = task.status;
                if (status != null && "FAILED".equals(status.state)) {
                    continue;
                }
                // Backoff example: with elapsedRealtime at 10,000 and a stored time of 15,000, the
                // task is skipped; a task with no entry compares against 0 and is never skipped.
                if (SystemClock.elapsedRealtime()
                        < nextAttemptTimes.getOrDefault((String) meta.requestId, 0L)) {
                    continue;
                }
                // A ready preparation goes on to authorization, with this task as the fallback.
                // Otherwise requestPreparation runs with retry false, which queries an existing
                // preparation when a status exists and creates one when it does not.
                if (status != null && status.isReady()) {
                    requestAuthorization(
                            (String) meta.requestId,
                            (String) meta.contentKind,
                            (String) meta.workId,
                            (String) meta.episodeId,
                            (EpisodeInfo) meta.episodeInfo,
                            task);
                } else {
                    requestPreparation(task, false);
                }
                return;
            }
        } catch (Exception exception) {
            // Exceptions from reading tasks or starting a request only change the status text;
            // nothing is retried here.
            statusView.setText("无法读取文件准备任务，请稍后重试。");
        }
    }

    /**
     * Removes any pending statusCheckTask first, even when the guard then returns. It queues at
     * most one job at a time, and the job receives the account key and generation captured at the
     * moment it is queued.
     */
    public final void syncDownloads() {
        mainHandler.removeCallbacks(statusCheckTask);
        if (!resumed
                || !isSessionValid()
                || downloadRepository == null
                || syncScheduled) {
            return;
        }
        syncScheduled = true;
        long generation = this.generation;
        String accountKey = this.accountKey;
        f_2 job =
                new f_2(
                        this,
                        accountKey,
                        generation,
                        2);
        executor.execute(job);
    }

    @Override
    public final void onBackPressed() {
        // A selected work is cleared first, and only a back press with nothing selected closes the
        // screen.
        if (selectedWork != null) {
            selectedWork = null;
            adapter.clearSelection();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account id is read once here. If none is stored, userId becomes "", which makes
        // isSessionValid false, so onResume finishes the activity.
        prefs = PreferenceManager.getDefaultSharedPreferences(
                        getApplicationContext());
        String currentUserId = AccountStore.getAccountId(
                        prefs);
        if (currentUserId == null) {
            currentUserId = "";
        }
        userId = currentUserId;
        api = new MembershipApi(this);
        requestManager = com.bumptech.glide.Glide.with(this);
        // Restores the work selection saved by onSaveInstanceState.
        selectedWork = savedInstanceState == null
                ? null
                : savedInstanceState.getString("selected_work");
        getWindow().setStatusBarColor(-15790321);
        getWindow().setNavigationBarColor(-15790321);
        getWindow().getDecorView().setSystemUiVisibility(0);
        LinearLayout root = ViewFactory.vertical(this);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(-15790321);
        int paddingPx = ViewFactory.dp(this, 16);
        root.setPadding(paddingPx, 0, paddingPx, 0);
        ViewGroup header = ViewFactory.horizontal(this);
        TextView back = ViewFactory.text(
                this,
                "‹ 返回",
                17,
                -1);
        // Gravity 16 is CENTER_VERTICAL, and 17 on the title below is CENTER.
        back.setGravity(16);
        back.setOnClickListener(new ViewClickListener(this, 0));
        int backWidth = ViewFactory.dp(this, 72);
        int actionHeight = ViewFactory.dp(this, 54);
        header.addView(
                back,
                new LinearLayout.LayoutParams(
                        backWidth,
                        actionHeight));
        titleView = ViewFactory.text(
                this,
                "我的下载",
                18,
                -1);
        titleView.setGravity(17);
        titleView.setMaxLines(1);
        titleView.setEllipsize(
                TextUtils.TruncateAt.END);
        header.addView(
                titleView,
                new LinearLayout.LayoutParams(
                        0,
                        -1,
                        1.0f));
        // This empty spacer has the back button's width, so the weighted title stays centered
        // between equal sides.
        header.addView(
                new View(this),
                new LinearLayout.LayoutParams(
                        backWidth,
                        1));
        root.addView(header);
        statusView = ViewFactory.text(
                this,
                "正在核实本账号的下载权益…",
                13,
                -7697782);
        int statusPad = ViewFactory.dp(this, 12);
        statusView.setPadding(
                0,
                statusPad,
                0,
                statusPad);
        statusView.setLineSpacing(
                ViewFactory.dp(this, 4),
                1.0f);
        root.addView(statusView);
        kind = getIntent().getStringExtra("kind");
        work = getIntent().getStringExtra("work");
        episode = getIntent().getStringExtra("episode");
        title = getIntent().getStringExtra("title");
        episodeInfo = EpisodeInfo.fromIntent(
                        getIntent(),
                        title);
        downloadButton = ViewFactory.button(
                this,
                "下载当前剧集",
                true);
        root.addView(
                downloadButton,
                new LinearLayout.LayoutParams(
                        -1,
                        ViewFactory.dp(this, 48)));
        // VISIBLE (0) only when the Intent named a kind, work and episode; otherwise GONE (8).
        downloadButton.setVisibility(
                hasEpisodeSelection()
                        ? 0
                        : 8);
        downloadButton.setOnClickListener(new ViewClickListener(this, 1));
        TextView hint = ViewFactory.text(
                this,
                "按整部作品计数，同一期内多集和续传不重复扣部数。文件准备完成后开始下载；已授权的下载删除后不会返还部数。",
                12,
                -7697782);
        hint.setPadding(
                0,
                ViewFactory.dp(this, 12),
                0,
                ViewFactory.dp(this, 14));
        hint.setLineSpacing(ViewFactory.dp(this, 4), 1.0f);
        root.addView(hint);
        emptyView = ViewFactory.text(
                this,
                "暂无下载，下载后可在这里按作品查看。",
                14,
                -7697782);
        int emptyPad = ViewFactory.dp(this, 20);
        emptyView.setPadding(
                0,
                emptyPad,
                0,
                emptyPad);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(
                new LinearLayoutManager(this));
        // With the item animator removed, list updates are shown without change animations.
        list.setItemAnimator(null);
        adapter = new DownloadListAdapter(this);
        list.setAdapter(adapter);
        root.addView(
                list,
                new LinearLayout.LayoutParams(
                        -1,
                        0,
                        1.0f));
        setContentView(root);
        // The listener is registered once the views it may touch exist, and it is unregistered in
        // onDestroy.
        prefs.registerOnSharedPreferenceChangeListener(
                prefsChangeListener);
        // The button starts disabled, and onResume disables it again before fetching the account.
        downloadButton.setEnabled(false);
    }

    @Override
    public final void onDestroy() {
        // onDestroy releases the API, drops the preference listener and stops the executor. After
        // shutdown, jobs already queued still run but new ones are rejected. Setting userId to
        // null makes isSessionValid false for any late callback that checks it.
        api.release();
        prefs.unregisterOnSharedPreferenceChangeListener(
                prefsChangeListener);
        executor.shutdown();
        userId = null;
        super.onDestroy();
    }

    /**
     * onPause raising the generation marks every outstanding callback as stale, and it cancels
     * in-flight API calls. It clears busy because no owner remains to reset it, and it removes the
     * pending status check.
     */
    @Override
    public final void onPause() {
        resumed = false;
        ++generation;
        api.cancelAll();
        busy = false;
        mainHandler.removeCallbacks(statusCheckTask);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // prepared is reset on every resume, so preparation stays off until the account fetch's
        // callback, tied to this generation, decides again. The generation rises twice per pause
        // and resume cycle, once in each method.
        super.onResume();
        resumed = true;
        prepared = false;
        if (!isSessionValid()) {
            finish();
        } else {
            long value = ++generation;
            busy = true;
            downloadButton.setEnabled(false);
            api.fetchAccount(
                    userId,
                    new androidx.media3.exoplayer.upstream.experimental.a(
                            this,
                            value));
        }
    }

    /**
     * Saves only the work selection; the episode comes back from the Intent.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString(
                "selected_work",
                selectedWork);
        super.onSaveInstanceState(outState);
    }

    /**
     * Requires prepared and an idle screen, then sets busy. The callback gets the current
     * generation and the task. An existing status with retry false means a query for the current
     * state, posted to the preparation's own URL with no body. Otherwise a new or retried
     * preparation is posted, carrying the retry flag in its JSON body.
     */
    public final void requestPreparation(
            DownloadTask task,
            boolean retry) {
        if (!resumed
                || !isSessionValid()
                || busy
                || !prepared) {
            return;
        }
        busy = true;
        long generation = this.generation;
        m_2 callback =
                new m_2(
                        this,
                        generation,
                        task,
                        6);
        DownloadStatus status = task.status;
        DownloadMetadata meta = task.metadata;
        MembershipApi api;
        if (status != null && !retry) {
            // A preparation already exists: query its current state.
            api = this.api;
            String requestId = (String) meta.requestId;
            String userId = this.userId;
            if (api.ensureSession(userId, callback)) {
                if (!MembershipApi.isValidRequestId(requestId)) {
                    // An invalid request id is answered locally with the same 400 error the server
                    // path would produce.
                    callback.a(
                            null,
                            new ApiError(400, "INVALID_DOWNLOAD_REQUEST"));
                } else {
                    api.post(
                            MembershipApi.url(
                                    "/v1/app/membership/downloadPreparations/" + requestId),
                            null,
                            null,
                            userId,
                            new b(26),
                            callback);
                }
            }
        } else {
            api = this.api;
            String requestId = (String) meta.requestId;
            String contentKind = (String) meta.contentKind;
            String workId = (String) meta.workId;
            String episodeId = (String) meta.episodeId;
            String userId = this.userId;
            if (api.ensureSession(userId, callback)) {
                if (!(
                        MembershipApi.isValidRequestId(requestId)
                                && StringUtils.isNonEmpty(contentKind)
                                && StringUtils.isNonBlank(workId)
                                && StringUtils.isNonBlank(episodeId))) {
                    callback.a(
                            null,
                            new ApiError(400, "INVALID_DOWNLOAD_REQUEST"));
                } else {
                    try {
                        String body = new JSONObject()
                                .put("requestId", requestId)
                                .put("contentKind", contentKind)
                                .put("workId", workId)
                                .put("episodeId", episodeId)
                                .put("retry", retry)
                                .toString();
                        // POST that creates or retries the preparation; errors reach the same
                        // callback as the status query.
                        api.post(
                                MembershipApi.url(
                                        "/v1/app/membership/downloadPreparations"),
                                null,
                                body,
                                userId,
                                new b(23),
                                callback);
                    } catch (JSONException exception) {
                        callback.a(
                                null,
                                new ApiError(
                                        400,
                                        "INVALID_DOWNLOAD_REQUEST"));
                    }
                }
            }
        }
    }

    /**
     * Uses the same check as launch; it decides whether the download button is shown.
     */
    public final boolean hasEpisodeSelection() {
        return StringUtils.isNonEmpty(kind)
                && StringUtils.isNonBlank(work)
                && StringUtils.isNonBlank(episode);
    }
}
