/*
 * Drives one animation target per update, chosen by mode: 0 advances a loading view's progress and
 * redraws it, 1 fades and scrolls a transition view in, 2 fades and scrolls it out, and any other
 * mode moves a refresh layout's spinner through its kernel. The target must have the type that its
 * mode casts to, or the update throws ClassCastException.
 */
package loading;

import android.animation.ValueAnimator;

import transition.EnterAction;
import transition.ScrollFadeTransition;

import com.library.net.view.DYLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

import reflect.LibraryAccess;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public AnimatorUpdater(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                DYLoadingView dYLoadingView = (DYLoadingView) this.target;
                dYLoadingView.progress = valueAnimator.getAnimatedFraction();
                dYLoadingView.invalidate();
                return;
            case 1:
                float animatedFraction = valueAnimator.getAnimatedFraction();
                EnterAction enterAction = (EnterAction) this.target;
                // Alpha follows the fraction, while the scroll runs from the stored offsets toward
                // 0.
                enterAction.transition.view.setAlpha(animatedFraction);
                ScrollFadeTransition transition = enterAction.transition;
                transition.view.scrollTo(transition.evaluator.evaluate(animatedFraction, Integer.valueOf(transition.offsetX), 0).intValue(), transition.evaluator.evaluate(animatedFraction, Integer.valueOf(transition.offsetY), 0).intValue());
                ScrollFadeTransition.applyFraction(transition, animatedFraction);
                return;
            case 2:
                float animatedFraction2 = valueAnimator.getAnimatedFraction();
                ScrollFadeTransition exitTransition = (ScrollFadeTransition) this.target;
                // Exit mirrors enter: alpha runs down from 1, so a fraction of 0.25 gives alpha
                // 0.75, and the scroll runs from 0 toward the offsets.
                float f2 = 1.0f - animatedFraction2;
                exitTransition.view.setAlpha(f2);
                exitTransition.view.scrollTo(exitTransition.evaluator.evaluate(animatedFraction2, 0, Integer.valueOf(exitTransition.offsetX)).intValue(), exitTransition.evaluator.evaluate(animatedFraction2, 0, Integer.valueOf(exitTransition.offsetY)).intValue());
                ScrollFadeTransition.applyFraction(exitTransition, f2);
                return;
            default:
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.target;
                ((RefreshKernel) LibraryAccess.field(smartRefreshLayout, SmartRefreshLayout.class, "mKernel")).moveSpinner((Integer) valueAnimator.getAnimatedValue(), false);
                return;
        }
    }
}
