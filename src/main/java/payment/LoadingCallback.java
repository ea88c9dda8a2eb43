package payment;

/** Closes the payment SDK's own loading view. */
public interface LoadingCallback {
    void dismissLoading2();
}
