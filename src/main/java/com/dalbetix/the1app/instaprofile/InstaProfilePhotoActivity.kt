/*
 * Shows one profile photo whose URL arrives in the "media_url" extra and lets the user download,
 * open or share it. A download is started through DownloadUtils, and its id is handed to a
 * DownloadCompleteReceiver listening for the system download-complete broadcast. When the receiver
 * reports a path through onDownloaded, the path is stored and the Download button gives way to
 * Open. Share reuses that stored path; if there is none, it fetches the file through
 * InstaDownloader first. setupViews must run before any download so the receiver exists, and
 * onDestroy unregisters it.
 */
package com.dalbetix.the1app.instaprofile

import android.Manifest
import android.app.DownloadManager
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.dalbetix.the1app.AnalyticsEvents
import com.dalbetix.the1app.R
import com.dalbetix.the1app.utils.DownloadCompleteReceiver
import com.dalbetix.the1app.utils.DownloadUtils
import com.dalbetix.the1app.utils.IntentUtils
import com.dalbetix.the1app.view.insta.model.DownloadCallback
import com.dalbetix.the1app.view.insta.model.InstaDownloader
import com.dalbetix.the1app.view.insta.model.files.FileOpener
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_profile_photo.*
import java.io.File

class InstaProfilePhotoActivity : AppCompatActivity(),View.OnClickListener, DownloadCompleteReceiver.DownloadCallback {

    /**
     * Stays empty when the extra is missing, and the download and share calls then receive the
     * empty string.
     */
    private var mediaUrl = ""
    private var downloadReceiver : DownloadCompleteReceiver?= null
    /**
     * Set only by onDownloaded and read as a URI whose path part names the local file; a bare path
     * such as "/x/a.jpg" parses to the same path.
     */
    private var downloadedFilePath :String?= null

    private fun shareMedia(){

        // The stored file is reused only if a non-empty path was recorded and its URI has a path
        // part; otherwise control falls through to the fresh download.
        downloadedFilePath?.let {

            if (it.isNotEmpty()) {
                var uri = Uri.parse(downloadedFilePath)
                val path = uri.path
                path?.let {
                    val file = File(path)
                    FileOpener.openFile(this, file, "image/*")
                    AnalyticsEvents.logShareMedia("INSTAGRAM_PROFILE")
                    // Returns from shareMedia itself, not just from the let block, so the download
                    // below is skipped.
                    return
                }
            }
        }

        // Not downloaded yet: fetch the file first, then share it
        InstaDownloader.downloadFile(this, mediaUrl, 0, object : DownloadCallback {
            override fun onDownloaded(file: File) {
                FileOpener.openFile(this@InstaProfilePhotoActivity, file, "image/*")
                AnalyticsEvents.logShareMedia("INSTAGRAM_PROFILE")
                // Both callbacks re-enable btnShare, so another tap works after either outcome.
                btnShare.isEnabled = true
            }

            override fun onError() {
                Toast.makeText(this@InstaProfilePhotoActivity,
                    "Can not Share! Try downloading first.", Toast.LENGTH_SHORT).show()
                btnShare.isEnabled = true
            }
        })



    }

    /**
     * onClick disables btnDownload before calling this. Without permission, the button is
     * re-enabled so the user can tap again after granting. With permission, it stays disabled
     * until onDownloaded hides it.
     */
    private fun downloadMedia() {
        val isPermitted: Boolean = IntentUtils.hasStoragePermission(this)
        if (!isPermitted) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
            // Tapped again once storage is granted.
            btnDownload.isEnabled = true
            return
        }
        val downloadId = DownloadUtils.downloadFile(applicationContext, mediaUrl, 0)
        // The id is handed to the receiver so the completion broadcast can be tied to this
        // download; if the receiver were still null, the id would be dropped.
        downloadReceiver?.setDownloadId(downloadId)
        // Log download event
        AnalyticsEvents.logSaveMedia("INSTAGRAM_PROFILE")
    }


    private fun loadMediaFromIntent() {
        if(intent != null){
            mediaUrl = intent.getStringExtra("media_url") ?: ""
            // Without a URL, ivPhoto gets no image.
            if (mediaUrl != null && !mediaUrl.isEmpty()) {
                Picasso.get()
                    .load(mediaUrl)
                    .placeholder(R.drawable.progress_animation)
                    .into(ivPhoto)
            }
        }
    }

    private fun setupViews(){

        // Open stays hidden until onDownloaded supplies a path.
        btnOpen.visibility = View.GONE
        btnDownload.visibility = View.VISIBLE

        btnOpen.setOnClickListener(this)
        pri_back.setOnClickListener(this)
        btnDownload.setOnClickListener(this)
        btnShare.setOnClickListener(this)

        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        downloadReceiver = DownloadCompleteReceiver(this@InstaProfilePhotoActivity)
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onDownloaded(filePath: String?) {
        // A null path changes nothing, so Download stays visible and stays disabled from the
        // click.
        filePath?.let{
            this.downloadedFilePath = it
            btnOpen.visibility = View.VISIBLE
            btnDownload.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {

        when(view.id){

            R.id.btnDownload->{
                btnDownload.isEnabled = false
                downloadMedia()
            }

            R.id.btnOpen->{

                btnOpen.isEnabled = false
                // Uses the same URI-to-file parsing as shareMedia, but opens through
                // IntentUtils.openFile instead of FileOpener.
                if (downloadedFilePath != null && !downloadedFilePath!!.isEmpty()) {
                    val uri = Uri.parse(downloadedFilePath)
                    val path = uri.path
                    path?.let {
                        val file = File(path)
                        IntentUtils.openFile(this, file)

                        AnalyticsEvents.logOpenMedia("INSTAGRAM_PROFILE")
                    }
                }
                // Re-enabled whether or not a path existed.
                btnOpen.isEnabled = true
            }

            R.id.btnShare-> {
                shareMedia()
            }
            R.id.pri_back-> {
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_photo)


        // Must come before loadMediaFromIntent so listeners and the receiver are in place.
        setupViews()
        loadMediaFromIntent()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a receiver that setupViews created is unregistered.
        downloadReceiver?.let{
            unregisterReceiver(it)
        }
    }
}
