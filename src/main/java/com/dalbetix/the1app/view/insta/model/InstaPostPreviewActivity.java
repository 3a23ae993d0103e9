/*
 * Shows a post passed in the intent extra "media_data" as a swipeable pager with dot indicators
 * and lets the user save, view or repost its media. onCreate binds the views, fills the header,
 * builds the pager, wires the buttons and registers downloadReceiver for DownloadManager
 * completions. A single-item save goes through DownloadUtils and finishes in downloadReceiver,
 * which keeps the local file and swaps Save for View. A multi-item save goes through
 * InstaDownloader.downloadAll and counts its callbacks in downloadIndex. Storage permission
 * requests use code 0 for save and 1 for repost, and onRequestPermissionsResult resumes them.
 */
package com.dalbetix.the1app.view.insta.model;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalbetix.the1app.AnalyticsEvents;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.base.InAppUpdateActivity;
import com.dalbetix.the1app.instaprofile.ui.StoryPagerAdapter;
import com.dalbetix.the1app.utils.DownloadUtils;
import com.dalbetix.the1app.utils.IntentUtils;
import com.dalbetix.the1app.view.FAQActivity;
import com.dalbetix.the1app.view.insta.InstaPost;
import com.dalbetix.the1app.view.insta.InstaPostFragment;
import com.dalbetix.the1app.view.insta.model.files.FileCache;
import com.dalbetix.the1app.view.insta.model.files.FileOpener;

import java.io.File;
import java.util.ArrayList;

public class InstaPostPreviewActivity extends InAppUpdateActivity {
    /**
     * Counts finished items of a multi-item save. With 3 items, the first two callbacks raise it
     * to 1 and then 2, and the third sees 2 >= 3 - 1, so it ends the save and resets it to 0.
     */
    public int downloadIndex = 0;
    /**
     * Set in bindPostHeader from the intent; every later method reads it without a null check, so
     * bindPostHeader must run first.
     */
    public InstaPost postData;
    @BindView(R.id.vpg)
    ViewPager mViewPager;
    @BindView(R.id.save_button)
    Button saveBtn;

    @BindView(R.id.view_button)
    Button viewBtn;

    @BindView(R.id.ivHelp)
    ImageView ivHelp;

    @BindView(R.id.caption_text_view)
    TextView tvCaption;
    @BindView(R.id.repost)
    Button tvRepost;

    @BindView(R.id.pri_back)
    ImageView pri_back;

    /**
     * Raw list that gets each file from a multi-item save; the shown code only adds to it, so it
     * grows across repeated saves.
     */
    public final ArrayList downloadedFiles = new ArrayList();
    /**
     * Id returned by DownloadUtils for a single-item save; downloadReceiver ignores completions
     * with any other id.
     */
    private long downloadId;
    /**
     * Local file of the last finished single-item download; the View button opens it and
     * repostFile falls back to it.
     */
    private File downloadedFile;
    @BindView(R.id.copy_caption_switch)
    SwitchCompat copyCaptionSwitch;
    /**
     * Index of the visible page, kept by onPageSelected; repost uses it when the post has several
     * items.
     */
    public int currentPage;
    private int pageCount;
    @BindView(R.id.viewPagerCountDots)
    LinearLayout layoutIndicator;
    /**
     * One dot per media item, in page order, so a page index also indexes this array.
     */
    private ImageView[] indicatorDots;

    /**
     * Builds the text for the caption view and the clipboard: the value of getThumbnailUrl, a
     * newline, then "Reposted from @" followed by the value of getPostId.
     */
    private String buildCaption() {

        StringBuilder sb = new StringBuilder();
        sb.append(postData.getThumbnailUrl()).append("\n");
        sb.append("Reposted from @").append(postData.getPostId());
        return sb.toString();
    }

