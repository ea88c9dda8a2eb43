/*
 * Thread factory that names each thread from the "cling-" prefix and a value taken from a shared
 * atomic counter, which starts at 1, and puts every thread in one thread group.
 */
package app.cling.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import text.StringBuilders;

public final class NamedThreadFactory
implements ThreadFactory {
    public final AtomicInteger serialNumber = new AtomicInteger(1);
    public final ThreadGroup group;

    public NamedThreadFactory() {
        SecurityManager securityManager = System.getSecurityManager();
        // The group is fixed at construction: the security manager's group when one is installed,
        // otherwise the creating thread's group.
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
    }

    @Override
    public final Thread newThread(Runnable target) {
        StringBuilder builder = new StringBuilder("cling-");
        String name = StringBuilders.appendNextValue(this.serialNumber, builder);
        Thread thread = new Thread(this.group, target, name, 0L);
        // New threads inherit daemon status and priority from their creator, so both are reset
        // here. Non-daemon threads keep the VM alive, and 5 is Thread.NORM_PRIORITY.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != 5) {
            thread.setPriority(5);
        }
        return thread;
    }
}
