/*
 * Holds the suspended state of ImportDictRuleViewModel.importRules in stateRef, label and result.
 * invokeSuspend saves the value the coroutine resumes with, then calls importRules again with a
 * null first argument and this object, and returns that call's result unchanged.
 */
package com.weltatra.ztdh.app.read;

import java.io.IOException;

import coroutine.ContinuationBase;
import kotlin.coroutines.Continuation;

public final class ImportDictRuleContinuation extends ContinuationBase {
    Object stateRef;
    int label;
    Object result;

    final ImportDictRuleViewModel viewModel;
    public ImportDictRuleContinuation(ImportDictRuleViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return viewModel.importRules(null, this);
    }
}
