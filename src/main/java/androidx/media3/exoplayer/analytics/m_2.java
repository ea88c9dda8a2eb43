/*
 * Two callbacks share this class. run treats activity as the checkout screen and asks it to read
 * the payment order again. onResult and a treat activity as the downloads screen and apply one
 * preparation answer to the DownloadTask held in value. Both first compare session with the
 * screen's current session or generation, so an answer meant for an older screen state is dropped.
 * The answer path saves the task through downloadRepository, schedules its next poll in
 * nextAttemptTimes and finishes with syncDownloads.
 */
package androidx.media3.exoplayer.analytics;

import android.os.SystemClock;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.ChannelPaymentActivity;
import com.weltatra.ztdh.app.channels.MembershipDownloadsActivity;

import membership.DownloadStatus;
import membership.DownloadTask;
import membership.PaymentOrder;
import membership.ResponseListener;

import network.ApiError;

/**
 * App code the shrinker moved into media3's package. Kind 3: the membership checkout's expiry
 * refresh, which reads the order back if it is still the one shown. Kind 6: a download
 * preparation answer for one task.
 */
@UnstableApi
public final class m_2 implements Runnable, ResponseListener {
    public final Object activity;
    public final long session;
    public final Object value;
    public final int kind;

    public m_2(Object activity, long session, Object value, int kind) {
        this.activity = activity;
        this.session = session;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChannelPaymentActivity a = (ChannelPaymentActivity) activity;
        // The order is read again only if three things hold: the session is still valid, the shown
        // order is the very object captured here (a reference comparison, so a replaced order
        // stops the refresh) and a request is still pending.
        if (a.isSessionValid(session) && a.currentOrder == (PaymentOrder) value && a.pendingRequest != null) {
            a.queryPaymentOrder(session);
        }
    }

    @Override
    public void onResult(Object result, ApiError error) {
        a(result, error);
    }

    public void a(Object result, ApiError error) {
        MembershipDownloadsActivity a = (MembershipDownloadsActivity) activity;
        DownloadTask task = (DownloadTask) value;
        // A stale answer returns before busy is cleared, so it leaves the newer request's busy
        // state alone.
        if (!a.isCurrentGeneration(session)) return;
        a.busy = false;
        try {
            if (error != null) {
                // Network and server faults are retried later; a refusal stops the task with its reason.
                boolean retryable = error.status == 0 || error.status >= 500;
                task.status = DownloadStatus.failed(retryable);
                if (!retryable) task.errorMessage = error.code;
                // Retryable or not, the task waits 30 seconds, keyed by its request id. For
                // example, status 503 marks it retryable, leaves errorMessage unset and makes it
                // due at elapsedRealtime plus 30_000 ms.
                a.nextAttemptTimes.put(task.requestId(), SystemClock.elapsedRealtime() + 30_000L);
                a.downloadRepository.save(task);
                a.statusView.setText("MEMBERSHIP_REQUIRED".equals(error.code) ? "开通会员后可下载。"
                        : "文件准备失败（" + error.code + "）" + (retryable ? "，稍后自动重试。" : "。"));
            } else {
                task.status = (DownloadStatus) result;
                a.downloadRepository.save(task);
                a.statusView.setText(task.status.isReady() ? "文件已准备好，正在核实下载权益…" : "文件准备中…");
                // A status that is not ready is polled again after 5 seconds. A ready one gets no
                // new time, and resumePendingDownload carries on.
                if (!task.status.isReady()) a.nextAttemptTimes.put(task.requestId(), SystemClock.elapsedRealtime() + 5_000L);
                a.resumePendingDownload();
            }
        } catch (Exception exception) {
            a.statusView.setText("文件准备记录暂不可用，未发起新的下载。");
        }
        a.syncDownloads();
    }
}
