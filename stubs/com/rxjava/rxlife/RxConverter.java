// Stand-in for RxLife's RxConverter: turns an Observable into one bound to a scope (use with Observable.as).
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

public final class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>> {
    private final Scope scope;

    public RxConverter(Scope scope) {
        this.scope = scope;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(upstream, scope);
    }
}
