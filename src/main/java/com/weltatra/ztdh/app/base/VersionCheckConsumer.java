/*
 * Handles the version response from checkVersion. It closes the loading dialog, then compares the
 * server's version number with the installed versionCode. It shows VersionUpdatePopup when an
 * update is offered, or, when the app is current and the caller asked, a popup built with selector
 * 3. Non-200 responses end once the dialog is closed.
 */
package com.weltatra.ztdh.app.base;

import android.content.Context;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.VersionBack;
import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;

import io.reactivex.functions.Consumer;

import loading.LoadingDialog;
import config.AgreementDialogConfig;
import app.listeners.AgreementPopupView;

public final class VersionCheckConsumer implements Consumer {
    public final DataRepository repository;
    public final Context context;
    public final boolean showWhenLatest;

    @Override
    public final void accept(Object value) {
        Context context = this.context;
        BaseResponse response = (BaseResponse) value;
        DataRepository repository = this.repository;
        LoadingDialog.dismiss();
        if (response.getCode() == 200) {
            VersionBack data = (VersionBack) response.getData();
            // fall back to the misspelled field when versionNum is not set
            int versionNum = data.versionNum;
            if (versionNum <= 0) {
                versionNum = data.veriosnNum;
            }
            int versionCode;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed lookup gives -1, so any positive server number counts as newer.
                versionCode = -1;
            }
            // Example: server 12 against installed 10 with isForce 0 and isUpdate 1 shows a
            // cancellable popup, and isForce 1 makes it forced; with both flags 0 nothing is
            // shown, while an equal or older number goes to the else branch.
            if (versionNum > versionCode) {
                int isForce = data.isForce;
                if ((isForce == 1 || data.isUpdate == 1) && context != null) {
                    boolean force = isForce == 1;
                    AgreementDialogConfig config = new AgreementDialogConfig();
                    Boolean enabled = Boolean.TRUE;
                    config.dismissOnBackPressed = enabled;
                    config.dismissOnTouchOutside = enabled;
                    config.hasShadowBg = enabled;
                    config.atView = null;
                    config.popupPosition = null;
                    config.navigationBarColor = 0;
                    config.enableDrag = true;
                    // These overwrite the defaults set just above: a forced popup cannot be closed
                    // by back press, outside touch or drag, while an optional one closes on back
                    // press and outside touch.
                    boolean cancelable = !force;
                    config.dismissOnBackPressed = cancelable;
                    config.dismissOnTouchOutside = cancelable;
                    config.navigationBarColor = context.getColor(R.color.main_color_night);
                    config.enableDrag = false;
                    config.hasShadowBg = enabled;
                    BasePopupView view = new VersionUpdatePopup(context, data, force, context);
                    view.popupInfo = config;
                    view.show();
                }
            } else if (this.showWhenLatest) {
                AgreementDialogConfig config = new AgreementDialogConfig();
                Boolean enabled = Boolean.TRUE;
                config.hasShadowBg = enabled;
                config.atView = null;
                config.popupPosition = null;
                config.navigationBarColor = 0;
                config.enableDrag = true;
                config.dismissOnBackPressed = enabled;
                config.dismissOnTouchOutside = enabled;
                config.navigationBarColor = context.getColor(R.color.main_color_night);
                config.enableDrag = false;
                config.hasShadowBg = enabled;
                BasePopupView view = new AgreementPopupView(3, context, repository);
                view.popupInfo = config;
                view.show();
            }
        }
    }

    public VersionCheckConsumer(DataRepository repository, Context context, boolean showWhenLatest) {
        super();
        this.repository = repository;
        this.context = context;
        this.showWhenLatest = showWhenLatest;
    }
}
