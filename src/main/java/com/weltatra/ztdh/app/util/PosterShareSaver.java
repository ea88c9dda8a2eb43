/*
 * Starts a poster save for the current reward session and lets only one save start while IS_SAVING
 * is set. It wraps the session, activity, view, application context, source and content id in a
 * SessionUtils task. On Android Q and later it calls the task's onGranted directly, and otherwise
 * hands the task to PermissionHelper's permission request. If starting throws a RuntimeException,
 * the flag is reset and a failure message is dispatched to the session's host.
 */
package com.weltatra.ztdh.app.util;

import sessions.RewardSession;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.weltatra.ztdh.app.app.PermissionHelper;
import com.weltatra.ztdh.app.rewards.AccountManager;
import com.weltatra.ztdh.app.rewards.RewardHost;

import poster.SessionUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import tasks.MessageTask;

public final class PosterShareSaver {

    /**
     * In this file only the start-failure path resets the flag; otherwise it stays set once a save
     * has started.
     */
    public static final AtomicBoolean IS_SAVING = new AtomicBoolean();
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void save(Activity activity,
                            View shareView,
                            String source,
                            Object contentId) {
        RewardSession session = AccountManager.currentSession();
        if (session == null) {
            return;
        }
        // The content id is turned into its string form, and a null id stays null instead of
        // becoming the text null.
        String resolvedContentId = contentId == null
                ? null
                : String.valueOf(contentId);
        Context appContext = activity.getApplicationContext();
        // The flag is claimed only after the session check, so a missing session never leaves it
        // set.
        if (!IS_SAVING.compareAndSet(false, true)) {
            return;
        }
        SessionUtils task = new SessionUtils(
                session,
                activity,
                shareView,
                appContext,
                source,
                resolvedContentId);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                task.onGranted();
            } else {
                PermissionHelper.getInstance().requestPermission(activity, task);
            }
        } catch (RuntimeException exception) {
            // The flag is reset before the failure is reported, so the user can retry at once.
            IS_SAVING.set(false);
            reportSaveFailure(
                    session,
                    appContext,
                    "海报保存失败，本次未计入任务，请检查存储空间后重试");
        }
    }

    public static void reportSaveFailure(RewardSession session,
                                         Context appContext,
                                         String message) {
        MessageTask messageTask = new MessageTask(
                18,
                appContext,
                message);
        // Reads the shared context; the value itself is not used.
        Context sharedContext = AccountManager.appContext;
        // Without a session there is no host to dispatch to, and the message is dropped.
        if (session != null) {
            AccountManager.dispatch(
                    (RewardHost) session.host,
                    messageTask);
        }
    }

}
