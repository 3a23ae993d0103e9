package com.dalbetix.the1app.instaprofile.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.dalbetix.the1app.R
import com.dalbetix.the1app.ViewIds
import com.dalbetix.the1app.view.insta.InstaPost
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Shows a story set in a ViewPager2, launched by StoryThumbnailAdapter with the "media_data" and
 * "tab_position" extras. If "media_data" is missing, nothing is bound and the views stay empty.
 */
class InstagramStoriesActivity : AppCompatActivity() {
    var tabPosition = 0
        private set
    private var mediaData: InstaPost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insta_story)

        // Retrieve the data passed to this activity
        mediaData = intent.getParcelableExtra("media_data")
        // A missing extra gives 0, so the pager opens on the first story.
        tabPosition = intent.getIntExtra("tab_position", 0) // Default to 0 if not found

        // Set the data to the views
        mediaData?.let { media ->
            Glide.with(this).load(media.videoUrl).thumbnail(0.5f)
                .into(findViewById<CircleImageView>(ViewIds.user_avatar))
            val userName = findViewById<TextView>(R.id.user_name)
            // imageUrl carries the poster's full name here, because the adapters store full_name
            // in that field before launching.
            userName.text = media.imageUrl

            // Setup ViewPager2 with StoryAdapter
            findViewById<ViewPager2>(ViewIds.viewPagerStories).adapter =
                StoryAdapter(media.getMediaList())

            // Posted so the page change runs after the current layout pass, once the pager has its
            // adapter attached.
            findViewById<ViewPager2>(ViewIds.viewPagerStories).post {
                findViewById<ViewPager2>(ViewIds.viewPagerStories).currentItem = tabPosition
            }
        }
    }
}
