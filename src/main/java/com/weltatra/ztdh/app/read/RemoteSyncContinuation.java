/*
 * Holds the suspended state of RemoteRepository.sync, with two object slots besides label and
 * result. invokeSuspend saves the resumed value, re-enters sync with this object and returns
 * whatever sync returns.
 */
package com.weltatra.ztdh.app.read;

import coroutine.ContinuationBase;
import kotlin.coroutines.Continuation;

public final class RemoteSyncContinuation extends ContinuationBase {
    Object stateRef;
    Object secondRef;
    int label;
    Object result;

    final RemoteRepository owner;

    public RemoteSyncContinuation(RemoteRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.sync(this);
    }
}
