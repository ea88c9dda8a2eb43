/*
 * Handles the protocol list response for getProtocol2. On code 200 it replaces the repository's
 * cached list and gives the first entry whose flag matches to the callback; otherwise it reports
 * the response text as an error.
 */
package com.weltatra.ztdh.app.base;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ProtocolBack;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class ProtocolConsumer implements Consumer {
    public final DataRepository repository;
    public final String flag;
    public final ResultCallback callback;

    @Override
    public final void accept(Object obj) {
        final BaseResponse response = (BaseResponse) obj;
        DataRepository repository = this.repository;
        int code = response.getCode();
        ResultCallback callback = this.callback;
        if (code == 200) {
            // The whole list is cached even when no entry matches, so a later getProtocol2 call
            // can answer other flags without a request.
            repository.protocols = (ArrayList) response.getData();
            for (ProtocolBack back : (ArrayList<ProtocolBack>) repository.protocols) {
                // With a null callback the loop runs to the end and nothing is reported.
                if (back.flag.equals(this.flag) && callback != null) {
                    callback.onResult(back, false);
                    return;
                }
            }
        }
        // request failed or no protocol matched the flag
        if (callback != null) {
            callback.onError(new Exception(response.toString()));
        }
    }

    public ProtocolConsumer(final DataRepository repository, final String flag, final ResultCallback callback) {
        super();
        this.repository = repository;
        this.flag = flag;
        this.callback = callback;
    }
}
