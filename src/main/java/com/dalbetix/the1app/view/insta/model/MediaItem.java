/*
 * Holds one post media entry, its URL, title and whether it is a video, and can be passed through
 * a Parcel. The Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.dalbetix.the1app.view.insta.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {
    private boolean video;
    private String url;
    private String title;

    public String getTitle() {
        return title;
    }

    public boolean isVideo() {
        return video;
    }

    public String getUrl() {
        return url;
    }

    public MediaItem(boolean video, String url, String title) {
        this.video = video;
        this.url = url;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The flag is written as one byte, 1 or 0, and the Parcel constructor reads it back as
        // non-zero for true.
        out.writeByte((byte) (video ? 1 : 0));
        out.writeString(url);
        out.writeString(title);
    }

    public static final Parcelable.Creator<MediaItem> CREATOR
            = new Parcelable.Creator<MediaItem>() {
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /**
     * Reads video, url, title in write order; adding a field means changing both methods in the
     * same position.
     */
    private MediaItem(Parcel in) {
        video = in.readByte() != 0;
        url = in.readString();
        title = in.readString();
    }
}
