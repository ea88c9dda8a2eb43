/*
 * Click handler used with an AgreementPopupView shown over the WeChat bind-password screen. It
 * closes the popup and then finishes the host activity. Both mode branches run the same two steps,
 * so mode does not change the outcome.
 */
package app.login.listener;

import android.view.View;

import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity;

import common.ClickHandler;
import app.listeners.AgreementPopupView;

/**
 * 微信绑定密码页面弹窗按钮点击监听器：两种 mode 都关闭弹窗并 finish 所在的
 * {@code WxBindPasswordActivity}。
 */
public final class WxBindPasswordCloseClickListener extends ClickHandler {

    public final AgreementPopupView presenter;
    public final int mode;

    public WxBindPasswordCloseClickListener(AgreementPopupView presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void handleClick(View view) {
        switch (mode) {
            case 0:
                // The popup is closed before finishing. The cast requires presenter.activity to be
                // a WxBindPasswordActivity, otherwise it throws ClassCastException.
                presenter.dismiss();
                ((WxBindPasswordActivity) presenter.activity).finish();
                break;
            default:
                presenter.dismiss();
                ((WxBindPasswordActivity) presenter.activity).finish();
                break;
        }
    }
}
