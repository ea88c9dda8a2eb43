package util;

import task.TaskHandler;

/** The app's one Alipay payment runner. */
public final class AlipayHolder {
    public static final TaskHandler instance = new TaskHandler();

    private AlipayHolder() {
    }
}
