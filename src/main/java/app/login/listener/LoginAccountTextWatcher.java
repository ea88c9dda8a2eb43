/*
 * Keeps the login button's enabled state in step with two input fields. One instance watches each
 * field, and mode names the other field to check. The button is enabled only when the edited text
 * is non-empty and the other field, after trimming, is non-empty. Each edit recomputes the state,
 * so clearing either field disables the button again.
 */
package app.login.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltatra.ztdh.app.activity.login.LoginAccountActivity;

/**
 * 账号密码登录页面输入框 TextWatcher：当前输入非空且另一输入框也非空时启用登录按钮。
 *
 * <p>{@code mode=0} 另需 etPass 非空；其他 mode 另需 etPhone 非空。
 */
public final class LoginAccountTextWatcher implements TextWatcher {

    public final LoginAccountActivity activity;
    /** 0 = 检查 etPass，其他 = 检查 etPhone */
    public final int mode;

    public LoginAccountTextWatcher(LoginAccountActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit; the two earlier callbacks are left empty.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                // The edited text s is not trimmed but the other field is, so spaces typed in the
                // watched field count as input. Example: with s="ab" and etPass="  ", the password
                // trims to empty and the button is disabled.
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(activity.mViewBinding.etPass
                        .getText().toString().trim())) {
                    activity.mViewBinding.tvLogin.setEnabled(true);
                } else {
                    activity.mViewBinding.tvLogin.setEnabled(false);
                }
                break;
            default:
                // Same rule as above, with etPhone as the other field; modes other than zero,
                // negatives included, come here.
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(activity.mViewBinding.etPhone
                        .getText().toString().trim())) {
                    activity.mViewBinding.tvLogin.setEnabled(true);
                } else {
                    activity.mViewBinding.tvLogin.setEnabled(false);
                }
                break;
        }
    }
}
