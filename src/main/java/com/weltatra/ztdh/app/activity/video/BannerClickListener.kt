/*
 * Reports the picture ad as clicked and opens its link in a viewer through ACTION_VIEW.
 */
package com.weltatra.ztdh.app.activity.video

import android.content.Intent
import android.net.Uri
import android.view.View
import com.library.net.bean.PicParamsBean
import com.weltatra.ztdh.app.base.RepositoryHolder
import common.ClickHandler

/** Opens a picture ad's link and reports the click. */
class BannerClickListener(val activity: VideoDetailActivity, val picParams: PicParamsBean) : ClickHandler() {
    override fun handleClick(view: View) {
        // The click is reported before the link is checked, so it is counted even when nothing
        // opens.
        RepositoryHolder.repository.reportAdWatch(1, picParams.ad.id)
        val link = picParams.ad.params
        if (!link.isNullOrEmpty() && (link.startsWith("http://") || link.startsWith("https://"))) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
