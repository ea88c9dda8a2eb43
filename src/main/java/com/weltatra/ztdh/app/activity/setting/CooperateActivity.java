/*
 * Sends a business cooperation message as feedback. submit rejects empty trimmed content with a
 * toast, shows a loading dialog, and sends the content with the "[合作] " prefix together with the
 * trimmed phone text, which may be empty. The dialog is dismissed on both success and error. On
 * success the activity finishes; a failed result goes to ApiResponseUtil.handleError, and a
 * network error shows a toast.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.FeedBackBody;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcCooperateBinding;

import api.ApiResponseUtil;
import apm.util.ApmUtils;
import app.login.listener.ActivityTextWatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/** Business cooperation: a message of up to 200 characters and a contact, sent as feedback. */
public class CooperateActivity extends BaseActivity<AcCooperateBinding> {

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.title.setText("商务合作");
        mViewBinding.titleLayout.leftIv.setOnClickListener(v -> finish());
    }

    @Override
    public final void initView() {
        // The watcher is attached to the message field only; the phone field has none.
        mViewBinding.etContent.addTextChangedListener(new ActivityTextWatcher(this, 4));
        mViewBinding.tvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    public final void bodyMethod() {
    }

    public final void submit() {
        String content = mViewBinding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            AppHelpers.toast(mContext, "请输入合作内容");
            return;
        }
        LoadingDialog.show(mContext);
        FeedBackBody body = new FeedBackBody();
        // The prefix goes before the trimmed text, so "  hi " is sent as "[合作] hi".
        body.content = "[合作] " + content;
        body.phone = mViewBinding.etPhone.getText().toString().trim();
        getApiService().feedBack(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The dialog is dismissed before the result is checked, so it closes whether
                    // the result succeeds or fails.
                    LoadingDialog.dismiss();
                    if (ApiResponseUtil.isSuccess(result)) {
                        AppHelpers.toast(mContext, "提交成功");
                        finish();
                    } else {
                        ApiResponseUtil.handleError(result);
                    }
                }, error -> {
                    // On a request error the activity stays open with its input kept, so the user
                    // can send again.
                    error.printStackTrace();
                    LoadingDialog.dismiss();
                    AppHelpers.toast(mContext, "网络异常，请稍后再试");
                })
                .isDisposed();
    }
}
