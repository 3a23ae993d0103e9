/*
 * Connects the preview activity's layout to its fields and click handlers. The constructor looks
 * up each id in the source view, stores the three views the activity reads into its fields, and
 * wires five clickable views to their handler methods through debouncing listeners. The clickable
 * views are also kept here so unbind can detach their listeners. unbind works once: it drops the
 * target, clears the fields and removes every listener, and a repeat call throws.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetix.the1app.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
    private ImagePreviewActivity target;

    private View viewButtonView;
    private View downloadView;
    private View backView;
    private View shareView;
    private View deleteView;

    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted field and method in its message when the id is
        // absent, so a layout missing any of these ids fails at bind time rather than on a click.
        View view = Utils.findRequiredView(source, R.id.ivView, "field 'viewButton' and method 'onViewDownload'");
        target.viewButton = Utils.castView(view, R.id.ivView, "field 'viewButton'", ImageView.class);
        viewButtonView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewDownload(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onDownload'");
        target.download = Utils.castView(view, R.id.download, "field 'download'", ImageView.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onDownload(v);
            }
        });
        // The image takes no clicks, so it is looked up and cast in one call and gets no listener.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", com.github.chrisbanes.photoview.PhotoView.class);
        view = Utils.findRequiredView(source, R.id.pri_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onDelete'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onDelete(v);
            }
        });
    }

    public void unbind() {
        ImagePreviewActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewButton = null;
        target.download = null;
        target.image = null;

        // Listeners are removed as well as fields, since each anonymous listener captures the
        // target activity.
        viewButtonView.setOnClickListener(null);
        viewButtonView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
