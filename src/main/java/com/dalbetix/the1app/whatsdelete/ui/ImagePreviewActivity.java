/*
 * Shows one media image full screen from a file path passed as an intent extra, and lets the user
 * delete, share or save a copy of it. initUi binds the views, reads the path and the video-gallery
 * flag, and loads the image with Picasso; onCreate calls it right after setContentView because
 * binding needs the inflated layout. The download and view buttons trade places: a successful save
 * callback stores the returned file in downloadedFile, and onResume reads that field to decide
 * which of the two to show. Each action also logs an analytics event.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.AnalyticsEvents;
import com.dalbetix.the1app.base.InAppUpdateActivity;
import com.dalbetix.the1app.utils.AdUtils;
import com.dalbetix.the1app.utils.IntentUtils;
import com.dalbetix.the1app.view.insta.model.DownloadCallback;
import com.dalbetix.the1app.view.insta.model.files.MediaFiles;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImagePreviewActivity extends InAppUpdateActivity {

    @BindView(R.id.download)
    ImageView download;
    @BindView(R.id.image)
    com.github.chrisbanes.photoview.PhotoView image;
    @BindView(R.id.ivView)
    ImageView viewButton;

    /**
     * Defaults to false, so the download button shows when the flag is never read.
     */
    private boolean isVideoGallery = false;
    private Unbinder unbinder;
    private String fileUri;
    /**
     * Null until a save succeeds; onResume and onViewDownload both test it.
     */
    private File downloadedFile;
    FirebaseAnalytics analytics;
    ProgressDialog progressDialog;

    public void initUi() {
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            fileUri = intent.getStringExtra("fileuri");
            // getBoolean returns false when the key is absent, so a launch without the flag counts
            // as a non-video gallery.
            isVideoGallery = intent.getExtras().getBoolean("boolean_videogallery");
        }
        if (isVideoGallery) {
            download.setVisibility(View.GONE);
        } else {
            download.setVisibility(View.VISIBLE);
        }
        if (fileUri != null) {
            // Picasso loads the local file off the main thread; with a null path nothing is
            // loaded.
            Picasso.get().load(new File(fileUri)).into(image);
        }

        // Created here so the save callback has a dialog to dismiss; the message is fixed.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading. Please wait...");
    }

    @OnClick
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        initUi();

        analytics = FirebaseAnalytics.getInstance(this);
        AdUtils.loadAdFromView(this, findViewById(android.R.id.content));
    }

    @OnClick
    public void onDelete(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("StatusDeleteImage", view.getId());
        analytics.logEvent("StatusDeleteImage", bundle);
        // Deletion is skipped when no path was passed, but the screen still closes and the toast
        // still shows.
        if (fileUri != null)
            MediaFiles.deleteRecursively(new File(fileUri));
        onBackPressed();
        IntentUtils.showToast(this, "Media File deleted!");
        AnalyticsEvents.logDeleteMedia("WHATSDELETED");
    }

    @Override
    public void onDestroy() {
        // unbinder is null if initUi never ran; unbinding clears the view fields and click
        // listeners so they stop holding this activity.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @OnClick
    public void onDownload(View view) {
        // The constant 1 is passed to saveStatus as is; the callback swaps the buttons only on
        // success, and both outcomes dismiss the dialog.
        IntentUtils.saveStatus(this, new File(fileUri), 1, new DownloadCallback() {
            @Override
            public void onError() {
                progressDialog.dismiss();
            }

            @Override
            public void onDownloaded(File file) {
                // Keeping the file lets onResume keep the view button showing when the screen
                // returns to the foreground.
                downloadedFile = file;
                progressDialog.dismiss();
                download.setVisibility(View.GONE);
                viewButton.setVisibility(View.VISIBLE);
                IntentUtils.showToast(ImagePreviewActivity.this, getString(R.string.download_completed));
            }
        });
        // Logged right after saveStatus returns, whatever the callback's outcome.
        AnalyticsEvents.logSaveMedia("WHATSDELETED");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (downloadedFile != null) {
            download.setVisibility(View.GONE);
            viewButton.setVisibility(View.VISIBLE);
        } else {
            download.setVisibility(View.VISIBLE);
            viewButton.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onShareClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("StatusShareImage", view.getId());
        analytics.logEvent("StatusShareImage", bundle);
        IntentUtils.shareFile(this, new File(fileUri));
        AnalyticsEvents.logShareMedia("WHATSDELETED");
    }

    @OnClick
    public void onViewDownload(View view) {
        // Without a completed save in this instance, only the event is logged.
        if (downloadedFile != null)
            IntentUtils.openFile(this, downloadedFile);
        AnalyticsEvents.logOpenMedia("WHATSDELETED");
    }

    /**
     * Use this to launch the screen. The extra keys must match the ones read in initUi.
     */
    public static void start(Activity activity, String filePath, boolean isVideoGallery) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        // The extra keys here are the two that initUi reads: the path Picasso loads and the flag
        // that hides download.
        intent.putExtra("fileuri", filePath);
        intent.putExtra("boolean_videogallery", isVideoGallery);
        activity.startActivity(intent);
    }
}
