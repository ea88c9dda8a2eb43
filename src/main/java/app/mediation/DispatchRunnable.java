/*
 * Packs many unrelated small jobs into one Runnable: taskType picks the branch in run(), and
 * target and payload carry that branch's inputs, cast to whatever types the branch expects. The
 * branches start and show mediation ads, switch load-state views and open the book or comic
 * reader. Others notify home-screen holders, rethrow errors, call Bugly classes, resume
 * coroutines, drain a LimitedDispatcher's queue, and end UPnP unsubscribe and device-removal
 * flows. The creator must pair each taskType with matching object types, or the cast throws
 * ClassCastException. showRightTitles() is a separate entry point that only works for the types
 * used by taskType 5 and 6.
 */
package app.mediation;

import android.view.View;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.view.ViewGroup;

import com.kingja.loadsir.core.LoadLayout;
import com.library.net.bean.VideoIntroduceBack;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.data.entities.Book;
import com.weltatra.ztdh.app.databinding.AcBookdetailBinding;
import com.weltatra.ztdh.app.databinding.AcComicdetailBinding;
import com.weltatra.ztdh.app.fragment.HomeFragment;
import com.weltatra.ztdh.app.read.ui.ReadBookActivity;
import com.weltatra.ztdh.app.read.ui.ReadComicActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.bugly.proguard.N;
import com.tencent.bugly.proguard.ag;
import com.tencent.bugly.proguard.ai;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.ay;

import detail.BookDetailHolder;
import app.rx.DownloadCallback;
import app.home.callback.HomeHolder;
import app.rennotro.EventBus2;
import app.queue.QueueEntry;
import app.cling.executor.UpnpService;
import apm.util.ApmUtils;
import apm.util.CoroutineUtils;
import message.UnsubscribeResponse;
import message.UpnpResponse;
import subscription.SubscriptionManager;
import status.StatusEvent;
import status.EventSink;
import registry.DeviceEventHolder;
import listener.DeviceEventSink;
import registry.AliveSender;
import protocol.Announcer;
import task.AliveTask;
import device.AliveMessage;
import loadservice.StateService;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.internal.LimitedDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Result;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;

import reflect.LibraryAccess;

public final class DispatchRunnable implements Runnable
{

    public final Object target;
    /**
     * Not final because taskType 19 replaces it with the next queued task before dispatching this
     * same object again.
     */
    public Object payload;
    public final int taskType;

