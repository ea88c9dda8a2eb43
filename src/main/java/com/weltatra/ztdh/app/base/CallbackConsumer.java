package com.weltatra.ztdh.app.base;

import com.library.net.bean.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * Hands a response's data to a ResultCallback when the code is 200, and its message as an error
 * otherwise. kind names the request for the callback's owner.
 */
public final class CallbackConsumer implements Consumer {
    public final ResultCallback callback;
    public final int kind;

    public CallbackConsumer(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        BaseResponse response = (BaseResponse) o;
        if (response.getCode() == 200) {
            callback.onResult(response.getData(), false);
        } else {
            callback.onError(new Exception(response.getMsg()));
        }
    }
}
