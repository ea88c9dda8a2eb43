package app.common;

import android.content.Context;

import io.reactivex.functions.Consumer;

import loading.LoadingDialog;

/** Error subscriber of a request started from [context] (mode 1: opening a video): the loading dialog goes and a toast says why. */
public final class RequestErrorHandler implements Consumer<Throwable> {
    public final Context context;
    public final int mode;

    public RequestErrorHandler(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        LoadingDialog.dismiss();
        com.bumptech.glide.AppHelpers.toast(context, "网络异常，请稍后再试");
    }
}
