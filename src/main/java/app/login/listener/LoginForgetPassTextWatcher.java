/*
 * Enables the change-password button only when all three fields of the forgot-password form hold
 * text. Each field gets its own instance: the edited text arrives as s, and mode names the two
 * other fields to read from the activity's binding. The other fields are trimmed before the check
 * but the edited one is not. Every edit recomputes the state from scratch, so clearing any field
 * disables the button again.
 */
package app.login.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltatra.ztdh.app.activity.login.LoginAccountFrogetPassActivity;

/**
 * 忘记密码页面输入框 TextWatcher：当前输入非空且另外两个输入框也非空时启用提交按钮。
 * <ul>
 *   <li>0 = 另需 etPassAuth 与 etPass 非空</li>
 *   <li>1 = 另需 etPassAuth 与 etPhone 非空</li>
 *   <li>其他 = 另需 etPass 与 etPhone 非空</li>
 * </ul>
 */
public final class LoginForgetPassTextWatcher implements TextWatcher {
    
    public final LoginAccountFrogetPassActivity activity;
    /** 0 = etPassAuth + etPass，1 = etPassAuth + etPhone，其他 = etPass + etPhone */
    public final int mode;
    
    public LoginForgetPassTextWatcher(LoginAccountFrogetPassActivity activity, int mode) {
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
     * Runs after every change to the watched field; beforeTextChanged and onTextChanged stay
     * empty.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // The mode must match the field being watched. Otherwise one field is checked twice and
        // another is never checked.
        switch (mode) {
            case 0:
                // The three conditions are chained with &&, so the binding reads stop at the first
                // empty value. Example: with s="1", etPassAuth="abc" and etPass="   ", the
                // password trims to empty and tvChange is disabled.
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(activity.mViewBinding.
                        etPassAuth.getText().toString().trim())
                        && !TextUtils.isEmpty(activity.mViewBinding.
                        etPass.getText().toString().trim())) {
                    activity.mViewBinding.tvChange.setEnabled(true);
                } else {
                    activity.mViewBinding.tvChange.setEnabled(false);
                }
                break;
            case 1:
                // Mode one checks etPassAuth and etPhone alongside s; all three must be non-empty
                // before tvChange is enabled.
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(activity.mViewBinding.
                        etPassAuth.getText().toString().trim())
                        && !TextUtils.isEmpty(activity.mViewBinding.
                        etPhone.getText().toString().trim())) {
                    activity.mViewBinding.tvChange.setEnabled(true);
                } else {
                    activity.mViewBinding.tvChange.setEnabled(false);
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
                    activity.mViewBinding.tvChange.setEnabled(true);
                } else {
                    activity.mViewBinding.tvChange.setEnabled(false);
                }
                break;
        }
    }
}
