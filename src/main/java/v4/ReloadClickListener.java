/*
 * Runnable that asks the given activity to show the reload page for its stored placement; the kind
 * value is stored but run() never reads it.
 */
package v4;

import com.weltatra.ztdh.app.ads.AdPlacementTestActivity;

/** Loads the placement's page again. */
public final class ReloadClickListener implements Runnable {
    public final AdPlacementTestActivity activity;
    public final String placement;
    public final int kind;

    public ReloadClickListener(AdPlacementTestActivity activity, String placement, int kind) {
        this.activity = activity;
        this.placement = placement;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.showReloadPage(placement);
    }
}
