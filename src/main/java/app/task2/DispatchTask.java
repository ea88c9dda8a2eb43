/*
 * A Runnable that carries one small deferred action, selected by an integer code, plus two untyped
 * operands that each branch casts to the types it expects. The actions cover cookie-miss
 * reporting, copying cached account data, showing or loading ads, crash and monitor uploads,
 * log-file watching, and thread-pool wrappers. There is also a local proxy server's accept loop
 * and its per-connection handler. Two constructors take the same values in different orders, and
 * the accept loop builds per-connection tasks through the second one. Several branches read or
 * replace static state held elsewhere: CookieStore.cookieInfo, StaticReporter.lastResult and
 * FileWatcher.observer.
 */
package app.task2;

import app.mediation.AdSlot2;
import app.mediation.AdUtils;
import app.mediation.RewardAdSlot;

import payment.ActivityTask;
import payment.ResultListener;

import ads.ActivityListener;
import ads.VideoAdHolder;
import ads.ActivityCallback;
import ads.ViewCallback;

import applog.UrlUtils;
import applog.AccountCache;
import applog.AppLogEvent;
import applog.JsonUtils;
import applog.ReportDispatcher;
import applog.ReportEvent;
import applog.ClientContext;
import applog.ReportPayload;

import callback.ResultHandler;
import account.AccountRequest;
import session.ActivityState;
import network.NetworkMonitor;
import events.EventQueue;
import threads.ThreadConfig;
import routing.RouteRequest;
import routing.RouteDispatcher;
import executor.ExecutorRequest;
import proxy.HttpRequest;
import proxy.ProxyServer;
import report.StaticReporter;
import policy.ErrorPolicy;
import producers.ProducerWrapper;
import producers.ProducerContext;
import producers.ProducerRequest;
import producers.ThrottlingProducer;
import producers.ContextEntry;
import apm.util.AppUtils;
import apm.util.SessionUtils;
import apm.util.CoroutineUtils;
import config.ConfigHolder;
import crash.ReportPacket;
import watcher.FileWatcher;
import observer.LogFileObserver;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.ConditionVariable;
import android.os.FileObserver;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.CookieMonitorStat;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.apm.insight.k.n_2;
import com.bytedance.framwork.core.apm.SDKMonitor;
import com.danikula.videocache.ProxyCacheException;
import com.github.gzuliyujiang.dialog.ModalDialog;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpCookie;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several deferred actions, chosen by {@link #taskType}, on the given target and argument.
 */
public final class DispatchTask implements Runnable {
    /**
     * Picks the branch in run(). Any code without its own case, including 17 and anything above
     * 28, falls through to the reward-ad branch at the end.
     */
    public final int taskType;
    /**
     * Secondary operand, such as an Activity, Runnable, Socket or JSON object. Its runtime type
     * must match what the chosen branch casts it to, or run() throws ClassCastException.
     */
    public final Object argument;
    /**
     * Primary operand, usually the object the action is performed on or with. Like argument, its
     * type is fixed by the branch, and it is unused in some branches (case 7).
     */
    public final Object target;

    /**
     * Constructor with the code first. It is equivalent to the one at the bottom, which takes the
     * same three values in reverse order.
     */
    public DispatchTask(int taskType, Object argument, Object target) {
        this.taskType = taskType;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case ends in return, or in a throw for case 15's default and case 25, so no branch
        // falls through into the next.
        switch(taskType) {
            case 0: {
                // Nothing is reported while no tracked cookie is configured in the static
                // CookieStore.
                CookieInfo cookieInfo = CookieStore.cookieInfo;
                if (cookieInfo != null) {
                    try {
                        // Reports a miss only when the tracked cookie's domain matches the URL
                        // host, and the cookie string in target is non-empty but has no "name="
                        // entry. Example: with cookieName "sid", the string "a=1; b=2" is reported
                        // and "sid=xyz; a=1" is not.
                        if (!TextUtils.isEmpty(cookieInfo.cookieName)
                                && HttpCookie.domainMatches((String) CookieStore.cookieInfo.domain, HttpUrl.parse((String) argument).host())
                                && !TextUtils.isEmpty((String) target) && !((String) target).contains(CookieStore.cookieInfo.cookieName + "=")) {
                            CookieMonitorStat cookieMonitorStat = new CookieMonitorStat((String) argument);
                            // Copies the tracked cookie's name, text and set-cookie value into the
                            // stat so the monitor can see what was expected.
                            CookieInfo current = CookieStore.cookieInfo;
                            cookieMonitorStat.cookieName = current.cookieName;
                            cookieMonitorStat.cookieText = (String) current.cookieText;
                            cookieMonitorStat.setCookie = (String) current.setCookie;
                            cookieMonitorStat.missType = 1;
                            AppMonitor.getInstance().commitStat(cookieMonitorStat);
                        }
                    } catch (Exception exception) {
                        // A failure from the casts, parsing or matching is logged here and not
                        // propagated to the caller of run().
                        ALog.e("anet.CookieManager", "cookieMonitorReport error.", null, exception, new Object[0]);
                    }
                }
                return;
            }
            case 1: {
                try {
                    AccountRequest accountRequest = (AccountRequest)target;
                    // With no cached user data or no account manager the method returns at once,
                    // and the map is left as it is.
                    if (((accountRequest.userData == null) || (accountRequest.userData.size() <= 0)) || (accountRequest.accountManager == null)) {
                        return;
                    }
                    Iterator iterator = accountRequest.userData.entrySet().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            // The map is cleared only after every entry was written. If a write
                            // throws, the catch below skips the clear and the entries stay cached.
                            accountRequest.userData.clear();
                            return;
                        }
                        Map.Entry entry = (Map.Entry) iterator.next();
                        // Null entries are skipped rather than passed to setUserData.
                        if (entry == null)
                            continue;
                        accountRequest.accountManager.setUserData((Account) argument, (String) entry.getKey(), (String) entry.getValue());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            // Cases 2, 4 and 5 only forward the Activity or ViewGroup to the target's showAd.
            case 2:
                ((ActivityListener) target).showAd((Activity) argument);
                return;
            case 3: {
                VideoAdHolder videoAdHolder = (VideoAdHolder) target;
                Activity activity = (Activity) argument;
                // Does nothing when the holder has no interstitial ad.
                if (videoAdHolder.interstitialAd != null) {
                    boolean muted = videoAdHolder.isMuted();
                    // Sound is enabled exactly when the holder is not muted.
                    KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder ( ).videoSoundEnable ( !muted ).build ( );
                    videoAdHolder.interstitialAd.showInterstitialAd ( activity, ksVideoPlayConfig );
                }
                return;
            }
            case 4:
                ((ActivityCallback) target).showAd((Activity) argument);
                return;
            case 5:
                ((ViewCallback) target).showAd((ViewGroup) argument);
                return;
            case 6:
                ((NetworkMonitor) target).connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) argument);
                return;
            case 7:
                ((View) argument).setEnabled(true);
                return;
            case 8: {
                try {
                    StaticReporter staticReporter = (StaticReporter) target;
                    DataReportRequest request = (DataReportRequest) argument;
                    // The outcome is kept in a static field, so every reporter shares it and a
                    // later run overwrites it.
                    StaticReporter.lastResult = staticReporter.rpcService.reportData(request);
                    return;
                } catch (Throwable throwable) {
                    // On any Throwable a failed result is stored instead. Its resultCode holds a
                    // fixed prefix followed by the full stack trace text.
                    StaticReporter.lastResult = new DataReportResult();
                    StaticReporter.lastResult.success = false;
                    StringWriter stringWriter = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stringWriter));
                    StaticReporter.lastResult.resultCode = "static data rpc upload error, " + stringWriter.toString();
                    StringWriter stringWriter2 = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stringWriter2));
                    stringWriter2.toString();
                    return;
                }
            }
            case 9: {
                // Acts only when a state exists and its activity has not been created. In any
                // other case the task does nothing.
                ActivityState activityState = ((ActivityTask)target).state;
                if(activityState != null && !activityState.activityCreated) {
                    CoroutineUtils.logEvent(activityState, "biz", "ErrActNotCreated", "");
                    // The error event is always logged. The listener is notified only when the
                    // global config flag is set.
                    if(ConfigHolder.getInstance().notifyOnActivityError) {
                        ((ActivityTask)target).state.handled = true;
                        String s = SessionUtils.buildResult();
                        ((ResultListener)((ResultHandler)argument)).onResult(s);
                    }
                }
                return;
            }
            case 10: {
                // The finally block opens the ConditionVariable even when the Runnable throws, so
                // a thread blocked on it is released in every case.
                try {
                    ((Runnable)argument).run();
                } finally {
                    ((ConditionVariable)target).open();
                }
                return;
            }
            case 11: {
                JSONObject json = (JSONObject)argument;
                String uploadUrl = com.apm.insight.g_2.g.getJavaCrashUploadUrl();
                // A failure to add the upload_scene key is only printed. The upload below still
                // runs with the JSON as it is.
                try {
                    json.put("upload_scene", "direct");
                }
                catch(JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                com.apm.insight.k.a.a(uploadUrl, json.toString(), false);
                return;
            }
            case 12:
                n_2.b(argument, ((ReportPacket)target));
                return;
            case 13: {
                // The watcher is replaced only in the main process. In other processes the task
                // does nothing.
                if(AppUtils.isMainProcess(com.apm.insight.g_2.a)) {
                    String logPath = (String)argument;
                    com.apm.insight.d crashLog = (com.apm.insight.d)target;
                    FileObserver fileObserver = FileWatcher.observer;
                    // The previous observer is stopped before the new one is stored, so at most
                    // one observer installed by this code watches at a time.
                    if(fileObserver != null) {
                        fileObserver.stopWatching();
                    }
                    // The path is passed twice, together with the crash-log object from target.
                    LogFileObserver logFileObserver = new LogFileObserver(logPath, crashLog, logPath);
                    FileWatcher.observer = logFileObserver;
                    logFileObserver.startWatching();
                }
                return;
            }
            case 14:
                // Priority 10 equals Process.THREAD_PRIORITY_BACKGROUND. It is set on the
                // executing thread and stays in force after the Runnable returns.
                android.os.Process.setThreadPriority(10);
                ((Runnable)argument).run();
                return;
            case 15: {
                ExecutorRequest executorRequest = (ExecutorRequest)target;
                // With detectNetwork set, network access on this thread kills the process. The
                // policy is not reset afterwards, so it stays on the thread for later work.
                if(executorRequest.detectNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable)argument).run();
                    return;
                }
                catch(Throwable throwable) {
                    // Mode 5 drops the throwable and mode 6 logs it. Every other mode rethrows it
                    // wrapped, so it reaches the executor thread.
                    switch(((ErrorPolicy)executorRequest.errorPolicy).mode) {
                        case 5: {
                            return;
                        }
                        case 6: {
                            if(Log.isLoggable("GlideExecutor", 6)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                            }
                            return;
                        }
                        default: {
                            throw new RuntimeException("Request threw uncaught throwable", throwable);
                        }
                    }
                }
            }
            case 16: {
                Object batch = argument;
                // A null or empty batch is ignored. Otherwise one payload is built from the
                // batch's ReportEvent items.
                if(((List)batch) != null && !((List)batch).isEmpty()) {
                    ReportPayload payload = new ReportPayload();
                    ClientContext clientContext = (ClientContext)target;
                    ReportDispatcher dispatcher = clientContext.dispatcher;
                    // The header is copied from the header source, and the copy is attached to the
                    // payload.
                    JSONObject header = JsonUtils.copy(clientContext.headerSource.getHeader());
                    dispatcher.client.getClass();
                    payload.header = header;
                    payload.appKey = clientContext.settings.appKey;
                    ArrayList events = new ArrayList();
                    List eventList = (List)batch;
                    // Items that are not ReportEvent instances are left out of the payload. They
                    // are still part of the list removed from the queue on success.
                    for(Object item: eventList) {
                        AppLogEvent event = (AppLogEvent)item;
                        if(!(event instanceof ReportEvent)) {
                            continue;
                        }
                        events.add(((ReportEvent)event));
                    }
                    payload.events = events;
                    payload.prepareHeader();
                    payload.prepareEvents();
                    payload.body = payload.buildBody();
                    // The queue only loses the batch after a successful send.
                    if(clientContext.dispatcher.send(payload)) {
                        // Success resets the failure time to 0.
                        clientContext.lastFailureTime = 0L;
                        ((EventQueue)clientContext.getStore().eventQueue).remove(((List)batch));
                    }
                    else {
                        // Failure records the current time and posts the same batch to the handler
                        // as message 8. The batch stays in the event queue.
                        clientContext.lastFailureTime = System.currentTimeMillis();
                        clientContext.handler.obtainMessage(8, batch).sendToTarget();
                    }
                }
                return;
            }
            case 18: {
                AccountCache accountCache = (AccountCache) target;
                try {
                    // Same copy-then-clear as case 1, but the size check comes first. A null map
                    // therefore throws and is caught below.
                    if(accountCache.userData.size() > 0 && accountCache.accountManager != null) {
                        Iterator iterator = accountCache.userData.entrySet().iterator();
                        while(iterator.hasNext()) {
                            Object entry = iterator.next();
                            if(entry == null) {
                                continue;
                            }

                            accountCache.accountManager.setUserData((Account) argument, (String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
                        }

                        // Reached only when all writes succeeded, so a failed write keeps the
                        // cached entries.
                        accountCache.userData.clear();
                    }
                } catch(Throwable throwable) {
                    // Errors go to the client's logger under the "AccountCacheHelper" tag instead
                    // of being printed.
                    accountCache.client.logger.error(Collections.singletonList("AccountCacheHelper"), "Set account failed", throwable);
                }
                return;
            }
            case 19: {
                try {
                    List services;
                    // Each of the three lists is copied and cleared while holding its own lock,
                    // then processed outside the lock. Items added while processing wait for the
                    // next run instead of being lost or causing a concurrent modification.
                    synchronized(((com.bytedance.framwork.core.fg.b)target).a) {
                        services = new LinkedList(((com.bytedance.framwork.core.fg.b)target).a);
                        ((com.bytedance.framwork.core.fg.b)target).a.clear();
                    }

                    for(Object item : services) {
                        com.bytedance.framwork.core.fg.g_2 service = (com.bytedance.framwork.core.fg.g_2)item;
                        com.bytedance.framwork.core.fg.b monitor = (com.bytedance.framwork.core.fg.b)target;
                        SDKMonitor sdkMonitor = (SDKMonitor)argument;
                        monitor.getClass();
                        // Null items are skipped, as are items whose a field is empty.
                        if(service == null || TextUtils.isEmpty(service.a)) {
                            continue;
                        }
                        sdkMonitor.monitorService(service.a, service.b, service.c, service.d, service.e, service.f, service.g);
                    }

                    List commonLogs;
                    synchronized(((com.bytedance.framwork.core.fg.b)target).b_3) {
                        commonLogs = new LinkedList(((com.bytedance.framwork.core.fg.b)target).b_3);
                        ((com.bytedance.framwork.core.fg.b)target).b_3.clear();
                    }

                    for(Object item : commonLogs) {
                        com.bytedance.framwork.core.fg.c_2 commonLog = (com.bytedance.framwork.core.fg.c_2)item;
                        com.bytedance.framwork.core.fg.b monitor = (com.bytedance.framwork.core.fg.b)target;
                        SDKMonitor sdkMonitor = (SDKMonitor)argument;
                        monitor.getClass();
                        // Null items in the second list are skipped. Every other item is passed on
                        // with its time value.
                        if(commonLog == null) { continue; }
                        long logTime = commonLog.c;
                        sdkMonitor.monitorCommonLogInternal(commonLog.a, commonLog.b, logTime);
                    }

                    List pendingEvents;
                    synchronized(((com.bytedance.framwork.core.fg.b)target).c) {
                        pendingEvents = new LinkedList(((com.bytedance.framwork.core.fg.b)target).c);
                        ((com.bytedance.framwork.core.fg.b)target).c.clear();
                    }

                    for(Object item : pendingEvents) {
                        // Each item from the third list goes to the static c helper, together with
                        // the target and the SDKMonitor.
                        com.bytedance.framwork.core.fg.b.c(((com.bytedance.framwork.core.fg.b)target), ((SDKMonitor)argument), ((com.bytedance.framwork.core.fg.a)item));
                    }
                }
                catch(Throwable ignored) {
                }
                // Any Throwable in the three passes is swallowed. Items already copied out of a
                // list are not put back, so the rest of that snapshot is dropped.
                return;
            }
            case 20: {
                ProxyServer proxyServer = (ProxyServer)target;
                Socket socket = (Socket)argument;
                proxyServer.getClass();
                try {
                    HttpRequest request = HttpRequest.read(socket.getInputStream());
                    request.toString();
                    // The request URI is decoded before the client is looked up, so the client
                    // lookup gets the decoded URL.
                    proxyServer.getClient(UrlUtils.decode(request.uri)).processRequest(request, socket);
                }
                catch(SocketException ignored) {
                }
                catch(ProxyCacheException proxyCacheException) {
                    Log.e("ProxyServer", "Error processing request", new ProxyCacheException("Error processing request", proxyCacheException));
                }
                catch(IOException iOException) {
                    Log.e("ProxyServer", "Error processing request", new ProxyCacheException("Error processing request", iOException));
                }
                finally {
                    // The socket is closed and the server notified whether processing succeeded,
                    // failed or the client disconnected. SocketException is caught first and not
                    // logged.
                    ProxyServer.closeSocket(socket);
                    proxyServer.onRequestFinished();
                }

                return;
            }
            case 21: {
                ((CountDownLatch)argument).countDown();
                ProxyServer server = (ProxyServer)target;
                server.getClass();
                try {
                    // Accept connections until interrupted, each one handled as task 20.
                    while(!Thread.currentThread().isInterrupted()) {
                        // accept blocks, so the interrupt flag is checked only between
                        // connections. An IOException, such as the server socket being closed,
                        // ends the loop.
                        Socket socket = server.serverSocket.accept();
                        Objects.toString(socket);
                        // Each connection becomes a case 20 task on the server's executor, built
                        // with the target-first constructor: the server as target and the socket
                        // as argument.
                        server.executor.submit(new DispatchTask(server, socket, 20));
                    }
                }
                catch(IOException ioException) {
                    Log.e("ProxyServer", "Error during waiting connection", new ProxyCacheException("Error during waiting connection", ioException));
                }

                return;
            }
            case 22:
                ((RouteDispatcher)argument).dispatch((RouteRequest)target);
                return;
            case 23:
                try {
                    // If setting the priority fails, the Runnable still runs at the thread's
                    // current priority.
                    android.os.Process.setThreadPriority(((ThreadConfig)target).priority);
                }
                catch(Throwable ignored) {
                }
                ((Runnable) argument).run();
                return;
            case 24: {
                // The ThrottlingProducer is taken from the wrapper in target, and the Pair
                // supplies the request and the context.
                ThrottlingProducer throttlingProducer = (ThrottlingProducer)(((ProducerWrapper)target).producer);
                Pair pair = (Pair)argument;
                ProducerRequest producerRequest = (ProducerRequest)(pair.first);
                ProducerContext producerContext = (ProducerContext)(pair.second);
                throttlingProducer.getClass();
                ContextEntry contextEntry = (ContextEntry)producerContext;
                // The producer event is reported to the context's listener under the name
                // "ThrottlingProducer" before the work is forwarded. This assumes the context is a
                // ContextEntry.
                contextEntry.listener.onProducerEvent(contextEntry.id, "ThrottlingProducer", null);
                ProducerWrapper wrapper = new ProducerWrapper(throttlingProducer, producerRequest);
                // A new wrapper around this producer and the request is what the input producer
                // receives, not the original wrapper.
                throttlingProducer.inputProducer.produceResults(wrapper, producerContext);
                return;
            }
            case 25:
                ((ModalDialog) target).getClass();
                throw null;
            case 26: {
                // Loads the slot's ad, then records this class name with the same context.
                AdSlot2 slot = (AdSlot2) target;
                Context context = (Context) argument;
                slot.loadAd(context);
                AdUtils.record(context, DispatchTask.class.getName());
                return;
            }
            case 27: {
                AdSlot2 slot1 = (AdSlot2) target;
                Activity activity1 = (Activity) argument;
                // Shows the full-screen ad only when one is loaded.
                if (slot1.interstitialAd != null) {
                    slot1.interstitialAd.showFullScreenAD(activity1);
                    return;
                }
                return;
            }
            case 28: {
                // Same load-then-record sequence as case 26, applied to a reward slot.
                RewardAdSlot slot2 = (RewardAdSlot) target;
                Context context1 = (Context) argument;
                slot2.loadAd(context1);
                AdUtils.record(context1, DispatchTask.class.getName());
                return;
            }
            // Handles every code without a case of its own.
            default: {
                RewardAdSlot slot3 = (RewardAdSlot) target;
                Activity activity2 = (Activity) argument;
                // Shows the reward ad only when it exists and the Activity is non-null and not
                // finishing.
                if (slot3.rewardAd != null && activity2 != null && !activity2.isFinishing()) {
                    slot3.rewardAd.show(activity2);
                }
            }
        }
    }

    /**
     * Target-first constructor, used by case 21 to create the per-connection case 20 tasks.
     */
    public DispatchTask(Object target, Object argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }
}
