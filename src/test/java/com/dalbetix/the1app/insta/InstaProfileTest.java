/*
 * Opens the profile screen for a username extra and waits until it has either a loaded user or its
 * private-account view, then checks what it shows and where each tap leads. profile() and loaded()
 * are always used in that order: the first starts the screen, the second waits on the load and
 * returns the data binding of the top card. Each account takes its own path. ana.lima is fully
 * public, ben.quiet lists no posts until a login, dan.reels has no stories, and no.such.user is
 * unknown.
 */
package com.dalbetix.the1app.insta;

import static com.dalbetix.the1app.insta.InstaTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.databinding.ActivityInstaProfileBinding;
import com.dalbetix.the1app.instaprofile.InstaProfilePhotoActivity;
import com.dalbetix.the1app.instaprofile.InstagramProfileActivity;
import com.dalbetix.the1app.instaprofile.ui.InstagramStoriesActivity;
import com.dalbetix.the1app.view.FAQActivity;
import com.dalbetix.the1app.view.insta.InstaLoginActivity;
import com.dalbetix.the1app.view.insta.InstaPost;
import com.dalbetix.the1app.view.insta.model.InstaPostPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's profile, as Instagram (the stand-in) gives it. */
@RunWith(RobolectricTestRunner.class)
public class InstaProfileTest {

    /**
     * The username extra is the one the search screen sends when a row is tapped in
     * InstaSearchTest.
     */
    private static InstagramProfileActivity profile(String username) throws Exception {
        standIn();
        return start(InstagramProfileActivity.class,
                new Intent(app(), InstagramProfileActivity.class).putExtra("username", username));
    }

    private static ActivityInstaProfileBinding loaded(InstagramProfileActivity activity) throws Exception {
        // Either condition ends the wait: a profile user for a loaded account, or the private view
        // otherwise. Only the private view can end the wait for an account that returns no user.
        await(() -> activity.getProfileUser() != null || activity.findViewById(R.id.llPrivateAccount).getVisibility() == View.VISIBLE);
        // The binding is recovered from the top card's view, so the test needs no access to the
        // activity's own field.
        return DataBindingUtil.findBinding(activity.findViewById(R.id.topCardView));
    }

    @Test
    public void profileShowsItsDetailsPostsAndStoriesAndOpensThem() throws Exception {
        InstagramProfileActivity activity = profile("ana.lima");
        ActivityInstaProfileBinding binding = loaded(activity);
        View top = activity.findViewById(R.id.topCardView);
        assertTrue(shows(top, "Ana Lima"));
        assertTrue(shows(top, "Travel and food photos"));
        assertEquals("2", binding.tvPosts.getText().toString());
        // Followers appear shortened as "1.5 k", while following stays as the plain number 321.
        assertEquals("1.5 k", binding.tvFollowers.getText().toString());
        assertEquals("321", binding.tvFollowing.getText().toString());
        // The action button, which starts login, shows because no session exists.
        assertEquals(View.VISIBLE, binding.btnAction.getVisibility());  // not logged in

        RecyclerView posts = activity.findViewById(R.id.postRecyclerView);
        assertEquals(2, posts.getAdapter().getItemCount());
        // ivCollection marks a multi-item post: hidden on the single-item row, shown on the
        // second.
        assertEquals(View.GONE, row(posts, 0).findViewById(R.id.ivCollection).getVisibility());
        View multi = row(posts, 1);
        assertEquals(View.VISIBLE, multi.findViewById(R.id.ivCollection).getVisibility());
        // Tapping a post opens the same preview that a fetched link opens, with InstaPost fields
        // used the same way.
        multi.performClick();
        Intent preview = next();
        assertOpens(InstaPostPreviewActivity.class, preview);
        InstaPost post = preview.getParcelableExtra("media_data");
        assertEquals("ana.lima", post.getPostId());
        assertEquals("Our trip, day one", post.getThumbnailUrl());
        assertEquals(2, post.getMediaList().size());

        RecyclerView stories = activity.findViewById(R.id.storyRecyclerView);
        assertEquals(2, stories.getAdapter().getItemCount());
        row(stories, 1).performClick();
        Intent story = next();
        assertOpens(InstagramStoriesActivity.class, story);
        // tab_position carries the index of the tapped story, 1 here.
        assertEquals(1, story.getIntExtra("tab_position", -1));
        InstaPost storySet = story.getParcelableExtra("media_data");
        // The whole story set is sent, so the tapped story is found inside it by its position.
        assertEquals("Evening walk", storySet.getMediaList().get(1).getTitle());

        activity.findViewById(R.id.imageViewAvatar).performClick();
        Intent photo = next();
        assertOpens(InstaProfilePhotoActivity.class, photo);
        // The avatar opens the HD image URL, the one InstaPhotoTest downloads.
        assertEquals(standIn() + "media/ana_hd.png", photo.getStringExtra("media_url"));
        activity.findViewById(R.id.ivHelp).performClick();
        Intent help = next();
        assertOpens(FAQActivity.class, help);
        // Help opens the FAQ on tab 1; the default of 0 would show that the extra was left out.
        assertEquals(1, help.getIntExtra("tab_position", 0));
        activity.findViewById(R.id.ivOpenInstagram).performClick();
        // The open-in-app intent must name the Instagram app's package.
        assertEquals("com.instagram.android", next().getPackage());
    }

    @Test
    public void profileWithoutPostsShowsThePrivateViewUntilLoggedIn() throws Exception {
        InstagramProfileActivity activity = profile("ben.quiet");
        ActivityInstaProfileBinding binding = loaded(activity);
        // Without a session the private view replaces the post list, while the post count still
        // reads 1.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPrivateAccount).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.postRecyclerView).getVisibility());
        assertEquals("1", binding.tvPosts.getText().toString());

        binding.btnAction.performClick();
        // The action button starts login for a result with request code 1.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertOpens(InstaLoginActivity.class, next());
        sessionCookie("me.tester");
        // The cookie is set before the result comes back, so the reload that follows fetches the
        // post and swaps the private view for the list.
        shadowOf(activity).receiveResult(new Intent(app(), InstaLoginActivity.class), -1, null);
        RecyclerView posts = activity.findViewById(R.id.postRecyclerView);
        await(() -> posts.getVisibility() == View.VISIBLE && posts.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.llPrivateAccount).getVisibility());

        // a user Instagram doesn't know
        loaded(profile("no.such.user"));
    }

    @Test
    public void profileWithoutItsStoriesShowsThePrivateView() throws Exception {
        // Without stories this profile must also end on the private view rather than wait.
        InstagramProfileActivity activity = profile("dan.reels");
        View priv = activity.findViewById(R.id.llPrivateAccount);
        await(() -> priv.getVisibility() == View.VISIBLE);
        // The spinner must be gone, so the screen does not stay in its loading state.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
