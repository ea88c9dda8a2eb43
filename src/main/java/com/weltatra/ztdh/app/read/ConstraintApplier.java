package com.weltatra.ztdh.app.read;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.weltatra.ztdh.app.activity.video.ActionRunnable;

/** Applies a constraint set to its layout on the layout's next frame (ActionRunnable kind 13). */
public final class ConstraintApplier {
    public final ConstraintSet constraintSet;
    public final ConstraintLayout constraintLayout;

    public ConstraintApplier(ConstraintSet constraintSet, ConstraintLayout constraintLayout) {
        this.constraintSet = constraintSet;
        this.constraintLayout = constraintLayout;
        constraintLayout.post(new ActionRunnable(this, 13));
    }
}
