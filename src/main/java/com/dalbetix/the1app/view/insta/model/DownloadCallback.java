/*
 * Receives the result of a download: the saved file, or a failure.
 */
package com.dalbetix.the1app.view.insta.model;

import java.io.File;

public interface DownloadCallback {

    void onDownloaded(File file);
    void onError();

}
