package targets;

import android.app.Activity;
import android.view.View;

/** Type 0 fits an activity (its content is wrapped); any other type fits a view. */
public final class ContextTarget implements Target {
    public static final int TYPE_ACTIVITY = 0;
    public static final int TYPE_VIEW = 1;
    public final int type;

    public ContextTarget(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object target) {
        return type == TYPE_ACTIVITY ? target instanceof Activity : target instanceof View;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
