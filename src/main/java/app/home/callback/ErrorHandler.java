package app.home.callback;

import androidx.fragment.app.Fragment;

import io.reactivex.functions.Consumer;
import loading.LoadingDialog;

/**
 * Error end of a fragment's request: shows the network error toast; kind 2 is a request that
 * showed the loading dialog, which is dismissed too.
 */
public final class ErrorHandler implements Consumer<Throwable> {
    public final Fragment fragment;
    public final int kind;

    public ErrorHandler(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        if (kind == 2) {
            LoadingDialog.dismiss();
        }
        if (fragment.getContext() != null) {
            com.bumptech.glide.AppHelpers.toast(fragment.getContext(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }
}
