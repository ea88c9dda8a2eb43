/*
 * Enables the register button only when all three fields of the registration form hold text. Each
 * field gets its own instance: the edited text arrives as s, and mode names the two other fields
 * to read from the activity's binding. The other fields are trimmed and the edited one is not. The
 * state is recomputed on every edit, so emptying any field disables tvRegist again.
 */
package app.login.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltatra.ztdh.app.activity.login.LoginAccountRegistActivity;

/**
 * 注册页面输入框 TextWatcher：当前输入非空且另外两个输入框也非空时启用注册按钮。
 * <ul>
 *   <li>0 = 另需 etPassAuth 与 etPass 非空</li>
 *   <li>1 = 另需 etPassAuth 与 etPhone 非空</li>
 *   <li>其他 = 另需 etPass 与 etPhone 非空</li>
 * </ul>
 */
public final class LoginRegistTextWatcher implements TextWatcher {

    public final LoginAccountRegistActivity activity;
    /** 0 = etPassAuth + etPass，1 = etPassAuth + etPhone，其他 = etPass + etPhone */
    public final int mode;

    public LoginRegistTextWatcher(LoginAccountRegistActivity activity, int mode) {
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
     * Runs after every edit to the watched field; the other two TextWatcher callbacks do nothing.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // The mode must match the watched field, otherwise one field is checked twice while
        // another is ignored.
        switch (mode) {
            case 0:
                // The conditions are chained with &&, so later binding reads are skipped once one
                // value is empty. Example: with s="a", etPassAuth="123456" and etPass="pw", all
                // are non-empty and tvRegist is enabled.
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(activity.mViewBinding.
                        etPassAuth.getText().toString().trim())
                        && !TextUtils.isEmpty(activity.mViewBinding.
                        etPass.getText().toString().trim())) {
                    activity.mViewBinding.tvRegist.setEnabled(true);
                } else {
                    activity.mViewBinding.tvRegist.setEnabled(false);
                }
                break;
            case 1:
                // Mode one checks etPassAuth and etPhone besides s; a phone of only spaces trims
                // to empty and disables the button.
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(activity.mViewBinding.
                        etPassAuth.getText().toString().trim())
                        && !TextUtils.isEmpty(activity.mViewBinding.
                        etPhone.getText().toString().trim())) {
                    activity.mViewBinding.tvRegist.setEnabled(true);
                } else {
                    activity.mViewBinding.tvRegist.setEnabled(false);
                }
                break;
            default:
                // Every mode other than zero and one, negatives included, checks etPass and
                // etPhone.
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(activity.mViewBinding.
                        etPass.getText().toString().trim())
                        && !TextUtils.isEmpty(activity.mViewBinding.
                        etPhone.getText().toString().trim())) {
                    activity.mViewBinding.tvRegist.setEnabled(true);
                } else {
                    activity.mViewBinding.tvRegist.setEnabled(false);
                }
                break;
        }
    }
}
