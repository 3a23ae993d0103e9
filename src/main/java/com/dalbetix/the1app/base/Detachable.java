/*
 * Hook that BasePresenter.detachView calls to release what a presenter holds.
 */
package com.dalbetix.the1app.base;

public interface Detachable {
  void detach();
}
