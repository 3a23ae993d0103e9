/*
 * Hands out a new, empty CompositeDisposable on each call.
 */
package com.dalbetix.the1app.di.module;

public class PresenterModule {
    public io.reactivex.disposables.CompositeDisposable providePresenter() {
        return new io.reactivex.disposables.CompositeDisposable();
    }
}
