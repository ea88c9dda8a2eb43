/*
 * Holds the suspended state of RemoteRepository.fetch in stateRef, label and result. invokeSuspend
 * saves the resumed value and re-enters fetch with this object, so fetch's return value and its
 * checked exceptions pass straight through to the caller.
 */
package com.weltatra.ztdh.app.read;

import java.io.UnsupportedEncodingException;

import coroutine.ContinuationBase;
import kotlin.coroutines.Continuation;

public final class RemoteFetchContinuation extends ContinuationBase {
    Object stateRef;
    int label;
    Object result;

    final RemoteRepository owner;
    public RemoteFetchContinuation(RemoteRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ObjectNotFoundException, UnsupportedEncodingException {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.fetch(this);
    }
}
