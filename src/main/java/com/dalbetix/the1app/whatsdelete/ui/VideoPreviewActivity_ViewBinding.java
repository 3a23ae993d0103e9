/*
 * Connects VideoPreviewActivity to its layout: it fills the three ImageView fields and the
 * VideoView, and routes clicks on ivView, download, share and ivDelete to onViewDownload,
 * onDownload, onShareClick and onDelete. Each clickable view is also kept in a field here so
 * unbind can remove its listener. A missing id makes findRequiredView fail with the field or
 * method named in the message.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetix.the1app.R;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
    private VideoPreviewActivity target;
    /**
     * References held only so unbind can detach the click listeners it set.
     */
    private View viewClickView;
    private View downloadClickView;
    private View shareClickView;
    private View deleteClickView;

    public VideoPreviewActivity_ViewBinding(VideoPreviewActivity videoPreviewActivity, View view) {
        this.target = videoPreviewActivity;
        // Looked up once and then cast, because the same view is both a field and a click target.
        View viewButtonView = Utils.findRequiredView(view, R.id.ivView, "field 'viewButton' and method 'onViewDownload'");
        videoPreviewActivity.viewButton = Utils.castView(viewButtonView, R.id.ivView, "field 'viewButton'", ImageView.class);
        this.viewClickView = viewButtonView;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before calling
        // doClick, so each handler runs once per accepted click.
        viewButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                videoPreviewActivity.onViewDownload(clicked);
            }
        });
        View downloadView = Utils.findRequiredView(view, R.id.download, "field 'save_video' and method 'onDownload'");
        videoPreviewActivity.save_video = Utils.castView(downloadView, R.id.download, "field 'save_video'", ImageView.class);
        this.downloadClickView = downloadView;
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                videoPreviewActivity.onDownload(clicked);
            }
        });
        View shareView = Utils.findRequiredView(view, R.id.share, "field 'share_video' and method 'onShareClick'");
        videoPreviewActivity.share_video = Utils.castView(shareView, R.id.share, "field 'share_video'", ImageView.class);
        this.shareClickView = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                videoPreviewActivity.onShareClick(clicked);
            }
        });
        videoPreviewActivity.videoView = Utils.findRequiredViewAsType(view, R.id.videoView, "field 'videoView'", VideoView.class);
        // ivDelete is only a click target, so it gets a listener but no field in the activity.
        View deleteView = Utils.findRequiredView(view, R.id.ivDelete, "method 'onDelete'");
        this.deleteClickView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                videoPreviewActivity.onDelete(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VideoPreviewActivity videoPreviewActivity = this.target;
        // The target is nulled first, then fields and listeners are cleared; a second unbind finds
        // null and throws IllegalStateException.
        if (videoPreviewActivity != null) {
            this.target = null;
            videoPreviewActivity.viewButton = null;
            videoPreviewActivity.save_video = null;
            videoPreviewActivity.share_video = null;
            videoPreviewActivity.videoView = null;
            this.viewClickView.setOnClickListener(null);
            this.viewClickView = null;
            this.downloadClickView.setOnClickListener(null);
            this.downloadClickView = null;
            this.shareClickView.setOnClickListener(null);
            this.shareClickView = null;
            this.deleteClickView.setOnClickListener(null);
            this.deleteClickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
