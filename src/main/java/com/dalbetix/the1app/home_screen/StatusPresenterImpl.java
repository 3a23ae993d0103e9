/*
 * Connects a StatusView to a StatusLoader. loadStatuses shows progress, asks the loader for files
 * and passes them to the view's showStatuses. The loader is kept in the inherited detachable
 * field.
 */
package com.dalbetix.the1app.home_screen;

import com.dalbetix.the1app.base.BasePresenter;

import java.io.File;

public class StatusPresenterImpl extends BasePresenter<StatusView, StatusLoader> implements StatusPresenter {

    public StatusPresenterImpl(StatusView view, StatusLoader statusLoader) {
        this.view = view;
        this.detachable = statusLoader;
    }



    @Override
    public void loadStatuses() {
        if (view != null) {
            view.showProgress();
        }
        detachable.loadStatuses(new StatusLoader.LoadCallback() {
            @Override
            public void onStatusesLoaded(File[] images) {
                // The view is checked again when the result arrives instead of relying on the
                // first check, so a view that is null by then gets no call.
                if (view!=null){
                    view.showStatuses(images);
                }
            }
        });
    }
}
