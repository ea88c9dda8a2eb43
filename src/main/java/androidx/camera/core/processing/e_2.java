package androidx.camera.core.processing;

import android.app.Activity;

import task.TaskHandler;

/**
 * The app's background job that the shrinker moved into camera's package: kind 18 runs an Alipay
 * payment of order string [argument] for [activity] through [target].
 */
public final class e_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object activity;
    public final Object argument;

    public e_2(int kind, Object target, Object activity, Object argument) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public void run() {
        ((TaskHandler) target).pay((Activity) activity, (String) argument);
    }
}
