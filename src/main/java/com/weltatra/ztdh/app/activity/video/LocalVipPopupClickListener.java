/*
 * Handles the pay sheet's buttons by kind and keeps the chosen method only as the selected state
 * of the two check views.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import common.ClickHandler;

/**
 * The pay sheet of a locked episode: kind 0 closes it, 1 picks WeChat Pay, 2 Alipay, and 3 buys
 * the episode with the picked method.
 */
public final class LocalVipPopupClickListener extends ClickHandler {
    /**
     * Method codes passed to buyEpisode.
     */
    public static final int PAY_WECHAT = 0;
    public static final int PAY_ALIPAY = 1;

    public final LockVideoPayPopup popup;
    public final int kind;

    public LocalVipPopupClickListener(LockVideoPayPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void handleClick(View view) {
        switch (kind) {
            case 0:
                popup.dismiss();
                return;
            case 1:
                popup.wechatCheck.setSelected(true);
                popup.alipayCheck.setSelected(false);
                return;
            case 2:
                popup.wechatCheck.setSelected(false);
                popup.alipayCheck.setSelected(true);
                return;
            // Any kind beyond 2 buys; WeChat Pay is used only when its check is selected, so a
            // sheet with neither selected pays by Alipay.
            default:
                LocalVipShortVideoActivity.buyEpisode(popup.activity, 0,
                        popup.wechatCheck.isSelected() ? PAY_WECHAT : PAY_ALIPAY);
        }
    }
}
