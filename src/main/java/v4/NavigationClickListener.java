package v4;

import com.weltatra.ztdh.app.ads.AdPlacementTestActivity;

/** QA page navigation: kind 0 back to the member page, kind 1 switches member and non-member preview there. */
public final class NavigationClickListener implements Runnable {
    public final AdPlacementTestActivity activity;
    public final int kind;

    public NavigationClickListener(AdPlacementTestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.userType = "MEMBER".equals(activity.userType) ? "NON_MEMBER" : "MEMBER";
        }
        activity.showMemberToggle();
    }
}
