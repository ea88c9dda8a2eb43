// Stand-in for RxLife's Scope: a span of time at whose end a subscription is disposed.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {
    void onScopeStart(Disposable disposable);

    void onScopeEnd();
}
