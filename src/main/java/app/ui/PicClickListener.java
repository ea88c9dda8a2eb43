/*
 * Opens a picture ad's link when the ad is clicked and reports the click through the shared
 * repository.
 */
package app.ui;

import common.ClickHandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;

public final class PicClickListener extends ClickHandler {

    public final SearchActivity activity;
    public final PicParamsBean picParams;

    public PicClickListener(SearchActivity activity, PicParamsBean picParams) {
        this.activity = activity;
        this.picParams = picParams;
    }

    @Override
    public void handleClick(View v) {
        PicParamsBean picParams = this.picParams;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(picParams.ad.params));
        Context context = this.activity;
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        RepositoryHolder.repository.reportAdWatch(1, picParams.ad.id);
    }
}