    public DispatchRunnable(int taskType, Object target, Object payload)
    {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds the same object as the other constructor; only the parameter order differs, with
     * taskType last.
     */
    public DispatchRunnable(Object target, Object payload, int taskType)
    {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * taskType 5 updates the book detail screen, any other value the comic detail screen. Each
     * hides the loading view and shows the right title and icon.
     */
    public final void showRightTitles()
    {
        switch (taskType)
        {

            case 5:

                // For taskType 5 the target must be a BookDetailHolder; every other taskType is
                // read as a DownloadCallback whose activity is a ComicDetailActivity, so calling
                // this method for types other than 5 and 6 throws ClassCastException.
                BookDetailActivity activity = ((BookDetailHolder) target).activity;
                activity.statusLayout.showSuccess();
                activity.mViewBinding.titleLayout.rightTitle.setVisibility(View.VISIBLE);
                activity.mViewBinding.titleLayout.rightIv.setVisibility(View.VISIBLE);

                break;

            default:

                ComicDetailActivity activity1 = (ComicDetailActivity) ((DownloadCallback) target).activity;
                activity1.loadingManager.showSuccess();
                activity1.mViewBinding.titleLayout.rightTitle.setVisibility(View.VISIBLE);
                activity1.mViewBinding.titleLayout.rightIv.setVisibility(View.VISIBLE);

                break;

        }

    }

    @Override
    public final void run()
    {
        int i = taskType;
        // Counts the tasks that taskType 19 runs in one pass; no other branch uses it.
        int i1 = 0;
        switch (i)
        {

            case 0:
            {
                MediationAdHolder adHolder = (MediationAdHolder) target;
                Context context = (Context) payload;
                // The holder is given the application context, not the context that was passed in,
                // and the origin is then recorded under this class's name.
                adHolder.init(context.getApplicationContext());
                String name = DispatchRunnable.class.getName();
                AdUtils.recordOrigin(context, name);
                return;
            }

            case 1:
            {
                MediationAdHolder adHolder = (MediationAdHolder) target;
                Activity activity = (Activity) payload;
                LiteAbstractAD ad = adHolder.ad;
                // With no loaded ad this branch does nothing. For server bidding, the ad's own
                // eCPM is set as its bid before showAD.
                if (ad != null)
                {
                    if (adHolder.config.isServerBidding())
                    {
                        ad.setBidECPM(ad.getECPM());
                    }
                    adHolder.ad.showAD(activity);
                }
                return;
            }

            case 2:
                AdViewHolder adViewHolder = (AdViewHolder) target;
                ViewGroup viewGroup = (ViewGroup) payload;
                adViewHolder.attachTo(viewGroup);
                return;

            case 3:
                // taskType 3 shows the callback view unconditionally, while taskType 4 below skips
                // a null class and goes through the StateService's loadLayout.
                LoadLayout layout = (LoadLayout) target;
                Class cl = (Class) payload;
                layout.showCallbackView(cl);
                return;

            case 4:
                Class cl1 = (Class) payload;
                if (cl1 != null)
                    ((StateService) target).loadLayout.showCallback(cl1);
                return;

            case 5:
                BookDetailHolder detailHolder = (BookDetailHolder) target;
                Context context1 = detailHolder.activity.mContext;
                // Opens ReadBookActivity with the book URL from the payload and the detail
                // screen's ids and name. The cover falls back to an empty string when no introduce
                // data has arrived yet.
                Intent intent = new Intent(context1, ReadBookActivity.class);
                intent.putExtra("bookUrl", ((Book) payload).getBookUrl());
                intent.putExtra("videoId", detailHolder.activity.movieId);
                intent.putExtra("typeId", detailHolder.activity.typeId);
                intent.putExtra("name", detailHolder.activity.videoDetail.name);
                VideoIntroduceBack introduce = detailHolder.activity.introduce;
                String cover = introduce == null ? "" : introduce.cover;
                intent.putExtra("cover", cover);
                detailHolder.activity.startActivity(intent);
                // An 800 ms delayed task is posted on the root view after the reader starts; this
                // Runnable is passed to it with the value 20.
                detailHolder.activity.mViewBinding.getRoot().postDelayed(new androidx.camera.core.impl.d(this, 20), 800L);
                return;

            case 6:
                DownloadCallback downloadCallback = (DownloadCallback) target;
                Context context2 = ((ComicDetailActivity) downloadCallback.activity).mContext;
                // Does the same for comics, but takes the name from the callback's title instead
                // of the activity's detail data and posts the delayed task with the value 21.
                Intent intent2 = new Intent(context2, ReadComicActivity.class);
                intent2.putExtra("bookUrl", ((Book) payload).getBookUrl());
                intent2.putExtra("videoId", ((ComicDetailActivity) downloadCallback.activity).movieId);
                intent2.putExtra("typeId", ((ComicDetailActivity) downloadCallback.activity).typeId);
                intent2.putExtra("name", downloadCallback.title);
                VideoIntroduceBack vdConfig = ((ComicDetailActivity) downloadCallback.activity).introduceBack;
                String value = vdConfig == null ? "" : vdConfig.cover;
                intent2.putExtra("cover", value);
                ((ComicDetailActivity) downloadCallback.activity).startActivity(intent2);
                ((ComicDetailActivity) downloadCallback.activity).mViewBinding.getRoot().postDelayed(new androidx.camera.core.impl.d(this, 21), 800L);
                return;

            case 7:
                EventBus2 eventBus2 = (EventBus2) target;
                Queue obj = eventBus2.lifoQueue;
                // Visits every HomeHolder in the bus's queue. The entry's queuePosition is stamped
                // with the current time only while it is still 0, so only the first holder's visit
                // sets it, and every holder's fragment refreshes when the entry is pending.
                for (HomeHolder callback : (Queue<HomeHolder>) obj)
                {
                    try
                    {
                        QueueEntry entry = (QueueEntry) payload;
                        if (entry.queuePosition == 0L)
                            entry.queuePosition = System.currentTimeMillis();
                        QueueEntry entry1 = (QueueEntry) payload;
                        if ((entry1 instanceof QueueEntry) && entry1.pending)
                        {
                            callback.fragment.refresh();
                        }
                    }
                    catch (Throwable t)
                    {
                        // A failure for one holder is printed and the loop goes on to the next
                        // holder.
                        t.printStackTrace();
                    }
                }
                return;

            case 8:
                // Branches 8 to 11 always throw: 8 and 10 wrap the given exception in a
                // RuntimeException, and 9 and 11 raise an AssertionError that names the message's
                // what value.
                RuntimeException e = (RuntimeException) target;
                throw new RuntimeException("Transformation Circle crashed with exception.", e);

            case 9:
                Message message = (Message) payload;
                throw new AssertionError("Unknown handler message received: " + message.what);

            case 10:
                Exception exception = (Exception) payload;
                throw new RuntimeException(exception);

            case 11:
                int i4 = ((Message) payload).what;
                throw new AssertionError("Unhandled stats message." + i4);

            case 12:
                // Passes the payload to ag's method c through LibraryAccess, with a null instance
                // and a List parameter type.
                LibraryAccess.call(ag.class, null, "c", new Class[]{List.class}, payload);
                return;

            case 13:
                ai reportLock = (ai) target;
                ((Runnable) payload).run();
                synchronized (LibraryAccess.call(ai.class, null, "a", new Class[]{ai.class}, reportLock))
                {
                    LibraryAccess.call(ai.class, null, "b", new Class[]{ai.class}, reportLock);
                    return;
                }

            case 14:
                try
                {
                    // The payload object is locked while the Context and IntentFilter are fetched
                    // from the target and the receiver is registered. The permission argument
                    // means only broadcasters holding that permission can reach the receiver. Any
                    // Throwable is printed and not rethrown.
                    al.a(aq.a().getClass(), "Register broadcast receiver of Bugly.");
                    aq broadcastRegistrar = (aq) payload;
                    synchronized (broadcastRegistrar)
                    {
                        Context context5 = (Context) LibraryAccess.call(aq.class, null, "b", new Class[]{aq.class}, target);
                        BroadcastReceiver receiver = aq.a();
                        IntentFilter intentFilter = (IntentFilter) LibraryAccess.call(aq.class, null, "a", new Class[]{aq.class}, target);
                        context5.registerReceiver(receiver, intentFilter, "com.tencent.bugly.BuglyBroadcastReceiver.permission", null);
                    }
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
                return;

            case 15:
                ay anrHandler = ((N) target).b;
                String fileName = (String) payload;
                // Nothing happens unless anrHandler.a(true) is true. The timestamp starts at -1,
                // is replaced by the dump info's c field when the trace file yields info, and
                // falls back to the current time if it is still -1.
                if (anrHandler.a(true))
                {
                    try
                    {
                        al.c("read trace first dump for create time!");
                        long timestamp = -1L;
                        TraceFileHelper.a dumpInfo = TraceFileHelper.readFirstDumpInfo(fileName, false);
                        if (dumpInfo != null)
                        {
                            timestamp = dumpInfo.c;
                        }
                        if (timestamp == -1L)
                        {
                            al.d("trace dump fail could not get time!");
                            timestamp = System.currentTimeMillis();
                        }
                        if (!anrHandler.a(timestamp))
                        {
                            // Method a(long, String) on the handler is reached only when
                            // a(timestamp) returns false.
                            LibraryAccess.call(ay.class, anrHandler, "a", new Class[]{long.class, String.class}, timestamp, fileName);
                        }
                    }
                    catch (Throwable th)
                    {
                        // The stack trace is printed only when al.a(th) returns false; the error
                        // class is logged in both cases.
                        if (!al.a(th))
                        {
                            th.printStackTrace();
                        }
                        al.e("handle anr error %s", th.getClass().toString());
                    }
                }
                return;

            case 16:
                // Hands the payload Context and the target BuglyStrategy to s_2.b.
                com.tencent.bugly.proguard.s_2.b((Context) payload, (BuglyStrategy) target);
                return;

            case 17:
                ((CancellableContinuation) target).resumeUndispatched((CoroutineDispatcher) payload, Unit.INSTANCE);
                return;

            case 18:
                ((CancellableContinuation) payload).resumeUndispatched((HandlerContext) target, Unit.INSTANCE);
                return;

            case 19:
                LimitedDispatcher queue = (LimitedDispatcher) target;
                // Runs queued tasks; after 16 of them, hands back to the dispatcher if it wants to dispatch
                do
                {
                    try
                    {
                        ((Runnable) payload).run();
                    }
                    catch (Throwable th)
                    {
                        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                    }

                    // The next task is fetched from the dispatcher. A null result ends the branch
                    // without dispatching this object again.
                    LimitedDispatcher dispatchQueue = (LimitedDispatcher) this.target;
                    AtomicIntegerFieldUpdater updater = (AtomicIntegerFieldUpdater) LibraryAccess.field(null, LimitedDispatcher.class, "runningWorkers$volatile$FU");
                    Runnable runnable = (Runnable) LibraryAccess.call(LimitedDispatcher.class, dispatchQueue, "obtainTaskOrDeallocateWorker", new Class[0]);
                    if (runnable == null)
                    {
                        return;
                    }
                    // The next task is stored in payload, so that when this object is dispatched
                    // again after the loop, it resumes with that task.
                    payload = runnable;
                }
                while (++i1 < 16 || !((CoroutineDispatcher) LibraryAccess.field(queue, LimitedDispatcher.class, "dispatcher")).isDispatchNeeded(queue));

                ((CoroutineDispatcher) LibraryAccess.field(queue, LimitedDispatcher.class, "dispatcher")).dispatch(queue, this);
                return;

            case 20:
                UnsubscribeResponse response = (UnsubscribeResponse) payload;
                SubscriptionManager manager = (SubscriptionManager) target;
                // A missing response is checked first, so the isFailed() call below never sees
                // null. Failure ends the listener with UNSUBSCRIBE_FAILED, and success ends it
                // with a null status plus the response.
                if (response == null)
                {
                    SubscriptionManager.LOG.fine("Unsubscribe failed, no response received");
                    manager.listener.end(StatusEvent.UNSUBSCRIBE_FAILED, null);
                } else if (((UpnpResponse) response.response).isFailed())
                {
                    SubscriptionManager.LOG.fine("Unsubscribe failed, response was: " + payload);
                    manager.listener.end(StatusEvent.UNSUBSCRIBE_FAILED, (UpnpResponse) ((UnsubscribeResponse) payload).response);
                } else
                {
                    SubscriptionManager.LOG.fine("Unsubscribe successful, response was: " + payload);
                    manager.listener.end(null, (UpnpResponse) ((UnsubscribeResponse) payload).response);
                }

                return;

            case 21:
                // taskType 21 and 23 both report DEVICE_WAS_REMOVED; 21 expects an EventSink with
                // a one-argument end, and 23 a DeviceEventSink whose end also takes a null second
                // argument.
                Object sink = ((DeviceEventHolder) payload).sink;
                ((EventSink) sink).end(StatusEvent.DEVICE_WAS_REMOVED);
                return;

            case 22:
                AliveSender aliveSender = (AliveSender) target;
                try
                {
                    AliveSender.LOG.finer("Sleeping some milliseconds to avoid flooding the network with ALIVE msgs");
                    // nextInt(100) gives a pause of 0 to 99 ms. An interrupt is only logged, and
                    // the ALIVE message is still sent.
                    Thread.sleep(aliveSender.random.nextInt(100));
                } catch (InterruptedException e5)
                {
                    AliveSender.LOG.severe("Background execution interrupted: " + e5.getMessage());
                }

                Announcer announcer = ((UpnpService) aliveSender.holder.service).announcer;
                AliveMessage message1 = (AliveMessage) payload;
                // The AliveTask runs on this thread for the announcer's local device rather than
                // being submitted elsewhere.
                new AliveTask(announcer.localDevice, message1).run();

                return;

            case 23:
                Object sink1 = ((DeviceEventHolder) payload).sink;
                ((DeviceEventSink) sink1).end(StatusEvent.DEVICE_WAS_REMOVED, null);
                return;

            default:

                // Every taskType not listed above, including negative values, lands here and needs
                // payload to be a Continuation and target an Exception. The exception is unwrapped
                // and passed to resumeWith on the intercepted continuation.
                Continuation<Object> continuation = (Continuation<Object>) payload;
                Continuation<Object> intercepted = ApmUtils.resolveIntercepted(continuation);
                Exception exception1 = (Exception) target;
                Object unwrapped = CoroutineUtils.unwrap(exception1);
                Object constructor_result = unwrapped; // a Result's value in its unboxed form

                intercepted.resumeWith(constructor_result);

        }
    }
}
