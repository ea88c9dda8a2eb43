/*
 * Runs background tasks on one lazily created shared thread pool. The first call to execute builds
 * the pool under a class lock, and later calls reuse it.
 */
package app.thread;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import errors.ErrorHandler;

/**
 * 任务执行工具类
 * 使用线程池执行异步任务，空闲的核心线程会超时回收
 */
public abstract class TaskExecutor {

    /**
     * volatile lets the double-checked creation in execute publish a fully built pool to other
     * threads.
     */
    public static volatile ThreadPoolExecutor executor;

    static {
        try {
            if (executor != null) {
                executor.allowCoreThreadTimeOut(true);
            }
        } catch (Throwable t) {
            ErrorHandler.handle(t);
        }
    }

    public static void execute(Runnable runnable) {
        if (executor == null) {
            synchronized (TaskExecutor.class) {
                if (executor == null) {
                    // With an unbounded queue, the pool queues new tasks once its four core
                    // threads are busy.
                    executor = new ThreadPoolExecutor(
                            4,
                            32,
                            2L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingDeque<>(),
                            new CookieInfo()
                    );
                    // Lets even core threads end after two idle seconds, so an idle pool holds no
                    // threads.
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        executor.execute(runnable);
    }
}
