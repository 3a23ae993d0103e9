/*
 * Queues a file download through the system DownloadManager into a fixed folder under external
 * storage. The file name is chosen by MediaFiles from the URL and the media type. The notification
 * shows while the download runs. The returned id is what a DownloadCompleteReceiver needs to
 * recognise the completion.
 */
package com.dalbetix.the1app.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.dalbetix.the1app.view.insta.model.files.MediaFiles;

import java.io.File;

public class DownloadUtils {
    public static long downloadFile(final Context context, String url, int type) {
        try {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            String fileName = null;
            // Type 1 picks a video file name; every other value picks an image file name.
            if (type == 1)
                fileName = MediaFiles.getVideoFileName(url);
            else fileName = MediaFiles.getImageFileName(url);
            final File appDir = new File(Environment.getExternalStorageDirectory(), "/The1App/InstaPost/");
            // The result is ignored, and an existing folder is fine.
            appDir.mkdirs();
            final File file = new File(appDir, fileName);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(fileName)
                    .setDescription("Downloading..")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setDestinationUri(Uri.fromFile(file))
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true);
            // Returns the enqueue id. It returns 0 when the service is missing or any step above
            // throws, so callers cannot tell those two cases apart.
            if (dm != null) {
                return dm.enqueue(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
