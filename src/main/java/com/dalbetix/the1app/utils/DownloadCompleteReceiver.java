/*
 * Listens for download-complete broadcasts and reacts only to the one download whose id was set
 * through setDownloadId. For that download it shows a toast and queries DownloadManager for the
 * local file URI. It then hands that URI to the callback given at construction.
 */
package com.dalbetix.the1app.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * Stays 0 until setDownloadId is called, so completions for any other id are ignored.
     */
    private long downloadId;
    private DownloadCallback callback;

    public interface DownloadCallback {
        void onDownloaded(String path);
    }

    public DownloadCompleteReceiver(DownloadCallback download) {
        callback = download;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // A missing extra reads as -1, which matches only if -1 was stored as the id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (this.downloadId == downloadId) {
                Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(this.downloadId);
                Cursor c = dm.query(query);
                // The query filters by a single id, so the loop normally runs once. It calls the
                // callback once per returned row, with the COLUMN_LOCAL_URI string.
                if (c.moveToFirst()) {
                    do {
                        String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        callback.onDownloaded(uri);
                    } while (c.moveToNext());
                } else {
                    Log.i("DOWNLOAD LISTENER", "empty cursor :(");
                }
                c.close();
            }
        }
    }
}
