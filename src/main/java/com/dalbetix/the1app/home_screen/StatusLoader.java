/*
 * Contract for loading status files, whose result comes back through LoadCallback as an array of
 * files; detaching comes from Detachable.
 */
package com.dalbetix.the1app.home_screen;

import com.dalbetix.the1app.base.Detachable;

import java.io.File;

public interface StatusLoader extends Detachable {

    void loadStatuses(LoadCallback callback);

    interface LoadCallback {
        void onStatusesLoaded(File[] images);
    }
}
