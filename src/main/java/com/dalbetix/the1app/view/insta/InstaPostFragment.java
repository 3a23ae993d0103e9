/*
 * Shows one media item of a post, either a looping video or a still image, inside a square area as
 * wide as the screen. newInstance packs the item and a position into arguments. onCreateView reads
 * the item back, chooses video or image by isVideo, and wires a play button and a tap-to-pause
 * touch handler. Playback can start only after the VideoView reports prepared, which sets
 * videoReady and keeps the MediaPlayer. Lifecycle callbacks tie playback to the fragment: pause
 * saves the position, resume seeks back to it, and stop releases the player.
 */
package com.dalbetix.the1app.view.insta;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.view.insta.model.MediaItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class InstaPostFragment extends Fragment {

    /**
     * Read from the arguments in onCreateView; when it is null and an activity exists, the host
     * activity is finished instead of building a view.
     */
    private MediaItem media;
    public View playButton;
    public View videoContainer;
    public MediaPlayer mediaPlayer;
    public ImageView defaultPreview;
    public VideoView videoView;
    /**
     * Stays false until onPrepared fires, so the play button and the touch handler do nothing
     * before then; onStop sets it back to false.
     */
    public boolean videoReady = false;
    /**
     * Playback position in milliseconds, captured by pauseVideo and restored by resumeVideo.
     */
    private int savedPosition = 0;

    public static InstaPostFragment newInstance(MediaItem mediaItem, int position) {
        InstaPostFragment fragment = new InstaPostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_pos", position);
        bundle.putParcelable("bundle_media_content", mediaItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int getScreenWidth() {
        // Uses the default display's full width in pixels and needs an attached activity, because
        // getActivity() is dereferenced directly.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            // Clearing videoReady along with the player makes later taps on play do nothing until
            // another prepare.
            mediaPlayer.release();
            mediaPlayer = null;
            videoReady = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every fragment starts with the hint off; videoView is still null here, so the override
        // below logs nothing.
        setUserVisibleHint(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs; playback is driven by onPause, onResume and the listeners, not by this hint.
        if (isVisibleToUser && getActivity() != null && videoView != null) {
            Log.e("test", "resume video by user visible hint");
        } else if (getActivity() != null && videoView != null) {
            Log.e("test", "pause video by user visible hint");
        }
    }

    public void pauseVideo() {
        if (videoView != null) {
            // Saved before pausing so that resumeVideo can seek back to the same point.
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
            playButton.setVisibility(View.VISIBLE);
        }
    }

    public void resumeVideo() {
        if (videoView != null) {
            // A saved 0 becomes 1, so the seek target is at least 1 ms.
            if (savedPosition == 0) savedPosition = 1;
            videoView.seekTo(savedPosition);
            videoView.resume();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        arguments.getInt("bundle_pos");
        media = arguments.getParcelable("bundle_media_content");
        if (media == null && getActivity() != null) {
            getActivity().finish();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_insta_post_item, container, false);
        final ImageView imageView = view.findViewById(R.id.img_main);
        playButton = view.findViewById(R.id.play_button);
        videoContainer = view.findViewById(R.id.flVideoView);
        // Play acts only after prepare: it starts the video and hides both the button and the
        // still preview.
        playButton.setOnClickListener((View v) -> {
            if (videoReady) {
                videoView.start();
                playButton.setVisibility(View.GONE);
                defaultPreview.setVisibility(View.GONE);
            }
        });
        videoView = view.findViewById(R.id.video_view);
        // Every touch is consumed by returning true. A tap while playing pauses and shows the play
        // button again; taps while paused do nothing.
        videoView.setOnTouchListener((v, event) -> {
            if (videoReady && videoView.isPlaying()) {
                videoView.pause();
                playButton.setVisibility(View.VISIBLE);
            }
            return true;
        });
        defaultPreview = view.findViewById(R.id.default_preview);

        // Video area is as tall as the screen is wide.
        videoView.getLayoutParams().height = getScreenWidth();
        videoView.requestLayout();
        // The item's own flag picks the path. Both loaders return early on a null URL, which
        // leaves the area empty.
        if (media.isVideo()) {
            videoContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            loadVideo(media.getUrl(), videoView);
        } else {
            videoContainer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            loadImage(media.getUrl(), imageView);
        }
        return view;
    }

    private void loadVideo(String url, final VideoView video_view) {
        if (url == null) {
            return;
        }
        video_view.setVideoURI(Uri.parse(url));
        new MediaController(getActivity());
        // Starts at 100 ms rather than 0, and defaultPreview covers the area until onPrepared
        // hides it.
        video_view.seekTo(100);
        defaultPreview.setVisibility(View.VISIBLE);
        // Places the video surface above the window's normal surface so that it is drawn over the
        // window content.
        video_view.setZOrderMediaOverlay(true);
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.d("PostDebug", "onPrepared:" + url);
                defaultPreview.setVisibility(View.GONE);
                // Looping is set on the player itself, so the video restarts at its end without
                // another start call.
                mediaPlayer.setLooping(true);
                // The prepared player is kept so that onStop can release it.
                InstaPostFragment.this.mediaPlayer = mediaPlayer;
                videoReady = true;
            }
        });
    }

    private void loadImage(String url, ImageView image_view) {
        if (url == null) {
            return;
        }
        RequestCreator creator = Picasso.get().load(url);
        // The animated placeholder stays up until Picasso delivers the image.
        creator.placeholder(R.drawable.progress_animation);
        creator.into(image_view);
    }
}
