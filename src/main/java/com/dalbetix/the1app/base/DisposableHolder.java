/*
 * detach disposes the RxJava CompositeDisposable and does nothing while it is still null.
 */
package com.dalbetix.the1app.base;

public class DisposableHolder implements Detachable {
    protected io.reactivex.disposables.CompositeDisposable disposable;

    @Override
    public void detach() {
        if (disposable != null) disposable.dispose();
    }
}
