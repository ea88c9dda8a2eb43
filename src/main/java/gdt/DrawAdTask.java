package gdt;

/** A deferred job on a draw ad; mode says which. */
public final class DrawAdTask {
    public final DrawAd ad;
    public final int mode;

    public DrawAdTask(DrawAd ad, int mode) {
        this.ad = ad;
        this.mode = mode;
    }
}
