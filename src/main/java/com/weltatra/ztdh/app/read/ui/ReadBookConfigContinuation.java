package com.weltatra.ztdh.app.read.ui;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * 描述：ReadBookConfig 导入方法的挂起续体
 */

public final class ReadBookConfigContinuation extends ContinuationImpl {

    final ReadBookConfig config;

    int label;

    Object result;

    public ReadBookConfigContinuation(ReadBookConfig config, Continuation<Object> completion) {
        super(completion);
        this.config = config;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object value = this.config.import_gIAlu_s(null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : Result.box_impl(value);
    }
}
