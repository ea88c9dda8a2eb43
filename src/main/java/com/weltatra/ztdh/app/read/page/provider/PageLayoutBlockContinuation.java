/*
 * Holds the suspended state of PageLayout.layoutBlock in four object slots, count, index, x and y
 * floats, label and result. invokeSuspend saves the resumed value, calls layoutBlock again with
 * null and zero arguments plus this object, and returns that call's result.
 */
package com.weltatra.ztdh.app.read.page.provider;

import coroutine.ContinuationBase;
import kotlin.coroutines.Continuation;

public final class PageLayoutBlockContinuation extends ContinuationBase {
    Object fourth;
    Object first;
    int count;
    int index;
    float x;
    float y;
    int label;
    Object result;
    Object second;
    Object third;

    final PageLayout owner;

    public PageLayoutBlockContinuation(PageLayout owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.layoutBlock(null, null, 0, 0.0F, 0.0F, null, null, this);
    }
}
