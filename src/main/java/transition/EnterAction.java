package transition;

/** The enter half of a scroll-fade transition. */
public final class EnterAction {
    public final ScrollFadeTransition transition;

    public EnterAction(ScrollFadeTransition transition) {
        this.transition = transition;
    }
}