    /**
     * Receives every DownloadManager completion while registered, so it must match the id before
     * acting.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // Falls back to -1 when the intent carries no id.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                if (InstaPostPreviewActivity.this.downloadId == downloadId) {
                    // Save comes back for a retry; a found file swaps it for View below.
                    saveBtn.setEnabled(true);
                    Toast.makeText(InstaPostPreviewActivity.this, "Download Completed", Toast.LENGTH_SHORT).show();

                    // Look up the local file of the finished download
                    DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(InstaPostPreviewActivity.this.downloadId);
                    // The query is filtered to this download's id, so the loop reads only that
                    // download's rows.
                    Cursor c = manager.query(query);
                    if (c.moveToFirst()) {
                        do {
                            // COLUMN_LOCAL_URI holds a URI string and may be null; getPath turns
                            // it into a filesystem path, and a null leaves Save showing.
                            String downloadFilePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            if (downloadFilePath != null) {
                                downloadedFile = new File(Uri.parse(downloadFilePath).getPath());
                                saveBtn.setVisibility(View.GONE);
                                viewBtn.setVisibility(View.VISIBLE);
                            }


                        } while (c.moveToNext());
                    } else {
                        Log.i("DOWNLOAD LISTENER", "empty cursor :(");
                    }

                    // The cursor is closed on both the empty and non-empty paths.
                    c.close();
                }
            }
        }
    };

    /**
     * Resets the buttons so Save shows and View hides, sets the caption, and loads the value of
     * getVideoUrl into the avatar with Glide at a 0.5 thumbnail size. It also puts the value of
     * getPostId in the user name view.
     */
    private void bindPostHeader() {
        postData = getIntent().getParcelableExtra("media_data");
        saveBtn.setVisibility(View.VISIBLE);
        viewBtn.setVisibility(View.GONE);
        tvCaption.setText(buildCaption());
        RequestBuilder<Drawable> thumbnail = Glide
                .with(getApplicationContext())
                .load(postData.getVideoUrl());
        thumbnail.thumbnail(0.5f);
        thumbnail.into((ImageView) findViewById(R.id.user_avatar));

        TextView tvUserName = findViewById(R.id.user_name);
        tvUserName.setText(postData.getPostId());
    }

    /**
     * Adds one unselected dot per media item with 8-pixel side margins, then marks dot 0 as
     * selected because the pager opens on page 0. For example, 3 items give 3 dots with the first
     * one filled.
     */
    private void setupIndicator() {
        pageCount = postData.getMediaList().size();
        indicatorDots = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            this.indicatorDots[i] = new ImageView(this);
            this.indicatorDots[i].setImageDrawable(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.non_selected_item_dot, null));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(8, 0, 8, 0);

