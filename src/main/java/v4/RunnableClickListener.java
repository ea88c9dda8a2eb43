/*
 * Adapts a Runnable to a view click listener: each click runs the stored action directly; kind is
 * stored but never read.
 */
package v4;

import android.view.View;

/** Runs the action on click. */
public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable action;
    public final int kind;

    public RunnableClickListener(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
