package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;

import java.util.Map;

import loading.LoadingDialog;

/** Ad events of the drama screen's player (kind 0): an unlock ad's reward is confirmed to the viewer. */
public final class CsjPlayAdListener extends IDJXAdListener {
    public final CSJShortVideoDetailActivity activity;
    public final int kind;

    public CsjPlayAdListener(CSJShortVideoDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDJXAdShow(Map<String, Object> map) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onRewardVerify(Map<String, Object> map) {
        com.bumptech.glide.AppHelpers.toast(activity, "解锁成功");
    }
}
