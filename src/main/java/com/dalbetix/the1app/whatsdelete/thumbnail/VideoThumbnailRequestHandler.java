/*
 * Picasso request handler for URIs with the video scheme. canHandleRequest matches the scheme
 * exactly, so only the lowercase word video is accepted. load builds a full-screen thumbnail from
 * the URI path, e.g. video:/storage/x.mp4 reads /storage/x.mp4, and reports the result as loaded
 * from disk.
 */
package com.dalbetix.the1app.whatsdelete.thumbnail;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class VideoThumbnailRequestHandler extends RequestHandler {

    public static String videoScheme = "video";

    @Override
    public boolean canHandleRequest(Request data) {

        return videoScheme.equals(data.uri.getScheme());
    }

    @Override
    public RequestHandler.Result load(Request data, int networkPolicy) {
        return new RequestHandler.Result(ThumbnailUtils.createVideoThumbnail(data.uri.getPath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND),
                Picasso.LoadedFrom.DISK);
    }
}
