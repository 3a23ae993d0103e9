/*
 * Feeds a RecyclerView of media files from a list of ChatRoomSummary entries, drawing each row by
 * file extension: .jpg files get an image loaded by Picasso, .mp4 files a thumbnail through a
 * Picasso instance carrying a custom request handler, .mp3 files a voice marker, and anything else
 * a document marker. A separate list of selected keys overlays a marker on matching rows, and both
 * lists are replaced whole with a full refresh. Each view holder keeps the adapter so its click
 * handlers can read the shared list and use the host activity. Those handlers open a preview
 * screen or pass the file to another app through a content URI.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.utils.AdUtils;
import com.dalbetix.the1app.view.insta.model.InstaDownloader;
import com.dalbetix.the1app.whatsdelete.database.ChatRoomSummary;
import com.dalbetix.the1app.whatsdelete.thumbnail.VideoThumbnailRequestHandler;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    Activity activity;
    /**
     * Compared against each entry's getKey in onBindViewHolder, so it holds keys.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Null until setMediaFiles runs, and getItemCount reports zero then. Public so the view
     * holders can read the entry at their adapter position.
     */
    public List<ChatRoomSummary> mediaFiles;
    /**
     * Built lazily in onCreateViewHolder and used only for video thumbnails; images go through
     * Picasso.get().
     */
    private Picasso picasso;
    /**
     * The only value getItemViewType returns.
     */
    private int viewTypeMedia = 1;
    private VideoThumbnailRequestHandler videoThumbnailHandler = new VideoThumbnailRequestHandler();

    public MediaAdapter(Activity ctx) {
        activity = ctx;
    }

    public void setMediaFiles(List<ChatRoomSummary> mediaFiles) {
        // The caller's list is kept by reference, so its later changes appear on the next refresh.
        this.mediaFiles = mediaFiles;
        notifyDataSetChanged();
    }

    public ChatRoomSummary getMediaFile(int position) {
        return mediaFiles.get(position);
    }

    public List<ChatRoomSummary> getMediaFiles() {
        return mediaFiles;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MediaViewHolder viewHolder, int i) {
        if (getItemViewType(i) == viewTypeMedia) {
            String filePath = this.mediaFiles.get(i).getFilePath();
            // Both branches set visibility because a recycled holder keeps the previous row's
            // state.
            if (this.selectedPaths.contains(this.mediaFiles.get(i).getKey())) {
                viewHolder.layoutSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layoutSelected.setVisibility(View.GONE);
            }

            File file = new File(filePath);

            // Only the suffix picks the layout, and the match is case-sensitive: a file ending in
            // .JPG falls through to the document branch.
            if (filePath.endsWith(".jpg")) {
                viewHolder.mediaView.setVisibility(View.VISIBLE);
                Picasso.get().load(new File(this.mediaFiles.get(i).getFilePath())).into(viewHolder.mediaView);
                viewHolder.waterMarkDoc.setVisibility(View.GONE);
                viewHolder.waterMarkVideo.setVisibility(View.GONE);
                viewHolder.watermarkVoice.setVisibility(View.GONE);
            } else if (filePath.endsWith(".mp4")) {
                viewHolder.mediaView.setVisibility(View.VISIBLE);
                // The thumbnail is produced by the request handler registered for this scheme
                picasso.load(VideoThumbnailRequestHandler.videoScheme + ":" + filePath).into(viewHolder.mediaView);
                viewHolder.waterMarkDoc.setVisibility(View.GONE);
                viewHolder.waterMarkVideo.setVisibility(View.VISIBLE);
                viewHolder.watermarkVoice.setVisibility(View.GONE);
            } else if (filePath.endsWith(".mp3")) {
                // Voice rows hide the image view, so the voice marker shows on its own.
                viewHolder.mediaView.setVisibility(View.GONE);
                viewHolder.watermarkVoice.setVisibility(View.VISIBLE);
                viewHolder.waterMarkDoc.setVisibility(View.GONE);
                viewHolder.waterMarkVideo.setVisibility(View.GONE);
            } else {
                viewHolder.mediaView.setVisibility(View.GONE);
                viewHolder.waterMarkDoc.setVisibility(View.VISIBLE);
                viewHolder.waterMarkVideo.setVisibility(View.GONE);
                viewHolder.watermarkVoice.setVisibility(View.GONE);
            }

            // The text shows the file's age from its last-modified time; File.lastModified returns
            // 0 for a missing file.
            viewHolder.mediaName.setReferenceTime(file.lastModified());
        } else {
            // Hides the media row and shows an ad in its place.
            viewHolder.rl.setVisibility(View.GONE);
            viewHolder.ads_layout.setVisibility(View.VISIBLE);
            AdUtils.loadAd(viewHolder.ads_layout.getContext(), viewHolder.nativeAd);
        }
    }

    public void setSelectedPaths(List<String> selectedPaths) {
        // Replaces the selection by reference and redraws every row.
        this.selectedPaths = selectedPaths;
        notifyDataSetChanged();
    }

    // Every row is a media row, with or without network
    @Override
    public int getItemViewType(int position) {
        if (!InstaDownloader.isNetworkAvailable(this.activity)) {
            return this.viewTypeMedia;
        }
        return this.viewTypeMedia;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Picasso instance carrying the video thumbnail handler is built with the first holder,
        // so picasso is set before any row binds, and shared by every later holder.
        if (this.picasso == null) {
            this.picassoInstance(parent.getContext());
        }
        // Inflated without attaching, since RecyclerView attaches rows itself; the holder gets
        // this adapter to reach the data and activity.
        return new MediaViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.media_item, parent, false), this);
    }

    @Override
    public int getItemCount() {
        return mediaFiles != null
                ? (mediaFiles.size())
                : 0;
    }

    private void picassoInstance(Context context) {
        // Registering the handler makes this instance route URIs in its scheme to it instead of to
        // Picasso's built-in handlers.
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.addRequestHandler(this.videoThumbnailHandler);
        this.picasso = builder.build();
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ads_layout)
        LinearLayout ads_layout;
        @BindView(R.id.layout_Selected)
        RelativeLayout layoutSelected;
        @BindView(R.id.tv_MediaName)
        RelativeTimeTextView mediaName;
        @BindView(R.id.ivMedia)
        ImageView mediaView;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.mParent)
        FrameLayout rootView;
        @BindView(R.id.ll_watermark_doc)
        LinearLayout waterMarkDoc;
        @BindView(R.id.ll_watermark_video)
        LinearLayout waterMarkVideo;
        @BindView(R.id.ll_watermark_voice)
        LinearLayout watermarkVoice;
        @BindView(R.id.adView)
        AdView nativeAd;
        /**
         * Taken from the row's context in the constructor.
         */
        private FirebaseAnalytics analytics;

        /**
         * Each click handler sets this before logging; onMediaClick leaves it unchanged for files
         * that end in neither .jpg nor .mp4.
         */
        private String lastClickEvent;
        private MediaAdapter adapter;

        MediaViewHolder(View itemView, MediaAdapter adapter) {
            super(itemView);
            // Fills the annotated fields and wires the click handlers before the holder is used.
            ButterKnife.bind(this, itemView);
            analytics = FirebaseAnalytics.getInstance(itemView.getContext());
            this.adapter = adapter;
        }

        @OnClick
        public void onDocClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putInt("DocClick", view.getId());
            lastClickEvent = "DocClick";
            analytics.logEvent(lastClickEvent, bundle);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // getAdapterPosition gives the row's current index into mediaFiles at click time.
                File file = new File(adapter.mediaFiles.get(getAdapterPosition()).getFilePath());
                // The content URI uses the authority package name plus .provider; the
                // read-permission flag below lets the receiving app open it.
                Uri contentUri = FileProvider.getUriForFile(this.adapter.activity,
                        this.adapter.activity.getApplicationContext().getPackageName() + ".provider",
                        file);
                // The MIME type comes from the extension: a path ending in .pdf gives ext pdf and
                // type application/pdf, while an unknown extension gives null.
                String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                intent.setDataAndType(contentUri, mimetype);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.adapter.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.adapter.activity, "No App for installed to open file.",
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this.adapter.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }

        @OnClick
        public void onMediaClick(View v) {
            String filePath = this.adapter.mediaFiles.get(getAdapterPosition()).getFilePath();
            Bundle bundle = new Bundle();
            bundle.putInt("MediaClick", v.getId());
            // Only images and videos open a preview, and the cast requires the adapter's activity
            // to be a WhatsDeletedActivity.
            if (filePath.endsWith(".jpg")) {
                ImagePreviewActivity.start((WhatsDeletedActivity) this.adapter.activity, filePath, false);
                lastClickEvent = "ImageClick";
            } else if (filePath.endsWith(".mp4")) {
                // The video screen gets the path, the file's last-modified time as a decimal
                // string, and true.
                VideoPreviewActivity.start((WhatsDeletedActivity) this.adapter.activity,
                        filePath, Long.toString(new File(filePath).lastModified()), true);
                lastClickEvent = "VideoClick";
            }
            // Logs under whichever event name the branch above set.
            analytics.logEvent(lastClickEvent, bundle);
        }

        @OnClick
        public void onVoiceClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("VoiceClick", v.getId());
            lastClickEvent = "VoiceClick";
            analytics.logEvent(lastClickEvent, bundle);
            System.out.println("ViewHolder.onVoiceClick");
            try {
                // Voice files open in another app the same way as documents: provider URI, MIME
                // type from the extension, and a read grant.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(adapter.mediaFiles.get(getAdapterPosition()).getFilePath());
                Uri contentUri = FileProvider.getUriForFile(adapter.activity,
                        adapter.activity.getApplicationContext().getPackageName() + ".provider",
                        file);
                String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                intent.setDataAndType(contentUri, mimetype);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                adapter.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(adapter.activity, "No App for installed to open file.",
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(adapter.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
