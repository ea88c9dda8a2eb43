/*
 * A single Runnable type that carries a target object, an integer code and a task type; on run it
 * casts the target according to the type and applies the code to it. Types 0 and 1 forward the
 * code to a listener if one is set. Types 3 through 12 send a loss notification carrying the code
 * to each wrapper's ad. Type 13 finishes a refresh layout's load animation, type 14 flips a stored
 * boolean, and type 15 runs a selector loop on the current thread. Any other type reacts to
 * focus-change codes for a video view.
 */
package app.tasks;

import app.mediation.AdNotifier;
import app.mediation.AdSlot2;
import app.mediation.AdViewHolder;
import app.mediation.BiddingAdHolder;
import app.mediation.LoadingDialog;
import app.mediation.MediationAdHolder;
import app.mediation.RewardAdSlot;
import app.mediation.ShareAdWrapper;
import app.mediation.ShortVideoCallback;
import app.mediation.VideoAdWrapper;

import android.animation.Animator;
import android.animation.ValueAnimator;

import audio.FocusChangeHandler;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.proguard.u_2;

import engine.PlayerEngine;

import finishing.LoadFinishTask;

import handlers.CodeHandler;

import java.io.IOException;

import listeners.CodeListener;

import loading.FinishAnimatorListener;

import logging.LogImpl;

import notice.CodeNotifier;

import org.eclipse.jetty.io.nio.j_2;
import org.eclipse.jetty.io.nio.k_2;

import scroll.ContentScrollListener;

import state.SpinnerState;

import xyz.doikki.videoplayer.player.BaseVideoView;

public final class DispatchTask implements Runnable {
    /**
     * Meaning depends on taskType: a result code, a selector index or a focus-change value.
     */
    public final int code;
    public final int taskType;
    public final Object target;

