/*
 * Shows one status file full screen, either as a zoomable image or as a video with playback
 * controls, with buttons to save, open or share it. onCreate runs bindViews, readIntentExtras,
 * showStatus and setClickListeners in that order, because showStatus needs both the views and the
 * extras and the listeners read statusFile. Saving passes the file to IntentUtils.saveStatus with
 * a StatusDownloadCallback. That callback writes back into the package-visible progressDialog,
 * downloadedFile, saveButton and viewButton fields. Only one of saveButton and viewButton is
 * visible at a time: it is chosen from isDownloaded and switched after a save succeeds.
 */
package com.dalbetix.the1app.view.whatsapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalbetix.the1app.AnalyticsEvents;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.utils.AdUtils;
import com.dalbetix.the1app.utils.IntentUtils;

import java.io.File;

public class FullStatusViewActivity extends AppCompatActivity {

    private PhotoView imageView;
    private VideoView videoView;
    private File statusFile;
    private boolean isDownloaded = false;
    private Button shareButton;
    /**
     * Shown when a save starts and dismissed only by StatusDownloadCallback.
     */
    ProgressDialog progressDialog;
    Button saveButton,viewButton;

    /**
     * Stays null until the status is already saved or a save completes, and the view button does
     * nothing while it is null.
     */
    File downloadedFile;

    private void readIntentExtras(){
        try{
            Intent intent=getIntent();
            Bundle extras = intent.getExtras();
            if(extras!=null){
                // The File arrives as a Serializable extra under the same key StatusAdapter
                // writes.
                statusFile = (File) extras.get("statusFiles");
                // If the key is missing, get returns null and the unboxing cast throws, which the
                // catch records; statusFile keeps the value read on the line before.
                isDownloaded = (boolean) extras.get("isDownloaded");
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void bindViews(){
        imageView = findViewById(R.id.imgDisplay);
        saveButton = findViewById(R.id.save_button);
        viewButton = findViewById(R.id.view_button);
        shareButton = findViewById(R.id.share_button);
        videoView = findViewById(R.id.videoView);
        // The themed dialog is used only on API 21 and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            progressDialog = new ProgressDialog(this,R.style.ProgressDialogStyle);
        }else{
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("Downloading. Please wait...");
    }

    private void setClickListeners(){
        saveButton.setOnClickListener(v->{
            if(statusFile == null){
                return;
            }
            progressDialog.show();
            // The dialog stays up until the callback's onDownloaded or onError dismisses it.
            IntentUtils.saveStatus(this,
                    statusFile,
                    6,
                    new StatusDownloadCallback(this));
            AnalyticsEvents.instance.logSaveMedia("WHATS_STATUS");
        });

        viewButton.setOnClickListener(v->{
            if(downloadedFile != null){
                IntentUtils.openFile(this,downloadedFile);
                AnalyticsEvents.instance.logOpenMedia("WHATS_STATUS");
            }
        });

        shareButton.setOnClickListener(v->{
            if(statusFile == null){
                return;
            }
            IntentUtils.shareFile(this,statusFile);
            AnalyticsEvents.instance.logShareMedia("WHATS_STATUS");
        });
    }

    /**
     * The buttons are set before the null check, so even with no file the save or view button
     * still follows isDownloaded.
     */
    private void showStatus(){
        if(isDownloaded){
            saveButton.setVisibility(View.GONE);
            viewButton.setVisibility(View.VISIBLE);
            downloadedFile = statusFile;
        }else{
            saveButton.setVisibility(View.VISIBLE);
            viewButton.setVisibility(View.GONE);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        if(statusFile == null) return;
        // Anything IntentUtils.isImageFile rejects is treated as a video.
        if (IntentUtils.isImageFile(statusFile.getAbsolutePath())) {
            imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            Bitmap bitmap = BitmapFactory.decodeFile(statusFile.getAbsolutePath(), options);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(statusFile.getAbsolutePath());
            MediaController controller = new MediaController(this);
            // seekTo takes milliseconds, so this asks for the position 100 ms into the video.
            videoView.seekTo(100);
            // The controller is attached to the video only once the player is prepared.
            videoView.setOnPreparedListener(mp -> {
                videoView.setMediaController(controller);
                controller.setMediaPlayer(videoView);
                controller.setAnchorView(videoView);
            });
            controller.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_status);
        bindViews();
        readIntentExtras();
        showStatus();
        setClickListeners();
        // A failure while loading the ad is recorded to Crashlytics and does not stop the screen
        // from opening.
        try{
            AdUtils.loadAdFromView(this,findViewById(android.R.id.content));
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
