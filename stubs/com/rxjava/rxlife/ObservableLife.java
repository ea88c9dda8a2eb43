// Stand-in for RxLife's ObservableLife: an Observable whose subscriptions end with their scope.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Disposable disposable = upstream.doFinally(scope::onScopeEnd).subscribe(onNext, onError);
        // Scope starts after subscribe returns, so synchronous emissions come first; RxLife starts
        // it in onSubscribe.
        scope.onScopeStart(disposable);
        return disposable;
    }
}
