/*
 * Presenter contract for the status screen that adds one call to start loading statuses into a
 * StatusView.
 */
package com.dalbetix.the1app.home_screen;

import com.dalbetix.the1app.base.Presenter;

public interface StatusPresenter extends Presenter<StatusView> {
    void loadStatuses();

}
