/*
 * Carries one post between screens as a Parcelable: its id, its image, video and thumbnail URLs,
 * caption, title, a list of MediaItem entries and several flags. Fields are filled through setters
 * after the empty constructor, and the Parcel constructor restores them through CREATOR. Caption,
 * liked and pinned have no setter or getter here, so they hold only what a parcel restores or
 * their defaults.
 */
package com.dalbetix.the1app.view.insta;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbetix.the1app.view.insta.model.MediaItem;

import java.util.List;

public class InstaPost implements Parcelable {

  private String postId;
  private String imageUrl;
  private boolean saved;
  private String videoUrl;
  private String caption;
  private boolean video;
  private String title;
  private List<MediaItem> mediaList;
  private String thumbnailUrl;
  private boolean liked;
  private boolean pinned;

  public InstaPost() {
  }

  public void setSaved(boolean saved) {
    this.saved = saved;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public void setVideo(boolean video) {
    this.video = video;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean isVideo() {
    return video;
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The field order here must match the Parcel constructor exactly, since a parcel stores values
    // by position, not by name. Adding a field in only one of the two places would shift every
    // later read.
    dest.writeString(this.postId);
    dest.writeString(this.imageUrl);
    dest.writeString(this.videoUrl);
    dest.writeString(this.caption);
    // Each boolean goes as one byte, 1 for true and 0 for false; the reader treats any non-zero
    // byte as true.
    dest.writeByte(this.video ? (byte) 1 : (byte) 0);
    dest.writeString(this.title);
    // writeTypedList writes the size before the items, with a null list as -1.
    // createTypedArrayList reads that back and returns null for -1.
    dest.writeTypedList(this.mediaList);
    dest.writeString(this.thumbnailUrl);
    dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
    dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
    dest.writeByte(this.saved ? (byte) 1 : (byte) 0);
  }

  protected InstaPost(Parcel in) {
    this.postId = in.readString();
    this.imageUrl = in.readString();
    this.videoUrl = in.readString();
    this.caption = in.readString();
    this.video = in.readByte() != 0;
    this.title = in.readString();
    this.mediaList = in.createTypedArrayList(MediaItem.CREATOR);
    this.thumbnailUrl = in.readString();
    this.liked = in.readByte() != 0;
    this.pinned = in.readByte() != 0;
    this.saved = in.readByte() != 0;
  }

  /**
   * Android finds this public static field by the name CREATOR when unparceling, so it must keep
   * that name and type.
   */
  public static final Parcelable.Creator<InstaPost> CREATOR = new Parcelable.Creator<InstaPost>() {
    @Override
    public InstaPost createFromParcel(Parcel source) {
      return new InstaPost(source);
    }

    @Override
    public InstaPost[] newArray(int size) {
      return new InstaPost[size];
    }
  };

  public void setMediaList(List<MediaItem> mediaList) {
    this.mediaList = mediaList;
  }

  public String getPostId() {
    return postId;
  }

  public List<MediaItem> getMediaList() {
    return mediaList;
  }

  public void setPostId(String postId) {
    this.postId = postId;
  }

  public void setThumbnailUrl(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }
}
