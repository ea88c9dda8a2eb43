package checks;

import android.content.Context;

/** A check against the context; the result is a Boolean. */
public interface ContextCheck {
    Object check(Context context);
}
