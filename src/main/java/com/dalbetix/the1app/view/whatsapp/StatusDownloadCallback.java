/*
 * Receives the result of a status save and updates the FullStatusViewActivity that started it by
 * writing to that activity's package-visible fields.
 */
package com.dalbetix.the1app.view.whatsapp;

import android.view.View;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.utils.IntentUtils;
import com.dalbetix.the1app.view.insta.model.DownloadCallback;

import java.io.File;

class StatusDownloadCallback implements DownloadCallback {
    final FullStatusViewActivity activity;

    StatusDownloadCallback(FullStatusViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        // On error only the dialog closes, so the save button stays visible for another try.
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onDownloaded(File file) {
        // Storing the saved file is what lets the view button open it.
        this.activity.downloadedFile = file;
        activity.progressDialog.dismiss();
        activity.saveButton.setVisibility(View.GONE);
        activity.viewButton.setVisibility(View.VISIBLE);
        IntentUtils.showToast(activity,activity.getString(R.string.download_completed));
    }
};
