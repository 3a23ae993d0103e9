package com.dalbetix.the1app.instaprofile.ui;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.utils.DownloadUtils;
import com.dalbetix.the1app.view.insta.model.MediaItem;

import java.util.List;

/**
 * Shows each MediaItem as a full-screen story with a video, its text and a download button. The
 * list is kept by reference, not copied, so changes to it need a notify call before the
 * RecyclerView shows them.
 */
public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.StoryViewHolder> {

    public List<MediaItem> stories;

    public StoryAdapter(List<MediaItem> stories) {
        this.stories = stories;
    }

    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_full_story, parent, false);
        return new StoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoryViewHolder holder, int position) {
        MediaItem item = stories.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    static class StoryViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        TextView descText;
        ProgressBar progressBar;
        ImageView downloadButton;

        public StoryViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoView);
            descText = itemView.findViewById(R.id.txtDesc);
            progressBar = itemView.findViewById(R.id.progressBar);
            downloadButton = itemView.findViewById(R.id.ivDownload);
        }

        /**
         * A recycled holder gets a new path and new listeners on every bind. descText keeps the
         * previous item's text when the new item has no title.
         */
        void bind(MediaItem item) {
            if(item.getTitle() != null)
            descText.setText(item.getTitle());
            videoView.setVideoPath(item.getUrl());

            videoView.setOnPreparedListener(mp -> {
            progressBar.setVisibility(View.GONE);
            mp.start();
            // Scales the view so the video fills it. For example, a 1080x1920 video (ratio 0.5625)
            // in a 1080x1080 view (ratio 1.0) gives scaleX 0.5625, so Y is stretched by about 1.78
            // instead. The other axis is reset, as a recycled holder may carry an earlier scale.
            float videoRatio = mp.getVideoWidth() / (float) mp.getVideoHeight();
            float screenRatio = videoView.getWidth() / (float) videoView.getHeight();
            float scaleX = videoRatio / screenRatio;
            if (scaleX >= 1f) {
                videoView.setScaleX(scaleX);
                videoView.setScaleY(1f);
            } else {
                videoView.setScaleX(1f);
                videoView.setScaleY(1f / scaleX);
            }
            });

            // Restarts the same player on completion so the story loops.
            videoView.setOnCompletionListener(MediaPlayer::start);

            downloadButton.setOnClickListener(v -> {
            // Type 1 makes DownloadUtils name the file as a video.
            DownloadUtils.downloadFile(itemView.getContext(), item.getUrl(),1);
            Toast.makeText(itemView.getContext(), "Download Started.. Check Gallery." , Toast.LENGTH_SHORT).show();
            });

        }
    }
}
