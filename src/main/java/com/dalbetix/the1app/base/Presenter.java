/*
 * View lifecycle contract: attachView stores a view, and detachView releases it.
 */
package com.dalbetix.the1app.base;

public interface Presenter<T> {

  void attachView(T view);

  void detachView();

}
