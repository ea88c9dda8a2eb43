/*
 * Turns an Rx callback value into a ResultCallback call, with the integer selector choosing the
 * behaviour. Selectors 0, 2 and 3 pass the throwable's text to onError. Selectors 1 and 7 do the
 * same after printing the stack trace. Selectors 4, 6, 8 and any other value print the trace and
 * report a fixed network-error message. Selector 5 instead expects a BaseResponse and calls
 * onResult with its list and true when the code is 200 and the list is non-empty.
 */
package com.weltatra.ztdh.app.base;

import com.library.net.bean.BaseResponse;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ErrorCallbackConsumer implements Consumer {
    /**
     * Set by the caller; DataRepository passes 1, 4, 6, 7, 8 and 9.
     */
    public final int callbackType;
    public final ResultCallback callback;

    @Override
    public final void accept(Object value) {
        final int type = this.callbackType;
        final ResultCallback callback = this.callback;

        switch (type) {
            case 0: {
                Throwable error = (Throwable) value;
                if (callback != null) {
                    callback.onError(new Exception(error.toString()));
                }
                break;
            }
            case 1: {
                Throwable error = (Throwable) value;
                error.printStackTrace();
                if (callback != null) {
                    callback.onError(new Exception(error.toString()));
                }
                break;
            }
            case 2: {
                Throwable error = (Throwable) value;
                if (callback != null) {
                    callback.onError(new Exception(error.toString()));
                }
                break;
            }
            case 3: {
                Throwable error = (Throwable) value;
                if (callback != null) {
                    callback.onError(new Exception(error.toString()));
                }
                break;
            }
            case 4:
                ((Throwable) value).printStackTrace();
                if (callback != null) {
                    callback.onError(new Exception("网络异常，请稍后再试"));
                }
                break;
            case 5: {
                // this variant receives a list response instead of an error
                BaseResponse response = (BaseResponse) value;
                // Non-200 codes and empty lists produce no callback at all; this branch needs a
                // non-null callback and non-null list data.
                if (response.getCode() == 200) {
                    List data = (List) response.getData();
                    if (data.size() > 0) {
                        callback.onResult(data, true);
                    }
                }
                break;
            }
            case 6:
                ((Throwable) value).printStackTrace();
                if (callback != null) {
                    callback.onError(new Exception("网络异常，请稍后再试"));
                }
                break;
            case 7: {
                Throwable error = (Throwable) value;
                error.printStackTrace();
                if (callback != null) {
                    callback.onError(new Exception(error.toString()));
                }
                break;
            }
            case 8:
                ((Throwable) value).printStackTrace();
                if (callback != null) {
                    callback.onError(new Exception("网络异常，请稍后再试"));
                }
                break;
            // Selector 9 from getWithdrawalConfig2 ends up here.
            default:
                ((Throwable) value).printStackTrace();
                if (callback != null) {
                    callback.onError(new Exception("网络异常，请稍后再试"));
                }
                break;
        }
    }

    public ErrorCallbackConsumer(final ResultCallback callback, final int callbackType) {
        super();
        this.callbackType = callbackType;
        this.callback = callback;
    }
}
