/*
 * Keeps the attached view; on detach it clears the view and lets the optional detachable release
 * its resources.
 */
package com.dalbetix.the1app.base;

public class BasePresenter<T, V extends Detachable> implements Presenter<T> {
    protected V detachable;
    protected T view;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        if (detachable != null) {
            detachable.detach();
        }
    }
}
