/*
 * Writes a UserXX and a private-account flag into the activity_insta_profile views. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the same lock and rewrites only the views whose inputs changed: 0x1
 * for the user, 0x2 for the flag and 0x4 for everything. The constructor finds the views once
 * through mapBindings, and later code reaches them through fields.
 */
package com.dalbetix.the1app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.instaprofile.model.EdgeFollow;
import com.dalbetix.the1app.instaprofile.model.EdgeFollowedBy;
import com.dalbetix.the1app.instaprofile.model.EdgeOwnerToTimelineMedia;
import com.dalbetix.the1app.instaprofile.model.UserXX;
import com.dalbetix.the1app.utils.IntentUtils;

public class ActivityInstaProfileBindingImpl extends ActivityInstaProfileBinding  {

    /**
     * No included layouts, so mapBindings has no include entries to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 7 are the bound views, which
     * mapBindings finds by their tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topCardView, 8);
        sViewsWithIds.put(R.id.ivBack, 9);
        sViewsWithIds.put(R.id.toolbar_tv, 10);
        sViewsWithIds.put(R.id.ivOpenInstagram, 11);
        sViewsWithIds.put(R.id.ivHelp, 12);
        sViewsWithIds.put(R.id.imageViewAvatar, 13);
        sViewsWithIds.put(R.id.stat_detail_1, 14);
        sViewsWithIds.put(R.id.divider_1, 15);
        sViewsWithIds.put(R.id.stat_detail_2, 16);
        sViewsWithIds.put(R.id.divider_2, 17);
        sViewsWithIds.put(R.id.stat_detail_3, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
        sViewsWithIds.put(R.id.llPrivateAccount, 20);
        sViewsWithIds.put(R.id.tvPvtUser, 21);
        sViewsWithIds.put(R.id.storyRecyclerView, 22);
        sViewsWithIds.put(R.id.postRecyclerView, 23);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Bound views with no public field: these two text views show the full name and the biography.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    // variables
    private long mDirtyFlags = -1L;

    public ActivityInstaProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 slots cover indexes 0 to 23, the highest being postRecyclerView at 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityInstaProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot that matches its parameter position in the superclass
        // constructor, and 0 observable local fields are declared.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            );
        // Binding tags are needed only for lookup, so they are cleared here once every bound view
        // has been taken from the array.
        this.btnAction.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvFollowStatus.setTag(null);
        this.tvFollowers.setTag(null);
        this.tvFollowing.setTag(null);
        this.tvPosts.setTag(null);
        // Tags the root with this binding so it can be retrieved from the view later.
        setRootTag(root);
        // invalidateAll() sets 0x4, which both the 0x5 and 0x6 masks include, so the first bind writes every
        // view.
        invalidateAll();
    }


    @Override
    public void setUser(UserXX User) {
        // Assigned before the dirty bit is set, so any bind that sees bit 0x1 also finds the new
        // user.
        this.mUser = User;
        // Flags change under the same lock that executeBindings() uses to read and clear them.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is this binding's id for user, matching convertBrIdToString.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPrivateAccount(Boolean PrivateAccount) {
        this.mPrivateAccount = PrivateAccount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 from invalidateAll, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: pending 0x1 or 0x2 bits are dropped because 0x4 already
            // covers every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 2 and 1 are the ids setUser and setPrivateAccount notify.
        boolean variableSet = true;
        // Unknown ids return false, so the caller knows the variable does not belong to this
        // binding.
        if (2 == variableId) {
            // The cast throws ClassCastException if an object that is not a UserXX is passed for
            // id 2.
            setUser((UserXX) variable);
        } else if (1 == variableId) {
            setPrivateAccount((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so no local field can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared in one locked step. A setter running during this pass
        // therefore sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field mUser
        UserXX user = mUser;
        // field instance mPrivateAccount
        Boolean privateAccount = mPrivateAccount;

        // Defaults used when user is null: null texts and followedByViewer false.
        java.lang.String userFullName = null;
        java.lang.String userBiography = null;
        java.lang.String followersCount = null;
        java.lang.String followingCount = null;
        int tvFollowStatusVisibility = 0;
        int btnActionVisibility = 0;
        boolean userFollowedByViewer = false;
        EdgeFollow userEdgeFollow = null;
        java.lang.String postsCount = null;
        boolean privateAccountBoolean2 = false;
        EdgeOwnerToTimelineMedia userEdgeOwnerToTimelineMedia = null;
        EdgeFollowedBy userEdgeFollowedBy = null;

        // 0x5 selects the user bit or the invalidate-all bit. For example, after only
        // setPrivateAccount(true) the flags are 0x2, so this block is skipped and the text views
        // keep their text.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null user leaves every read at its default: the text views get null text,
                // tvFollowStatus is shown and each count is formatted from 0.
                if (user != null) {
                    // read user.full_name
                    userFullName = user.getFull_name();
                    // read user.followed_by_viewer
                    userFollowedByViewer = user.getFollowed_by_viewer();
                    // read user.biography
                    userBiography = user.getBiography();
                    // read user.edge_follow
                    userEdgeFollow = user.getEdge_follow();
                    // read User.edge_owner_to_timeline_media
                    userEdgeOwnerToTimelineMedia = user.getEdge_owner_to_timeline_media();
                    // read User.edge_followed_by
                    userEdgeFollowedBy = user.getEdge_followed_by();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(userFollowedByViewer) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read user.followed_by_viewer ? View.GONE : View.VISIBLE
                tvFollowStatusVisibility = ((userFollowedByViewer) ? (View.GONE) : (View.VISIBLE));

                // read user.edge_follow.component1(), 0 when missing
                followingCount = IntentUtils.formatCount(userEdgeFollow != null ? userEdgeFollow.component1() : 0);
                // read User.edge_owner_to_timeline_media.component1(), 0 when missing
                postsCount = IntentUtils.formatCount(userEdgeOwnerToTimelineMedia != null ? userEdgeOwnerToTimelineMedia.component1() : 0);
                // read User.edge_followed_by.component1(), 0 when missing
                followersCount = IntentUtils.formatCount(userEdgeFollowedBy != null ? userEdgeFollowedBy.component1() : 0);
        }
        // 0x6 selects the flag bit or the invalidate-all bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // read privateAccount unboxed
                privateAccountBoolean2 = ViewDataBinding.safeUnbox(privateAccount);
            if((dirtyFlags & 0x6L) != 0) {
                if(privateAccountBoolean2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        if((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null flag into false, so with no flag set the button stays
            // visible; true hides it.
            btnActionVisibility = ((privateAccountBoolean2) ? (View.GONE) : (View.VISIBLE));
        }
        }

        // Views are written only after every value is computed, and each group is guarded by the
        // same mask that computed it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnAction.setVisibility(btnActionVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Text is set through the data binding adapter, which skips the write when the text is
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userBiography);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosts, postsCount);
            // Visible only when followed_by_viewer is false; a null user also counts as not
            // followed.
            this.tvFollowStatus.setVisibility(tvFollowStatusVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowers, followersCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowing, followingCount);
        }
    }
}
