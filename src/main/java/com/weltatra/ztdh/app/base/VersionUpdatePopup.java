/*
 * Centered popup for a pending update. onCreate binds the layout, fills the title with the version
 * description and number, marks forced updates, and wires both buttons to
 * UpdatePopupClickListener. The view fields it stores are read by that listener, so they are set
 * only once onCreate has run.
 */
package com.weltatra.ztdh.app.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.library.net.bean.VersionBack;
import com.lxj.xpopup.core.CenterPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.databinding.DialogYjUpdateBinding;

public final class VersionUpdatePopup extends CenterPopupView {
    public final VersionBack versionInfo;
    public final boolean forceUpdate;
    public final Context appContext;
    public Group uploadGroup;
    public TextView titleView;
    public TextView cancelButton;
    public TextView okButton;
    public View progressLayout;
    public ProgressBar progressBar;

    @Override
    public final int getImplLayoutId() {
        return R.layout.dialog_yj_update;
    }

    @Override
    public final void onCreate() {
        DialogYjUpdateBinding binding = DialogYjUpdateBinding.bind(getPopupContentView());
        this.uploadGroup = binding.uploadGroup;
        this.titleView = binding.title;
        this.cancelButton = binding.btnCancel;
        this.okButton = binding.btnOk;
        this.progressLayout = binding.progressLl;
        this.progressBar = binding.progressBar;
        StringBuilder desc = new StringBuilder();
        VersionBack info = this.versionInfo;

        String text;
        if (!TextUtils.isEmpty(info.versionDesc)) {
            desc.append(info.versionDesc);
        }

        if (!TextUtils.isEmpty(info.version)) {
            text = "\n\n新版本：";
            desc.append(text);
            desc.append(info.version);
        }

        // Example: description Faster loading and version 2.0 give Faster loading, a blank line,
        // then 新版本：2.0; each part is skipped when empty.
        text = desc.toString();
        TextView title = this.titleView;
        title.setText(text);

        // A forced update turns cancel into an exit button and prefixes the text with a marker, so
        // declining closes the app instead of just the popup.
        if (this.forceUpdate) {
            this.cancelButton.setText("退出应用");
            this.cancelButton.setVisibility(View.VISIBLE);
            desc.insert(0, "【强制更新】\n");
            title.setText(desc.toString());
        }

        // Selector 0 handles cancel and selector 1 handles OK.
        this.cancelButton.setOnClickListener(new UpdatePopupClickListener(this, 0));
        this.okButton.setOnClickListener(new UpdatePopupClickListener(this, 1));
    }

    public VersionUpdatePopup(final Context context, final VersionBack versionInfo, final boolean forceUpdate, final Context appContext) {
        super(context);
        this.versionInfo = versionInfo;
        this.forceUpdate = forceUpdate;
        this.appContext = appContext;
    }
}
