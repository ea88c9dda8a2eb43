package loadstate;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import targets.ContextTarget;
import targets.Target;

/** The page states every wrapped page knows, the one shown first, and the kinds of target that can be wrapped. */
public final class StateBuilder {
    public final List<Callback> callbacks;
    public Class<? extends Callback> defaultCallback;
    public final List<Target> targets = new ArrayList<>();

    public StateBuilder(int initialCapacity) {
        callbacks = new ArrayList<>(initialCapacity);
        targets.add(new ContextTarget(ContextTarget.TYPE_ACTIVITY));
        targets.add(new ContextTarget(ContextTarget.TYPE_VIEW));
    }

    public StateBuilder addCallback(Callback callback) {
        callbacks.add(callback);
        return this;
    }

    public StateBuilder setDefaultCallback(Class<? extends Callback> defaultCallback) {
        this.defaultCallback = defaultCallback;
        return this;
    }
}
