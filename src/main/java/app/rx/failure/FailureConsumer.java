/*
 * Handles a failed task request on the coin page. It prints the stack trace, closes the loading
 * dialog, finds the fragment context through the owner according to kind, and shows a
 * network-error toast in it. The owner and the kind must agree, because each case casts the owner
 * to one listener or task type.
 */
package app.rx.failure;

import app.home.callback.EatSignClickListener;
import app.home.callback.MoneyActionClickListener;
import app.home.callback.RepairSignEatTask;
import app.home.callback.RepairSignTask;
import app.home.callback.SignClickListener;
import app.home.callback.WatchAdTask;

import android.content.Context;

import io.reactivex.functions.Consumer;

import loading.LoadingDialog;

/**
 * Error subscriber of the coin page's task requests: kind names the caller whose fragment gets the
 * network-error toast once the loading dialog is gone.
 */
public final class FailureConsumer implements Consumer<Throwable> {
    /**
     * The listener or task that made the request. Its type must match kind, or the cast in accept
     * throws ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public FailureConsumer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
        // The dialog is dismissed first, so it does not stay over the page behind the error toast.
        LoadingDialog.dismiss();
        Context context;
        // Kinds 4 to 8 each name one caller type. Any other kind, such as 0, is taken as a
        // MoneyActionClickListener.
        switch (kind) {
            case 4:
                context = ((SignClickListener) owner).fragment.context;
                break;
            case 5:
                context = ((RepairSignTask) owner).fragment.context;
                break;
            case 6:
                context = ((EatSignClickListener) owner).fragment.context;
                break;
            case 7:
                // This task holds no fragment of its own and reaches one through its parent.
                context = ((RepairSignEatTask) owner).parent.fragment.context;
                break;
            case 8:
                context = ((WatchAdTask) owner).fragment.context;
                break;
            default:
                context = ((MoneyActionClickListener) owner).fragment.context;
                break;
        }
        com.bumptech.glide.AppHelpers.toast(context, "网络异常，请稍后再试");
    }
}
