/*
 * A bottom popup offering payment for a locked video on LocalVipShortVideoActivity; the activity,
 * price and index are fixed at construction. onCreate binds the views and preselects the Alipay
 * check. It then requests a switch config through the static repository, passing this popup as
 * target, and sets the pay button label. Last, it attaches one LocalVipPopupClickListener per
 * control, with codes 0 to 3 for close, wechatLayout, alipayLayout and the pay button.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;


import app.callback.CallbackDispatcher;

/**
 * 锁定影片支付弹窗
 */
public final class LockVideoPayPopup extends BottomPopupView {

    public final LocalVipShortVideoActivity activity;
    /**
     * Shown as given with a yuan sign in front, so it must already be display text. For example,
     * "9.9" becomes "¥9.9 立即支付".
     */
    public final String price;
    public final int index;

    public ImageView closeButton;
    public View wechatLayout;
    public ImageView wechatCheck;
    public View alipayLayout;
    public ImageView alipayCheck;
    public TextView payButton;

    public LockVideoPayPopup(LocalVipShortVideoActivity activity, Context context, String price, int index) {
        super(context);
        this.activity = activity;
        this.price = price;
        this.index = index;
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.dialog_lock_video;
    }

    @Override
    public final void onCreate() {
        closeButton = findViewById(R.id.iv_close);
        wechatLayout = findViewById(R.id.ll_wx);
        wechatCheck = findViewById(R.id.iv_check_wx);
        alipayLayout = findViewById(R.id.ll_zfb);
        alipayCheck = findViewById(R.id.iv_check_zfb);
        payButton = findViewById(R.id.tv_pay);

        // 默认支付宝选中
        alipayCheck.setSelected(true);

        // The config callback receives this popup and may arrive after onCreate() returns, so the views
        // must already be bound.
        RepositoryHolder.repository.getSwitchConfig2(new CallbackDispatcher(this, 19), false);

        // 价格展示
        payButton.setText("¥" + price + " 立即支付");

        closeButton.setOnClickListener(new LocalVipPopupClickListener(this, 0));
        wechatLayout.setOnClickListener(new LocalVipPopupClickListener(this, 1));
        alipayLayout.setOnClickListener(new LocalVipPopupClickListener(this, 2));
        payButton.setOnClickListener(new LocalVipPopupClickListener(this, 3));
    }
}
