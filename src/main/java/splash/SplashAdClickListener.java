/*
 * Handles a tap on the splash screen's own picture ad, using the campaign given at construction.
 */
package splash;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;

/**
 * Click on the splash picture ad: opens the campaign's link when some app can handle it and
 * reports the click.
 */
public final class SplashAdClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final PicParamsBean campaign;

    public SplashAdClickListener(SplashActivity activity, PicParamsBean campaign) {
        this.activity = activity;
        this.campaign = campaign;
    }

    @Override
    public final void onClick(View view) {
        PicParamsBean campaign = this.campaign;
        // Without a campaign or its ad there is no link or id, so the tap is ignored and nothing
        // is reported.
        if (campaign == null || campaign.ad == null) {
            return;
        }
        if (!TextUtils.isEmpty(campaign.ad.params)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.ad.params));
            // This guards startActivity, which would throw ActivityNotFoundException if no
            // installed app can handle the link. In that case the link is simply skipped.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
        // The click is reported whether or not a link was opened, including when params is empty.
        RepositoryHolder.repository.reportAdWatch(1, campaign.ad.id);
    }
}
