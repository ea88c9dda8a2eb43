package membership;

import network.ApiError;

/** Receives a membership request's parsed answer, or its error, on the main thread. */
public interface ResponseListener {
    void onResult(Object result, ApiError error);
}
