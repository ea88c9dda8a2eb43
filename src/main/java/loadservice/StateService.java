package loadservice;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadLayout;

import java.lang.reflect.InvocationTargetException;

import loadstate.StateBuilder;

/** The handle a wrapped page keeps to switch between its content and its loading, error and empty states. */
public final class StateService {
    public final LoadLayout loadLayout;

    public StateService(LoadLayout loadLayout, StateBuilder builder) {
        this.loadLayout = loadLayout;
        for (Callback callback : builder.callbacks) {
            loadLayout.setupCallback(copyOf(callback));
        }
        if (builder.defaultCallback != null) {
            loadLayout.showCallback(builder.defaultCallback);
        }
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        loadLayout.showCallback(callbackClass);
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    /** Each page gets its own callback instances, since a callback holds one view. */
    private static Callback copyOf(Callback callback) {
        try {
            return callback.getClass().getDeclaredConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new IllegalStateException("Cannot copy callback " + callback.getClass().getName(), e);
        }
    }
}
