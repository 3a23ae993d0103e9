/*
 * Checks the stories screen. An InstaPost with two story videos and a tab position go in the
 * starting intent, and the test waits for the ViewPager2 to settle on that page. It then checks
 * the page's caption, the download request and toast, and finally calls the page's VideoView
 * prepared listener with players of chosen sizes to check the scale.
 */
package com.dalbetix.the1app.insta;

import static com.dalbetix.the1app.insta.InstaTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.instaprofile.ui.InstagramStoriesActivity;
import com.dalbetix.the1app.view.insta.InstaPost;
import com.dalbetix.the1app.view.insta.model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A profile's stories, paged from the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class InstaStoriesTest {

    @Test
    public void storiesOpenAtTheTappedOneAndItsDownloadIsEnqueued() throws Exception {
        // the story set as the profile's story row hands it on
        InstaPost stories = new InstaPost();
        // Both URLs point at the server standIn() starts; the second item's URL and caption are
        // the ones the assertions below expect.
        stories.setMediaList(Arrays.asList(new MediaItem(true, standIn() + "media/ana_s1.mp4", "Morning run"),
                new MediaItem(true, standIn() + "media/ana_s2.mp4", "Evening walk")));
        stories.setVideoUrl(standIn() + "media/ana.png");
        stories.setPostId("ana.lima");
        // The value set here is what the user_name view is expected to show below.
        stories.setImageUrl("Ana Lima");
        // tab_position 1 is the zero-based index of the second story.
        InstagramStoriesActivity activity = start(InstagramStoriesActivity.class,
                new Intent(app(), InstagramStoriesActivity.class).putExtra("media_data", stories).putExtra("tab_position", 1));

        assertEquals("Ana Lima", text(activity, R.id.user_name));
        ViewPager2 pager = activity.findViewById(R.id.viewPagerStories);
        // ViewPager2's first child is its internal RecyclerView, used here to find a page's view
        // by adapter position.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // the pager scrolls to the tapped story; its page is there once the scroll has ended
        await(() -> pager.getCurrentItem() == 1 && pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE
                && pages.findViewHolderForAdapterPosition(1) != null);
        View page = pages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Evening walk", ((TextView) page.findViewById(R.id.txtDesc)).getText().toString());

        page.findViewById(R.id.ivDownload).performClick();
        // The first request enqueued in the test is looked up by id 0.
        assertEquals(standIn() + "media/ana_s2.mp4", requested(0));
        assertEquals("Download Started.. Check Gallery.", ShadowToast.getTextOfLatestToast());

        // the video fills a square page: a tall one stretches Y, a wide one then X alone
        VideoView video = page.findViewById(R.id.videoView);
        // A 1080 by 1080 layout gives a square view, so the stretched axis's expected scale is the
        // video's long side over 1080.
        video.layout(0, 0, 1080, 1080);
        MediaPlayer.OnPreparedListener prepared = shadowOf(video).getOnPreparedListener();
        // Portrait 1080x1920 in the square: X stays 1 and Y becomes 1920/1080, about 1.78, so the
        // video covers the page.
        prepared.onPrepared(player(1080, 1920));
        assertEquals(1f, video.getScaleX(), 0.01f);
        assertEquals(1920 / 1080f, video.getScaleY(), 0.01f);
        // The same listener runs again on a landscape size; Y must drop back to 1, so the scale
        // from the first call is not kept.
        prepared.onPrepared(player(1920, 1080));
        assertEquals(1920 / 1080f, video.getScaleX(), 0.01f);
        assertEquals(1f, video.getScaleY(), 0.01f);
    }

    /** A prepared player of a video of that size. */
    private static MediaPlayer player(int width, int height) {
        // Anonymous MediaPlayer reporting fixed dimensions; start() is overridden as a no-op, so a
        // call to it from the listener does nothing on this unprepared player.
        return new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return width;
            }

            @Override
            public int getVideoHeight() {
                return height;
            }

            @Override
            public void start() {
            }
        };
    }
}
