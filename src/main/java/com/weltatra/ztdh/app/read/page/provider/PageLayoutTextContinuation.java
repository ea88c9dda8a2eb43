/*
 * Holds the suspended state of PageLayout.layoutText in page, text, index, x, y, label and result.
 * invokeSuspend saves the resumed value, calls layoutText again with null, zero and false
 * arguments and this object, and returns that call's result.
 */
package com.weltatra.ztdh.app.read.page.provider;

import coroutine.ContinuationBase;
import kotlin.coroutines.Continuation;

public final class PageLayoutTextContinuation extends ContinuationBase {
    Object page;
    int index;
    Object text;
    float x;
    float y;
    int label;
    Object result;

    final PageLayout owner;
    public PageLayoutTextContinuation(PageLayout owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.layoutText(null, 0, null, null, 0.0F, 0.0F, false, null, this);
    }
}
