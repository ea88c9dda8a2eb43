package update;

import android.content.Context;

import io.reactivex.functions.Consumer;

import loading.LoadingDialog;

/**
 * Failure of the version check: the loading dialog closes, and a check the user asked for says
 * that it could not be done.
 */
public final class VersionErrorConsumer implements Consumer<Throwable> {
    public final Context context;
    public final boolean showWhenLatest;

    public VersionErrorConsumer(Context context, boolean showWhenLatest) {
        this.context = context;
        this.showWhenLatest = showWhenLatest;
    }

    @Override
    public final void accept(Throwable error) {
        error.printStackTrace();
        LoadingDialog.dismiss();
        if (showWhenLatest) {
            com.bumptech.glide.AppHelpers.toast(context, "网络异常，请稍后再试");
        }
    }
}
