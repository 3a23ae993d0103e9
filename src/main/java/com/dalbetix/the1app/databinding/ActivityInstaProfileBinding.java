/*
 * Holds the views of the activity_insta_profile layout and the two values it binds, a UserXX and a
 * private-account flag. The constructor receives each view already looked up and stores it in a
 * final field. ActivityInstaProfileBindingImpl supplies those views and implements the setters,
 * which mark the views that must be rewritten on the next binding pass.
 */
package com.dalbetix.the1app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetix.the1app.instaprofile.model.UserXX;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityInstaProfileBinding extends ViewDataBinding {

  protected UserXX mUser;

  /**
   * Boxed, so it can be null; the implementation unboxes null as false.
   */
  protected Boolean mPrivateAccount;

  public final Button btnAction;

  public final View divider1;

  public final View divider2;

  public final CircleImageView imageViewAvatar;

  public final ImageView ivBack;

  public final ImageView ivHelp;

  public final ImageView ivOpenInstagram;

  public final LinearLayout llPrivateAccount;

  public final RecyclerView postRecyclerView;

  public final ProgressBar progressBar;

  public final TextView statDetail1;

  public final TextView statDetail2;

  public final TextView statDetail3;

  public final RecyclerView storyRecyclerView;

  public final CardView topCardView;

  public final TextView toolbarTv;

  public final TextView tvFollowStatus;

  public final TextView tvFollowers;

  public final TextView tvFollowing;

  public final TextView tvPosts;

  public final TextView tvPvtUser;

  /**
   * Views arrive by position, and the order here differs from the field order: tvPosts,
   * tvFollowers and tvFollowing come before statDetail1. Any change must be matched in the
   * subclass's super call.
   */
  protected ActivityInstaProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, View divider1, View divider2, CircleImageView imageViewAvatar,
      ImageView ivBack, ImageView ivHelp, ImageView ivOpenInstagram, LinearLayout llPrivateAccount,
      RecyclerView postRecyclerView, ProgressBar progressBar, TextView tvPosts,
      TextView tvFollowers, TextView tvFollowing, TextView statDetail1,
      TextView statDetail2, TextView statDetail3, RecyclerView storyRecyclerView,
      TextView toolbarTv, CardView topCardView, TextView tvFollowStatus, TextView tvPvtUser) {
    // The local field count is the number of observable objects the binding watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageViewAvatar = imageViewAvatar;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivOpenInstagram = ivOpenInstagram;
    this.llPrivateAccount = llPrivateAccount;
    this.postRecyclerView = postRecyclerView;
    this.progressBar = progressBar;
    this.statDetail1 = statDetail1;
    this.statDetail2 = statDetail2;
    this.statDetail3 = statDetail3;
    this.storyRecyclerView = storyRecyclerView;
    this.topCardView = topCardView;
    this.toolbarTv = toolbarTv;
    this.tvFollowStatus = tvFollowStatus;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvPosts = tvPosts;
    this.tvPvtUser = tvPvtUser;
  }

  /**
   * Stores the user and schedules the views that show its data to be rewritten.
   */
  public abstract void setUser(UserXX user);

  public abstract void setPrivateAccount(Boolean privateAccount);
}
