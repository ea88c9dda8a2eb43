// Stand-in for RxLife's LifecycleScope: disposes a subscription when its lifecycle reaches the given event.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class LifecycleScope implements Scope, LifecycleObserver {
    private final Lifecycle lifecycle;
    private final Lifecycle.Event event;
    private Disposable disposable;

    public LifecycleScope(Lifecycle lifecycle, Lifecycle.Event event) {
        this.lifecycle = lifecycle;
        this.event = event;
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        this.disposable = disposable;
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (!disposable.isDisposed()) {
                lifecycle.addObserver(this);
            }
        });
    }

    @Override
    public void onScopeEnd() {
        AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(this));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event current) {
        if (current == event) {
            disposable.dispose();
            lifecycle.removeObserver(this);
        }
    }
}
