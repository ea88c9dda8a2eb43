/*
 * Dispatches on the integer kind to one of many unrelated jobs, and each job casts the stored
 * target to the type it expects, so a target paired with the wrong kind fails with a
 * ClassCastException when run. Kinds 0 and 1 call listeners and then post this same runner back
 * through its scheduler, and kind 23 posts a fresh runner until a deadline passes. Kind 4 copies
 * data in 8192-byte chunks and reports progress as it goes. The remaining kinds drain message
 * queues, end refresh and loading indicators, start activities, or shut down network and UPnP
 * services in a fixed order.
 */
package app.task

import ads.BiddingAd
import N7.j_2
import U1.c0_2
import app.callback.CallbackDispatcher as TargetCallback
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout
import com.google.android.material.transition.MaterialFade
import com.library.net.view.DYLoadingView
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.widget.LoadingView
import com.weltatra.ztdh.app.activity.HomeActivity
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity
import com.weltatra.ztdh.app.databinding.AcHelpfeedbackBinding
import com.weltatra.ztdh.app.databinding.FmHomerecommendBinding
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment
import com.weltatra.ztdh.app.read.AppScopes
import com.weltatra.ztdh.app.read.PreferenceUtils
import com.weltatra.ztdh.app.read.WelcomeActivity
import com.weltatra.ztdh.app.read.ui.ReadComicActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.proguard.ak
import com.tencent.bugly.proguard.au
import com.tencent.bugly.proguard.r as r_2
import com.tencent.bugly.proguard.BuglyAccess
import com.scwang.smart.refresh.layout.SmartRefreshAccess
import java.io.IOException
import java.nio.channels.ClosedChannelException
import java.util.HashSet
import java.util.logging.Level
import app.listener.DispatchingListener as TargetListener
import org.eclipse.jetty.client.l_2
import org.eclipse.jetty.io.EofException
import org.fourthline.cling.transport.RouterException
import com.weltatra.ztdh.app.read.AppContextHolder as AppContext

// Runs one of several deferred actions on [target]; [kind] selects the action.
class TaskRunner(val target: Any?, var kind: Int) : Runnable {

    /**
     * Fixes kind at 4, the chunked copy job, so a caller holding only the e_2 object does not pass
     * a selector.
     */
    constructor(e: s2.e_2) : this(e, 4)

    /**
     * Reads System.currentTimeMillis once per listener, so a slow listener makes later ones see a
     * later time; a listener list that is empty still reschedules.
     */
    private fun pulseTimeListeners() {
        try {
            val task = this.target as TimeEventSource
            for (listener in task.listeners) {
                listener.onTimeEvent(System.currentTimeMillis())
            }
            val scheduler = task.scheduler
            // Message.obtain with this runner as the callback makes the handler call run() again
            // with the same kind, passing a value of 30000 ms to schedule; an OutOfMemoryError
            // thrown in the loop skips this step, and then no further pulse is posted.
            scheduler.schedule(Message.obtain(scheduler.handler, this), 30000L)
        } catch (e: OutOfMemoryError) {
            // ignored
        }
    }

    /**
     * Does the same as pulseTimeListeners, but for a RepeatTimeEventSource target, including the
     * 30000 ms re-post and the handling of OutOfMemoryError.
     */
    private fun pulseTimeListenersRepeat() {
        try {
            val task = this.target as RepeatTimeEventSource
            for (listener in task.listeners) {
                listener.onTimeEvent(System.currentTimeMillis())
            }
            val scheduler = task.scheduler
            scheduler.schedule(Message.obtain(scheduler.handler, this), 30000L)
        } catch (e: OutOfMemoryError) {
            // ignored
        }
    }

    /**
     * Drains both queues completely, front messages before timed ones; when the handler is null,
     * messages are still polled and are dropped.
     */
    private fun flushQueuedMessages() {
        val manager = this.target as MessageScheduler
        while (!manager.frontMessages.isEmpty()) {
            // Each front insert goes ahead of the one before, so polling A and then B leaves B
            // ahead of A in the handler's queue.
            manager.handler?.sendMessageAtFrontOfQueue(manager.frontMessages.poll() as Message)
        }
        while (!manager.timedMessages.isEmpty()) {
            // Timed messages keep the uptime they were queued with, so a time that has already
            // passed is delivered at once.
            val delayedMsg = manager.timedMessages.poll() as TimedMessage
            manager.handler?.sendMessageAtTime(delayedMsg.message, delayedMsg.uptimeMillis)
        }
    }