            this.layoutIndicator.addView(indicatorDots[i], params);
        }

        indicatorDots[0].setImageDrawable(ResourcesCompat.getDrawable(
                getResources(), R.drawable.selected_item_dot, null));
    }

    /**
     * Backs the pager with the post's media list. Page changes pause any video in the shown
     * fragments and move the filled dot. The indicator row is hidden for fewer than 2 items but is
     * still built.
     */
    private void setupPager() {
        mViewPager.setAdapter(
                new StoryPagerAdapter(getSupportFragmentManager(), postData.getMediaList()));
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Pauses every InstaPostFragment the fragment manager holds, not only the one on
                // the page being left.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof InstaPostFragment)
                        ((InstaPostFragment) fragment).pauseVideo();
                }
                // Clears all dots and then fills the one for the selected page, so exactly one dot
                // shows as selected.
                for (int i = 0; i < pageCount; i++) {
                    indicatorDots[i].setImageDrawable(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.non_selected_item_dot,
                            null));
                }
                indicatorDots[position].setImageDrawable(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.selected_item_dot, null));
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        if (postData.getMediaList().size() < 2)
            layoutIndicator.setVisibility(View.GONE);
        setupIndicator();
    }

    public void repost() {
        tvRepost.setEnabled(false);
        String url;
        int isVideo;
        String mimeType = "video/*";
        if (postData.getMediaList().size() == 1) {
            url = postData.getMediaList().get(0).getUrl();
            mimeType = postData.isVideo() ? "video/*" : "image/*";
            isVideo = postData.isVideo() ? 1 : 0;
        } else { //open the currently visible page
            MediaItem imageData = postData.getMediaList().get(currentPage);
            url = imageData.getUrl();
            isVideo = imageData.isVideo() ? 1 : 0;
            mimeType = imageData.isVideo() ? "video/*" : "image/*";
        }
        repostFile(url, isVideo, mimeType);
    }

    /**
     * Disables Save and starts the download. A single item uses DownloadUtils, and
     * downloadReceiver finishes it. Several items use downloadAll, and its callback re-enables
     * Save once the last item arrives or any item fails.
     */
    public void saveMedia() {

        Toast.makeText(getApplicationContext(), "Downloading..", Toast.LENGTH_SHORT).show();
        saveBtn.setEnabled(false);
        if (postData.getMediaList().size() == 1) {
            MediaItem mediaItem = postData.getMediaList().get(0);
            downloadId = DownloadUtils.downloadFile(getApplicationContext(), mediaItem.getUrl(), mediaItem.isVideo() ? 1 : 0);
            saveBtn.setEnabled(false);
            return;
        }
        InstaDownloader.downloadAll(getApplicationContext(), postData.getMediaList(), new DownloadCallback() {

            @Override
            public void onDownloaded(File file) {
                downloadedFiles.add(file);
                // The last expected callback is the one that finds downloadIndex already at size -
                // 1.
                if (downloadIndex >= postData.getMediaList().size() - 1) {
                    saveBtn.setEnabled(true);
                    if (getApplicationContext() != null){
                        Toast.makeText(getApplicationContext(), getString(R.string.download_completed), Toast.LENGTH_LONG).show();
                    }
                    downloadIndex = 0;
                } else {
                    Log.e("test", "Download complete image pos " + downloadIndex);
                    countDownload();
                }
            }

            @Override
            public void onError() {
                // A failure re-enables Save but leaves downloadIndex and downloadedFiles as they
                // are.
                saveBtn.setEnabled(true);
                Toast.makeText(getApplicationContext(), getString(R.string.error_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_preview);
        // Views must be bound before bindPostHeader writes to them, and bindPostHeader must set
        // postData before setupPager reads the media list.
        ButterKnife.bind(this);
        bindPostHeader();
        setupPager();
        tvRepost.setOnClickListener(v -> {
            // Without storage permission, this asks with request code 1 and repost runs later from
            // onRequestPermissionsResult; that path skips the analytics call.
            if (!IntentUtils.hasStoragePermission(InstaPostPreviewActivity.this)) {
                ActivityCompat.requestPermissions(InstaPostPreviewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                repost();
                AnalyticsEvents.INSTANCE.logShareMedia("INSTAGRAM_STATUS");
            }
        });
        saveBtn.setOnClickListener(v -> {
            // Without permission, this asks with request code 0, which onRequestPermissionsResult
            // maps back to saveMedia.
            if (!IntentUtils.hasStoragePermission(InstaPostPreviewActivity.this)) {
                ActivityCompat.requestPermissions(InstaPostPreviewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            } else {
                saveMedia();
                AnalyticsEvents.INSTANCE.logSaveMedia("INSTAGRAM_STATUS");
            }
        });
        viewBtn.setOnClickListener(v -> {
            // View does nothing until downloadReceiver has stored a local file.
            if (downloadedFile != null) {
                IntentUtils.openFile(InstaPostPreviewActivity.this, downloadedFile);
                AnalyticsEvents.INSTANCE.logOpenMedia("INSTAGRAM_STATUS");
            }
        });
        ivHelp.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("tab_position", 1);
            IntentUtils.startActivityWithExtras(InstaPostPreviewActivity.this, FAQActivity.class, bundle);
        });

        pri_back.setOnClickListener(v -> {
            finish();
        });
        // The receiver is registered after the views are wired because its handler changes them;
        // onDestroy unregisters it.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered; the catch only logs that.
        try {
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes match the two button handlers, and only the first grant result is checked;
        // a denial does nothing.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveMedia();
                }
                break;
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    repost();
                }
                break;
        }
    }

    /**
     * Synchronized so that increments from download callbacks are not lost.
     */
    public synchronized void countDownload() {
        downloadIndex++;
    }

    /**
     * Looks for a local file in order: the FileCache entry for the URL, then downloadedFile, then
     * a fresh InstaDownloader download. Each path copies the caption when the switch is on, opens
     * the file with the given MIME type and re-enables Repost. downloadedFile is used whatever
     * page is shown.
     */
    private void repostFile(String url, int isVideo, String mimeType) {
        File copiedFile = FileCache.getInstance().get(url);
        if (copiedFile != null) {
            copyCaption(this, buildCaption());
            FileOpener.openFileWithCaption(this, copiedFile, mimeType);
            tvRepost.setEnabled(true);
            return;
        }
        if (downloadedFile != null) {
            copyCaption(this, buildCaption());
            FileOpener.openFileWithCaption(this, downloadedFile, mimeType);
            tvRepost.setEnabled(true);

            return;
        }
        InstaDownloader.downloadFile(this, url, isVideo, new DownloadCallback() {
            @Override
            public void onDownloaded(File file) {
                copyCaption(InstaPostPreviewActivity.this, buildCaption());
                FileOpener.openFileWithCaption(InstaPostPreviewActivity.this, file, mimeType);
                tvRepost.setEnabled(true);
            }

            @Override
            public void onError() {
                // The error path also re-enables Repost so the user can try again.
                Toast.makeText(InstaPostPreviewActivity.this, "Can not Repost! Try downloading first.", Toast.LENGTH_SHORT).show();
                tvRepost.setEnabled(true);

            }
        });
    }

    /**
     * The caption goes to the clipboard only while the copy-caption switch is on.
     */
    private void copyCaption(Context context, String caption) {
        if (copyCaptionSwitch.isChecked()) {
            IntentUtils.copyToClipboard(context, caption, "Copied caption");
        }


    }
}
