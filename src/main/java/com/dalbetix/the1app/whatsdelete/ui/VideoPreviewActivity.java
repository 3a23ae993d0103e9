/*
 * Plays one local video whose path arrives in the "video" extra and offers delete, save, share and
 * open-saved-copy actions on it. start builds the launching intent, and onCreate parses the path
 * into videoUri, which every button handler reads through getPath(). Saving goes through
 * IntentUtils.saveStatus; its success callback stores downloadedFile and swaps the download button
 * for the view button, so onViewDownload has something to open only after a successful save.
 * Button clicks are wired by VideoPreviewActivity_ViewBinding.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbetix.the1app.AnalyticsEvents;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.base.InAppUpdateActivity;
import com.dalbetix.the1app.utils.AdUtils;
import com.dalbetix.the1app.utils.IntentUtils;
import com.dalbetix.the1app.view.insta.model.DownloadCallback;
import com.dalbetix.the1app.view.insta.model.files.MediaFiles;

import java.io.File;
import java.text.SimpleDateFormat;

public class VideoPreviewActivity extends InAppUpdateActivity {

    static {
        new SimpleDateFormat("MMM dd, yyyy  hh:mm a");
    }

    @BindView(R.id.ivView)
    ImageView viewButton;
    @BindView(R.id.download)
    ImageView save_video;
    @BindView(R.id.share)
    ImageView share_video;
    @BindView(R.id.videoView)

    VideoView videoView;
    ProgressDialog progressDialog;
    FirebaseAnalytics analytics;
    public Uri videoUri;
    private File downloadedFile;

    /**
     * Binding looks views up in the content view, so this must run after setContentView; the
     * progress dialog is created and given its message only here.
     */
    public void initUi() {
        ButterKnife.bind(this);
        analytics = FirebaseAnalytics.getInstance(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading. Please wait...");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_preview);
        initUi();
        // Only the "video" extra is read in this class, although start also adds timedate and
        // isStatus.
        videoUri = Uri.parse(getIntent().getStringExtra("video"));

        try {
            // The player gets only the path part of the URI, so a plain path and a file URI lead
            // to the same file.
            videoView.setVideoPath(videoUri.getPath());

            MediaController mediaControls = new MediaController(this);
            mediaControls.setAnchorView(videoView);
            mediaControls.setMediaPlayer(videoView);
            videoView.setMediaController(mediaControls);
            // seekTo takes milliseconds, so playback starts at 100 ms; any failure in this setup
            // is printed and the screen still loads its ad.
            videoView.seekTo(100);
            mediaControls.requestFocus();
            mediaControls.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

        AdUtils.loadAdFromView(this, findViewById(android.R.id.content));

    }

    /**
     * Logs the event, recursively deletes whatever is at the path if one exists, closes the screen
     * through onBackPressed, then shows the toast.
     */
    @OnClick({R.id.ivDelete})
    public void onDelete(View view) {

        Bundle bundle = new Bundle();
        bundle.putInt("StatusDeleteImage", view.getId());
        analytics.logEvent("StatusDeleteImage", bundle);

        if (videoUri != null && videoUri.getPath() != null) {
            MediaFiles.deleteRecursively(new File(videoUri.getPath()));
        }

        onBackPressed();
        IntentUtils.showToast(this,"Media File deleted!");
        AnalyticsEvents.instance.logDeleteMedia("WHATSDELETED");
    }

    @OnClick({R.id.download})
    public void onDownload(View view) {
        // Nothing happens without a path. Both callbacks dismiss progressDialog, and only success
        // remembers the saved file for onViewDownload.
        if (videoUri!=null&&videoUri.getPath() != null) {
            IntentUtils.saveStatus(this, new File(videoUri.getPath()), 1, new DownloadCallback() {
                @Override
                public void onError() {
                    progressDialog.dismiss();
                }

                @Override
                public void onDownloaded(File file) {
                    downloadedFile = file;
                    progressDialog.dismiss();

                    save_video.setVisibility(View.GONE);
                    viewButton.setVisibility(View.VISIBLE);
                    IntentUtils.showToast(VideoPreviewActivity.this, getString(R.string.download_completed));

                }
            });
            // The save event is logged when the request is made, not when it completes.
            AnalyticsEvents.instance.logSaveMedia("WHATSDELETED");
        }
    }

    @OnClick({R.id.share})
    public void onShareClick(View view) {

        Bundle bundle = new Bundle();
        bundle.putInt("StatusShareImage", view.getId());
        analytics.logEvent("StatusShareImage", bundle);
        if (videoUri!=null&&videoUri.getPath() != null) {
            IntentUtils.shareFile(this, new File(videoUri.getPath()));
        }
        // The share event is logged even when there was no path to share.
        AnalyticsEvents.instance.logShareMedia("WHATSDELETED");

    }

    @OnClick({R.id.ivView})
    public void onViewDownload(View view) {
        if (downloadedFile != null) {
            IntentUtils.openFile(this, downloadedFile);
            AnalyticsEvents.instance.logOpenMedia("WHATSDELETED");
        }

    }

    /**
     * Only the "video" value is read back by this activity.
     */
    public static void start(Activity activity, String videoPath, String timedate, boolean isStatus) {
        Intent starter = new Intent(activity, VideoPreviewActivity.class);
        starter.putExtra("video", videoPath);
        starter.putExtra("timedate", timedate);
        starter.putExtra("isStatus", isStatus);
        activity.startActivity(starter);
    }

}
