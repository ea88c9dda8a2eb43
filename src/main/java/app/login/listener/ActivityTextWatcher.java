/*
 * One TextWatcher shared by several screens, where the type picks both the target activity and the
 * reaction to input. afterTextChanged handles types 0 to 5: it enables a send button, shows or
 * hides a clear icon and result list, or updates a character counter out of 200. onTextChanged
 * handles type 6 and above, enabling an OK button only at exactly four characters. target is cast
 * to the activity the type implies, so a type paired with the wrong activity throws
 * ClassCastException.
 */
package app.login.listener;

import android.view.View;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.WxBindPhoneActivity;
import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;
import com.weltatra.ztdh.app.activity.setting.CooperateActivity;
import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;
import com.weltatra.ztdh.app.activity.setting.YoungCloseActivity;
import com.weltatra.ztdh.app.activity.setting.YoungSettingPassActivity;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcSettingYoungPassBinding;

public final class ActivityTextWatcher implements TextWatcher {
    /**
     * Selects both screen and behaviour; it must agree with the concrete class of target.
     */
    public final int type;
    public final BaseActivity target;

    public ActivityTextWatcher(BaseActivity baseActivity, int type) {
        this.type = type;
        this.target = baseActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int type = this.type;
        BaseActivity baseActivity = this.target;
        switch (type) {
            // For types 0 and 1, the send button is enabled whenever the phone field holds any
            // text at all; the number format is not checked here.
            case 0:
                if (TextUtils.isEmpty(editable)) {
                    ((LoginPhoneActivity) baseActivity).mViewBinding.tvSend.setEnabled(false);
                    return;
                } else {
                    ((LoginPhoneActivity) baseActivity).mViewBinding.tvSend.setEnabled(true);
                    return;
                }
            case 1:
                if (TextUtils.isEmpty(editable)) {
                    ((WxBindPhoneActivity) baseActivity).mViewBinding.tvSend.setEnabled(false);
                    return;
                } else {
                    ((WxBindPhoneActivity) baseActivity).mViewBinding.tvSend.setEnabled(true);
                    return;
                }
            case 2:
                // For types 2 and 3, the clear icon and list appear together on the first
                // character and disappear together when the text is emptied.
                if (editable.toString().length() > 0) {
                    SearchActivity searchActivity = (SearchActivity) baseActivity;
                    searchActivity.mViewBinding.ivSearchClear.setVisibility(View.VISIBLE);
                    searchActivity.mViewBinding.recyclerview.setVisibility(View.VISIBLE);
                    return;
                } else {
                    SearchActivity searchActivity = (SearchActivity) baseActivity;
                    searchActivity.mViewBinding.ivSearchClear.setVisibility(View.GONE);
                    searchActivity.mViewBinding.recyclerview.setVisibility(View.GONE);
                    return;
                }
            case 3:
                if (editable.toString().length() > 0) {
                    SearchInputActivity searchInputActivity = (SearchInputActivity) baseActivity;
                    searchInputActivity.mViewBinding.ivClear.setVisibility(View.VISIBLE);
                    searchInputActivity.mViewBinding.recyclerview.setVisibility(View.VISIBLE);
                    return;
                } else {
                    SearchInputActivity searchInputActivity = (SearchInputActivity) baseActivity;
                    searchInputActivity.mViewBinding.ivClear.setVisibility(View.GONE);
                    searchInputActivity.mViewBinding.recyclerview.setVisibility(View.GONE);
                    return;
                }
            case 4:
                // Types 4 and 5 show the length over a fixed 200, so typing "hello" gives "5/200".
                // The empty branch writes the same "0/200" the format would give, and the 200
                // limit itself is not enforced here.
                if (TextUtils.isEmpty(editable.toString())) {
                    ((CooperateActivity) baseActivity).mViewBinding.tvCount.setText("0/200");
                    return;
                } else {
                    ((CooperateActivity) baseActivity).mViewBinding.tvCount.setText(String.format("%d/200", Integer.valueOf(editable.toString().length())));
                    return;
                }
            case 5:
                if (TextUtils.isEmpty(editable.toString())) {
                    ((FeedBackActivity) baseActivity).mViewBinding.tvCount.setText("0/200");
                    return;
                } else {
                    ((FeedBackActivity) baseActivity).mViewBinding.tvCount.setText(String.format("%d/200", Integer.valueOf(editable.toString().length())));
                    return;
                }
            // Type 6 and above do nothing after a change, since their check runs in onTextChanged.
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int type = this.type;
        BaseActivity baseActivity = this.target;
        // Types 0 to 5 ignore this callback; their work is done in afterTextChanged.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            // Type 6 drives YoungCloseActivity: OK is enabled only at exactly four characters, so
            // three or five characters both disable it.
            case 6:
                if (charSequence.toString().length() == 4) {
                    ((YoungCloseActivity) baseActivity).mViewBinding.tvOk.setEnabled(true);
                    return;
                } else {
                    ((YoungCloseActivity) baseActivity).mViewBinding.tvOk.setEnabled(false);
                    return;
                }
            // Every type above 6 applies the same four-character rule to YoungSettingPassActivity,
            // also through an AcSettingYoungPassBinding.
            default:
                if (charSequence.toString().length() == 4) {
                    ((YoungSettingPassActivity) baseActivity).mViewBinding.tvOk.setEnabled(true);
                    return;
                } else {
                    ((YoungSettingPassActivity) baseActivity).mViewBinding.tvOk.setEnabled(false);
                    return;
                }
        }
    }
}
