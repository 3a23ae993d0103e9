/*
 * Contract for views that can show a loading indicator.
 */
package com.dalbetix.the1app.base;

public interface ProgressView {
    void showProgress();
}
