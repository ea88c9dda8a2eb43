package ui;

/** Binds a screen to work posted on its behalf; kind 19 is the membership checkout's expiry re-check. */
public final class LayoutChangeListener {
    public final Object activity;
    public final int kind;

    public LayoutChangeListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
