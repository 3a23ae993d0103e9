// Stand-in for PhotoView (com.github.chrisbanes), which no registry here serves: an ImageView that
// shows the image, without the pinch zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Double-tap zoom and dragging are absent too, unlike the real PhotoView.
 */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
