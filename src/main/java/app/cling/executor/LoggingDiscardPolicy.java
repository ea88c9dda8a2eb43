package app.cling.executor;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Logs the rejected task's class, then drops it; the caller gets no exception.
 */
public final class LoggingDiscardPolicy
extends ThreadPoolExecutor.DiscardPolicy {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        AbstractUpnpService.LOG.info("Thread pool rejected execution of " + runnable.getClass());
        super.rejectedExecution(runnable, threadPoolExecutor);
    }
}
