// Stand-in for LoadSir's LoadLayout: the frame that takes a page's place and shows one state's view at a time.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> currentCallback;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public void setupSuccessLayout(Callback callback) {
        callbacks.put(callback.getClass(), callback);
        addView(callback.getRootView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentCallback = SuccessCallback.class;
    }

    public void setupCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback.setCallback(null, context, onReloadListener));
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    /** Shows the given state; from another thread the switch is posted to the main thread. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCallbackView(callbackClass);
        } else {
            post(() -> showCallbackView(callbackClass));
        }
    }

    /** Swaps the shown view for the state's view; a state not set up yet is created on first use. */
    public void showCallbackView(Class<? extends Callback> callbackClass) {
        if (callbackClass == currentCallback) {
            return;
        }
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            try {
                callback = callbackClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create callback " + callbackClass.getName(), e);
            }
            setupCallback(callback);
        }
        Callback previous = callbacks.get(currentCallback);
        if (previous != null) {
            previous.onDetach();
        }
        removeAllViews();
        addView(callback.getRootView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callback.onAttach(context, callback.getRootView());
        currentCallback = callbackClass;
    }
}