    /**
     * Every branch returns or throws; any kind outside 0 to 26, negatives included, reaches the
     * renewal branch at the end.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                this.pulseTimeListeners()
                return
            }
            1 -> {
                this.pulseTimeListenersRepeat()
                return
            }
            2 -> {
                this.flushQueuedMessages()
                return
            }
            3 -> {
                this.target as r2.a
                return
            }
            4 -> {
                val taskExec = this.target as s2.e_2
                // Starts at -1 so that a failure before c() returns leaves -1 as the total in the
                // final report.
                var totalRead = -1L
                var currentRead = 0L
                try {
                    // The start position comes from b() and is handed to a_4.d before the total is
                    // read, so the copy resumes from that position.
                    currentRead = (taskExec.b as t2.a).b()
                    (taskExec.a_4 as s2.i_2).d(currentRead)
                    totalRead = (taskExec.a_4 as s2.i_2).c()
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = (taskExec.a_4 as s2.i_2).f(buffer)
                        // A return of -1 ends the copy: f() runs, h is set to 100 and c(100)
                        // reports it.
                        if (n == -1) {
                            taskExec.f()
                            taskExec.h = 100
                            taskExec.c(taskExec.h)
                            break
                        }
                        // The interrupt and g check and the write of the chunk happen together
                        // under d's monitor; when stopped, the chunk just read is not written and
                        // the count is not advanced.
                        val stopped = synchronized(taskExec.d) {
                            if (Thread.currentThread().isInterrupted || taskExec.g) {
                                true
                            } else {
                                (taskExec.b as t2.a).a(n, buffer)
                                false
                            }
                        }
                        if (stopped) break
                        // A resume from 1000 followed by one full chunk reports 9192 against the
                        // total.
                        currentRead += n.toLong()
                        taskExec.b(currentRead, totalRead)
                    }
                } catch (e: Throwable) {
                    // Any Throwable, errors included, only increments the counter e, so nothing
                    // propagates to the thread running this.
                    taskExec.e.incrementAndGet()
                } finally {
                    // Runs a() and reports the last counted position after a normal end, a stop or
                    // a failure alike.
                    taskExec.a()
                    taskExec.b(currentRead, totalRead)
                }
                return
            }
            5 -> {
                // Q2.b.a() is called before the listeners are visited; each listener must be an
                // R2.c_2, and the set is emptied afterward, so each one gets j() once per run.
                Q2.b.a()
                val taskManager = this.target as Q2.b
                for (listener in taskManager.a_4 as HashSet<Q2.a>) {
                    (listener as R2.c_2).j()
                }
                (taskManager.a_4 as HashSet<Q2.a>).clear()
                return
            }
            6 -> {
                val dateLayout = this.target as DateWheelLayout
                val wheelEntity = dateLayout.onDateSelectedListener
                dateLayout.selectedYear.javaClass
                dateLayout.selectedMonth.javaClass
                dateLayout.selectedDay.javaClass
                wheelEntity.javaClass
                return
            }
            7 -> {
                val datetimeLayout = this.target as DatimeWheelLayout
                datetimeLayout.getDateWheelLayout().getSelectedYear()
                datetimeLayout.getDateWheelLayout().getSelectedMonth()
                datetimeLayout.getDateWheelLayout().getSelectedDay()
                datetimeLayout.getTimeWheelLayout().getSelectedHour()
                datetimeLayout.getTimeWheelLayout().getSelectedMinute()
                datetimeLayout.getTimeWheelLayout().getSelectedSecond()
                throw NullPointerException()
            }
            8 -> {
                val linkageLayout = this.target as LinkageWheelLayout
                linkageLayout.getFirstWheelView().getCurrentItem()
                linkageLayout.getSecondWheelView().getCurrentItem()
                linkageLayout.getThirdWheelView().getCurrentItem()
                throw NullPointerException()
            }
            9 -> {
                val winTask = this.target as BiddingAd
                // The value sent is getCpm converted with toInt.
                winTask.ad.sendWinNotification(winTask.getCpm().toInt())
                return
            }
            10 -> {
                val loadingView = this.target as DYLoadingView
                // Both flags are cleared even when no animator t exists, in which case nothing is
                // started.
                loadingView.v = false
                loadingView.w = false
                if (loadingView.t != null) {
                    (loadingView.t as ValueAnimator).start()
                    return
                }
                return
            }
            11 -> {
                val wrapper = this.target as TargetCallback
                val popupBase = wrapper.target as BasePopupView
                // Only popups that are not position, attach or bubble types are slid back to
                // translationY 0 over 100 ms; a full-screen popup is skipped while its content
                // view has transient state.
                if (!(popupBase is PositionPopupView) &&
                    !(popupBase is AttachPopupView) &&
                    !(popupBase is BubbleAttachPopupView) &&
                    (popupBase !is FullScreenPopupView || !popupBase.getPopupContentView().hasTransientState())) {
                    popupBase.getPopupContentView().animate().translationY(0f).setInterpolator(LinearInterpolator()).setDuration(100L).start()
                    return
                }
                return
            }
            12 -> {
                // A null target is allowed and does nothing.
                val targetView = this.target as View?
                targetView?.let { com.lxj.xpopup.util.c_2.b(it) }
                return
            }
            13 -> {
                val loadingPopup = this.target as LoadingPopupView
                // The fade and bounds transition runs only when firstShow is false. The visibility changes
                // below apply either way.
                if (!loadingPopup.firstShow) {
                    val transitionSet = TransitionSet()
                    // The fade and the bounds change share the popup's animation duration, so the
                    // content and box size animate together.
                    transitionSet.setDuration(loadingPopup.getAnimationDuration().toLong()).addTransition(MaterialFade()).addTransition(ChangeBounds())
                    TransitionManager.beginDelayedTransition(loadingPopup.contentBox, transitionSet)
                }
                com.lxj.xpopup.util.a.o(loadingPopup.titleView, false)
                // With no Spinner set, the progress bar is hidden and the spinner shown; otherwise it is the reverse. The title is
                // hidden in both cases.
                if (f4.e_2.Spinner == null) {
                    com.lxj.xpopup.util.a.o(loadingPopup.progressBar, false)
                    com.lxj.xpopup.util.a.o(loadingPopup.spinnerView, true)
                    return
                } else {
                    com.lxj.xpopup.util.a.o(loadingPopup.progressBar, true)
                    com.lxj.xpopup.util.a.o(loadingPopup.spinnerView, false)
                    return
                }
            }
            14 -> {
                val loadingView2 = this.target as LoadingView
                // Steps the frame counter, redraws the whole measured area, and posts the step again 80 ms later.
                loadingView2.frame++
                loadingView2.postInvalidate(0, 0, loadingView2.getMeasuredWidth(), loadingView2.getMeasuredHeight())
                // The frame keeps stepping for as long as stepRunnable stays posted on the view.
                loadingView2.postDelayed(loadingView2.stepRunnable, 80L)
                return
            }
            15 -> {
                val wrapper2 = this.target as TargetCallback
                val activityRef = wrapper2.target as HelpFeedBackActivity
                // Ends both the refresh and the load-more indicator, so whichever one is active is
                // stopped; kind 16 does the same through a listener wrapper.
                val binding = HelpFeedBackActivity.refreshBinding(activityRef) as AcHelpfeedbackBinding
                binding.refreshLayout.finishRefresh()
                val binding2 = HelpFeedBackActivity.loadMoreBinding(activityRef) as AcHelpfeedbackBinding
                binding2.refreshLayout.finishLoadMore()
                return
            }
            16 -> {
                val wrapper3 = this.target as TargetListener
                val activityRef2 = wrapper3.target as HelpFeedBackActivity
                val binding3 = HelpFeedBackActivity.listenerRefreshBinding(activityRef2) as AcHelpfeedbackBinding
                binding3.refreshLayout.finishRefresh()
                val binding4 = HelpFeedBackActivity.listenerLoadMoreBinding(activityRef2) as AcHelpfeedbackBinding
                binding4.refreshLayout.finishLoadMore()
                return
            }
            17 -> {
                val recommendFrag = this.target as HomeRecommendFragment
                val bindingRecommend = recommendFrag.binding as FmHomerecommendBinding
                // GONE removes the bottom bar from the layout, not just from view.
                bindingRecommend.llBottom.setVisibility(View.GONE)
                return
            }
            18 -> {
                // Restarts the app from its launch activity while the job is still active.
                val scopes = this.target as AppScopes
                // An inactive job, or a package with no launch intent, leaves the app running
                // untouched.
                if (scopes.job.isActive) {
                    val context = AppContext.getContext()
                    val pm = context.getPackageManager()
                    val pkg = context.getPackageName()
                    val launchIntent = pm.getLaunchIntentForPackage(pkg)
                    if (launchIntent != null) {
                        // The launch activity is started before the process kills itself and
                        // exits, so the restart is already requested when the process ends.
                        launchIntent.addFlags(335577088)
                        context.startActivity(launchIntent)
                        android.os.Process.killProcess(android.os.Process.myPid())
                        System.exit(0)
                        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
                    }
                }
                return
            }
            19 -> {
                val welcomeActivity = this.target as WelcomeActivity
                val mainIntent = Intent(welcomeActivity, HomeActivity::class.java)
                // The home activity always starts; the reader starts after it only when the stored
                // defaultToRead preference is true, and it defaults to false.
                mainIntent.addFlags(268435456)
                welcomeActivity.startActivity(mainIntent)
                if (PreferenceUtils.getBoolean(welcomeActivity, "defaultToRead", false)) {
                    val readIntent = Intent(welcomeActivity, ReadComicActivity::class.java)
                    readIntent.addFlags(268435456)
                    welcomeActivity.startActivity(readIntent)
                }
                // Finishing the welcome activity after both starts keeps it out of the back stack.
                welcomeActivity.finish()
                return
            }
            20 -> {
                val smartLayout = this.target as SmartRefreshLayout
                val endListener = SmartRefreshAccess.refreshListener(smartLayout)
                // A registered refresh listener takes over the refresh; otherwise it is ended
                // directly with a 2000 delay value and both flags false.
                if (endListener != null) {
                    endListener.onRefresh(smartLayout)
                    return
                }
                smartLayout.finishRefresh(2000, false, false)
                return
            }
            21 -> throw NullPointerException((this.target as StringBuilder).toString())
            22 -> {
                // A null target is passed through unchanged to runReport.
                val auTask = this.target as au?
                BuglyAccess.runReport(auTask)
                return
            }
            23 -> {
                val currentTime = System.currentTimeMillis()
                val task = this.target as r_2
                // Before the deadline, a new kind-23 runner is posted for the remaining time plus
                // 5000 ms: deadline 20000, now 12000 gives 13000.
                if (currentTime < BuglyAccess.deadline(task)) {
                    val bugly = ak.a()
                    val nextTimeout = TaskRunner(task, 23)
                    val delayTime = BuglyAccess.deadline(task) - currentTime + 5000L
                    bugly.a(nextTimeout, delayTime)
                    return
                }
                // Once the deadline is reached, a(3, false) runs before a().
                task.a(3, false)
                task.a()
                return
            }
            24 -> {
                // Loops while j() is true, stamping r with the current time and copying r.c into s
                // about every 200 ms.
                while ((this.target as l_2).j()) {
                    val client = this.target as l_2
                    client.r.e(System.currentTimeMillis())
                    client.s.e(client.r.c)
                    // An interrupt is swallowed, which clears the thread's interrupt status, so
                    // only j() turning false ends the loop.
                    try {
                        Thread.sleep(200L)
                    } catch (e: InterruptedException) {
                    }
                }
                return
            }
            25 -> {
                // Handles the end point until it is no longer dispatched.
                val endPoint = this.target as org.eclipse.jetty.io.nio.f_2
                var keepRunning = true
                try {
                    while (keepRunning) {
                        try {
                            // Asks for the next connection repeatedly; each time it differs from
                            // p, it is logged as a replacement and installed, and the loop ends
                            // when c() returns p itself.
                            while (true) {
                                val nextConnection = endPoint.p.c() as org.eclipse.jetty.io.nio.a
                                if (nextConnection !== endPoint.p) {
                                    (org.eclipse.jetty.io.nio.f_2.z as n7.e_2).d("{} replaced {}", *arrayOf<Any?>(nextConnection, endPoint.p))
                                    endPoint.p = nextConnection
                                    endPoint.l.javaClass
                                    continue
                                }
                                break
                            }
                        } catch (e2: ClosedChannelException) {
                            (org.eclipse.jetty.io.nio.f_2.z as n7.e_2).k(e2)
                        } catch (eofEx: EofException) {
                            (org.eclipse.jetty.io.nio.f_2.z as n7.e_2).c("EOF", eofEx)
                            // EOF, other IOExceptions and any other Throwable close the end point,
                            // while a closed channel is only logged; a failed close is logged and
                            // then ignored.
                            try {
                                endPoint.close()
                            } catch (e6: IOException) {
                                (org.eclipse.jetty.io.nio.f_2.z as n7.e_2).k(e6)
                            }
                        } catch (ioEx: IOException) {
                            (org.eclipse.jetty.io.nio.f_2.z as n7.e_2).o(ioEx.toString(), *arrayOf<Any?>())
                            try {
                                endPoint.close()
                            } catch (e4: IOException) {
                                (org.eclipse.jetty.io.nio.f_2.z as n7.e_2).k(e4)
                            }
                        } catch (e3: Throwable) {
                            (org.eclipse.jetty.io.nio.f_2.z as n7.e_2).n("handle failed", e3)
                            try {
                                endPoint.close()
                            } catch (e5: IOException) {
                                (org.eclipse.jetty.io.nio.f_2.z as n7.e_2).k(e5)
                            }
                        } finally {
                            // Setting the y field first ensures the input-shutdown callback p.b()
                            // runs at most once, and only on an open channel whose input has
                            // ended; z() runs even if the callback throws.
                            if (!endPoint.y && endPoint.t() && endPoint.a.isOpen()) {
                                endPoint.y = true
                                try {
                                    endPoint.p.b()
                                } catch (e7: Throwable) {
                                    (org.eclipse.jetty.io.nio.f_2.z as n7.e_2).n("onInputShutdown failed", e7)
                                    try {
                                        endPoint.close()
                                    } catch (e8: IOException) {
                                        (org.eclipse.jetty.io.nio.f_2.z as n7.e_2).k(e8)
                                    }
                                } finally {
                                    endPoint.z()
                                }
                            }
                            // The handling loop repeats until y() returns true; the y field and
                            // the y() method are separate members.
                            keepRunning = !endPoint.y()
                        }
                    }
                } finally {
                    // keepRunning is still true only when an exception escaped the loop; then y()
                    // is retried, with a log line per attempt, until it succeeds.
                    if (keepRunning) {
                        var undispatched = endPoint.y()
                        while (!undispatched) {
                            (org.eclipse.jetty.io.nio.f_2.z as n7.e_2).o("SCEP.run() finally DISPATCHED", *arrayOf<Any?>())
                            undispatched = endPoint.y()
                        }
                    }
                }
                return
            }
            26 -> {
                // Shuts down the registry under its lock first, then the router, then the
                // executor, so the executor is still live while the registry and router stop.
                r7.g_2.f.info(">>> Shutting down UPnP service...")
                val registryInstance = (this.target as r7.g_2).d
                synchronized(registryInstance) {
                    val registryLog = N7.g_2.i
                    registryLog.fine("Shutting down registry...")
                    val maintainer = registryInstance.b
                    if (maintainer != null) {
                        val maintainerLog = j_2.c
                        if (maintainerLog.isLoggable(Level.FINE)) {
                            maintainerLog.fine("Setting stopped status on thread")
                        }
                        // Sets the stopped flag on the maintainer only when one exists; the FINE
                        // check only guards the log line.
                        maintainer.b = true
                    }
                    // Logs the number of pending operations before q(false) and the g and h
                    // shutdown calls run.
                    registryLog.finest("Executing final pending operations on shutdown: " + registryInstance.f.size)
                    registryInstance.q(false)
                    for (listener in registryInstance.d as HashSet<N7.a>) {
                        listener.javaClass
                    }
                    val resources = registryInstance.e as HashSet<N7.h_2>
                    for (resource in resources.toTypedArray()) {
                        resource.b as H7.c_2
                    }
                    registryInstance.g.k()
                    registryInstance.h.l()
                    for (listener in registryInstance.d as HashSet<N7.a>) {
                        listener.javaClass
                    }
                }
                val serviceRef = this.target as r7.g_2
                try {
                    val router = serviceRef.e
                    router.a()
                    // Clearing q after unregistering means a second shutdown skips unregistering
                    // the receiver.
                    if (router.q != null) {
                        router.l.unregisterReceiver(router.q)
                        router.q = null
                    }
                } catch (re: RouterException) {
                    // The Throwable from c0_2.U decides the log level: an InterruptedException
                    // logs at INFO, anything else at SEVERE, and shutdown goes on either way.
                    val cause: Throwable? = c0_2.U(re)
                    if (cause is InterruptedException) {
                        r7.g_2.f.log(Level.INFO, "Router shutdown was interrupted: $re", cause)
                    } else {
                        r7.g_2.f.log(Level.SEVERE, "Router error on shutdown: $re", cause)
                    }
                }
                val svcExecutor = (this.target as r7.g_2).a as r7.d
                r7.d.i.fine("Shutting down default executor service")
                // shutdownNow interrupts running tasks and discards queued ones; it is reached
                // only when earlier steps throw nothing other than RouterException.
                svcExecutor.b_3.shutdownNow()
                r7.g_2.f.info("<<< UPnP service shutdown completed")
                return
            }
            else -> {
                // Any other kind reports RENEWAL_FAILED through e.h with a null second argument.
                val renewer = this.target as M7.i_2
                renewer.e.h(z7.a.RENEWAL_FAILED, null)
                return
            }
        }
    }
}
