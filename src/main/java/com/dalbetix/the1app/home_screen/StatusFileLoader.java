/*
 * Lists the files in a fixed statuses folder under the external storage root, sorts them by
 * modification time and hands the array to the callback. The work runs synchronously, so the
 * callback fires on the caller's thread before loadStatuses returns. The constructor only keeps
 * the given disposable container in the inherited field.
 */
package com.dalbetix.the1app.home_screen;

import android.os.Environment;

import com.dalbetix.the1app.api.InstaApi;
import com.dalbetix.the1app.base.DisposableHolder;

import java.io.File;
import java.util.Arrays;

public class StatusFileLoader extends DisposableHolder implements StatusLoader {
    public StatusFileLoader(InstaApi api, io.reactivex.disposables.CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void loadStatuses(LoadCallback callback) {
        File[] files;
        try {
            String targetPath =
                    Environment.getExternalStorageDirectory().toString() + File.separator +
                            "WhatsApp" + File.separator + "Media" + File.separator + ".Statuses";
            File targetDirector = new File(targetPath);
            // listFiles also returns null when the path is a plain file or cannot be read, and the
            // check below covers those cases as well.
            files = targetDirector.listFiles();
            // A missing folder lists as null and is handed on as an empty one.
            if (files == null) {
                files = new File[0];
            }
            if (files.length>0){
                // newest first
                Arrays.sort(files, (o1, o2) -> {
                    // Explicit comparisons return a sign without narrowing the long timestamps to
                    // int; for example, times 200 and 100 give -1, so the 200 file sorts ahead,
                    // and equal times give 0.
                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                });
            }
            // Any other failure above skips this callback.
            callback.onStatusesLoaded(files);
        } catch (Exception e) {
            // The failure is only printed, and the callback gets no call, so a caller waiting on
            // it hears nothing.
            e.printStackTrace();
        }
    }
}
