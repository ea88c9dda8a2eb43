/*
 * Rejection handler that logs the class of each rejected task at info level and then drops it; no
 * exception reaches the code that submitted the task.
 */
package app.cling.executor;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class LoggingDiscardPolicy
extends ThreadPoolExecutor.DiscardPolicy {
    private static final Logger LOG = Logger.getLogger(LoggingDiscardPolicy.class.getName());

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        LOG.info("Thread pool rejected execution of " + runnable.getClass());
        super.rejectedExecution(runnable, threadPoolExecutor);
    }
}
