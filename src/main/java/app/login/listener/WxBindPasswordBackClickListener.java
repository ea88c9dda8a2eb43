/*
 * Click handler for the WeChat bind-password screen, with its action fixed at construction by
 * mode. Mode zero closes the activity, and any other value asks the activity to request a bind
 * code. One class serves both actions, so the caller picks the behaviour by the int it passes.
 */
package app.login.listener;

import android.view.View;

import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity;

import common.ClickHandler;

/**
 * 微信绑定密码页面点击监听器：
 * <ul>
 *   <li>mode 0：finish()</li>
 *   <li>其他：调用 {@code WxBindPasswordActivity.sendPhoneCode}</li>
 * </ul>
 */
public final class WxBindPasswordBackClickListener extends ClickHandler {

    public final WxBindPasswordActivity activity;
    /** 0 = finish，其他 = sendPhoneCode */
    public final int mode;

    public WxBindPasswordBackClickListener(WxBindPasswordActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            // Every non-zero mode, negative values included, ends up here.
            default:
                WxBindPasswordActivity.sendPhoneCode(activity);
                break;
        }
    }
}