    /**
     * Argument order is target, code, type; for example, new DispatchTask(this, 1, 0) builds a
     * type-0 task carrying code 1.
     */
    public DispatchTask(Object obj, int i, int i2) {
        this.taskType = i2;
        this.target = obj;
        this.code = i;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        int code = this.code;
        Object target = this.target;
        // taskType selects which kind of target this runnable serves.
        switch (taskType) {
            case 0:
                // Type 0 expects a LogUploadTask; if its callback is null, the code is dropped
                // without any effect.
                ReportCallback callback = ((LogUploadTask) target).callback;
                if (callback != null) {
                    ((SnapshotTask) callback).dispatchCode(code);
                    return;
                }
                return;
            case 1:
                CodeListener listener = ((CodeNotifier) target).listener;
                if (listener != null) {
                    ((CodeHandler) listener).onCode(code);
                    return;
                }
                return;
            case 2:
                ModalDialog modalDialog = (ModalDialog) target;
                modalDialog.getClass();
                throw null;
            // Cases 3 to 12 differ only in the wrapper class being cast; each passes 0 first, the
            // code second and a null string third.
            case 3:
                ((AdNotifier) target).ad.sendLossNotification(0, code, (String) null);
                return;
            case 4:
                ((ShortVideoCallback) target).ad.sendLossNotification(0, code, (String) null);
                return;
            case 5:
                ((LoadingDialog) target).ad.sendLossNotification(0, code, (String) null);
                return;
            case 6:
                ((ShareAdWrapper) target).ad.sendLossNotification(0, code, (String) null);
                return;
            case 7:
                ((VideoAdWrapper) target).ad.sendLossNotification(0, code, (String) null);
                return;
            case 8:
                ((BiddingAdHolder) target).ad.sendLossNotification(0, code, (String) null);
                return;
            case 9:
                ((AdSlot2) target).ad.sendLossNotification(0, code, (String) null);
                return;
            case 10:
                ((RewardAdSlot) target).ad.sendLossNotification(0, code, (String) null);
                return;
            case 11:
                ((MediationAdHolder) target).ad.sendLossNotification(0, code, (String) null);
                return;
            case 12:
                ((AdViewHolder) target).ad.sendLossNotification(0, code, (String) null);
                return;
            case 13:
                // Type 13 ends a load on the layout held by LoadFinishTask, bringing the spinner
                // back in one of three ways.
                LoadFinishTask finishTask = (LoadFinishTask) target;
                SmartRefreshLayout smartRefreshLayout = finishTask.layout;
                ContentScrollListener scrollListener;
                // With flag N set and a negative code, the layout is asked for a scroll listener
                // at the current spinner offset, and that listener is driven once with a 0-to-0
                // animator.
                if (smartRefreshLayout.N && code < 0) {
                    scrollListener = smartRefreshLayout.z0.e(smartRefreshLayout.b_3);
                    if (scrollListener != null) {
                        scrollListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                    }
                } else {
                    scrollListener = null;
                }

                // The same listener runs whether or not an animator is produced, so the finishing
                // work happens once on either path.
                FinishAnimatorListener finishListener = new FinishAnimatorListener(this, 4);
                int spinner = smartRefreshLayout.b_3;
                Animator animator;
                // A positive spinner, for example 120, always animates back to 0.
                if (spinner > 0) {
                    animator = smartRefreshLayout.C0.n(0);
                } else if (scrollListener == null && spinner != 0) {
                    // Reached when the spinner is negative and no scroll listener was found;
                    // unless both keepFooter and H hold, the spinner animates back to 0.
                    if (!finishTask.keepFooter || !smartRefreshLayout.H) {
                        animator = smartRefreshLayout.C0.n(0);
                    } else {
                        // With the footer kept, a spinner pulled past the footer height animates
                        // to the footer offset; for example, spinner -150 and o0 100 give -100. A
                        // spinner at or inside that offset only has its state reset to None.
                        int footerOffset = -smartRefreshLayout.o0;
                        if (spinner < footerOffset) {
                            animator = smartRefreshLayout.C0.n(footerOffset);
                        } else {
                            smartRefreshLayout.r(SpinnerState.None);
                            animator = null;
                        }
                    }
                } else {
                    // Reached for a zero spinner or when a scroll listener was found. Any running
                    // rebound animator is stopped and its field cleared, then C0 is given offset 0
                    // and state None, with no animator.
                    ValueAnimator reboundAnimator = smartRefreshLayout.M0;
                    if (reboundAnimator != null) {
                        reboundAnimator.setDuration(0L);
                        smartRefreshLayout.M0.cancel();
                        smartRefreshLayout.M0 = null;
                    }
                    smartRefreshLayout.C0.q(0, false);
                    smartRefreshLayout.C0.z(SpinnerState.None);
                    animator = null;
                }
                if (animator != null) {
                    animator.addListener(finishListener);
                } else {
                    finishListener.onAnimationEnd(null);
                }
                return;
            case 14:
                // Type 14 writes the negation of u_2.b for this code under the key code + "_" +
                // u_2.a; for example, code 7 gives a key starting "7_". commit writes
                // synchronously.
                u_2 buglyStore = (u_2) target;
                boolean toggled = !u_2.b(buglyStore, code);
                u_2.c(buglyStore).edit().putBoolean(code + "_" + u_2.a(buglyStore), toggled).commit();
                return;
            case 15:
                // Type 15 uses the code as an index into k_2's selector array and calls c on that
                // selector while k_2.j stays true. The thread is renamed for the duration of the
                // loop.
                k_2 selectorManager = (k_2) target;
                String name = Thread.currentThread().getName();
                Thread.currentThread().getPriority();
                try {
                    j_2[] selectors = selectorManager.e;
                    if (selectors != null) {
                        // An index outside the array throws; the outer catch logs it and rethrows
                        // it after restoring the thread's name.
                        j_2 selector = selectors[code];
                        Thread.currentThread().setName(name + " Selector" + code);
                        selectorManager.getClass();
                        ((LogImpl) k_2.i).debug("Starting {} on {}", new Object[]{Thread.currentThread(), this});
                        // An IOException is logged as ignored and any other Exception as a
                        // warning, so a single failing pass does not end the loop.
                        while (selectorManager.j()) {
                            try {
                                selector.c();
                            } catch (IOException e) {
                                ((LogImpl) k_2.i).ignore(e);
                            } catch (Exception e) {
                                ((LogImpl) k_2.i).warn(e);
                            }
                        }
                    }
                } catch (Throwable th) {
                    ((LogImpl) k_2.i).debug("Stopped {} on {}", new Object[]{Thread.currentThread(), this});
                    // The original thread name is restored on both the throwing and the normal
                    // path; a Throwable is rethrown after it is logged.
                    Thread.currentThread().setName(name);
                    selectorManager.getClass();
                    throw th;
                }
                ((LogImpl) k_2.i).debug("Stopped {} on {}", new Object[]{Thread.currentThread(), this});
                Thread.currentThread().setName(name);
                selectorManager.getClass();
                return;
            default:
                // Any other type treats the target as a focus handler and the code as a focus
                // change. Codes other than -3, -2, -1, 1 and 2 do nothing.
                FocusChangeHandler focusHandler = (FocusChangeHandler) target;
                // The view is held through viewRef; if the reference has been cleared, nothing
                // happens.
                BaseVideoView baseVideoView = (BaseVideoView) focusHandler.viewRef.get();
                if (baseVideoView != null) {
                    // Code -3 lowers the volume to 0.1 on both channels while the view is playing,
                    // unless flag i is set.
                    if (code == -3) {
                        if (baseVideoView.isPlaying() && !baseVideoView.i) {
                            PlayerEngine player = baseVideoView.a_4;
                            if (player != null) {
                                player.setVolume(0.1f, 0.1f);
                            }
                        }
                    } else if (code == -2 || code == -1) {
                        // Codes -2 and -1 pause a playing view and set pausedByLoss, so a later 1
                        // or 2 restarts it.
                        if (baseVideoView.isPlaying()) {
                            focusHandler.pausedByLoss = true;
                            baseVideoView.pause();
                        }
                    } else {
                        if (code == 1 || code == 2) {
                            // Codes 1 and 2 restart playback only if a start was pending or the
                            // view was paused here, and then clear both flags. Full volume is
                            // restored afterwards unless flag i is set.
                            if (focusHandler.startPending || focusHandler.pausedByLoss) {
                                baseVideoView.start();
                                focusHandler.startPending = false;
                                focusHandler.pausedByLoss = false;
                            }
                            if (!baseVideoView.i) {
                                PlayerEngine player = baseVideoView.a_4;
                                if (player != null) {
                                    player.setVolume(1.0f, 1.0f);
                                }
                            }
                        }
                        return;
                    }
                }
                return;
        }
    }
}
