/*
 * Binds each Edge of a shared list to a circular thumbnail that Picasso loads. A tap turns the
 * whole list into MediaItems inside an InstaPost, which InstagramStoriesActivity receives along
 * with the tapped position. The list is read at tap time, so replaceStories also changes what
 * already bound rows open. The user, by contrast, is captured when a row binds. Call setUser
 * before the rows bind, or bind them again, for the avatar and names to reach the viewer.
 */
package com.dalbetix.the1app.instaprofile.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbetix.the1app.R
import com.dalbetix.the1app.ViewIds
import com.dalbetix.the1app.instaprofile.model.Edge
import com.dalbetix.the1app.instaprofile.model.UserXX
import com.dalbetix.the1app.view.insta.InstaPost
import com.dalbetix.the1app.view.insta.model.MediaItem
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Row of circular story thumbnails for a profile. The adapter works on the list passed in, not on
 * a copy.
 */
class StoryThumbnailAdapter(private val storyList: ArrayList<Edge>) :
    RecyclerView.Adapter<StoryThumbnailAdapter.StoryViewHolder>() {
    /**
     * Null until setUser gets a non-null user; while null, a tap still opens the stories but
     * without the profile fields.
     */
    private var user: UserXX? = null

    /**
     * A null argument is ignored, so once a user is set this method can't clear it.
     */
    fun setUser(user: UserXX?) {
        if (user != null) {
            this.user = user
        }
    }

    /**
     * Clears and refills the constructor's list in place, so the caller's list changes too.
     */
    fun replaceStories(stories: List<Edge>) {
        // Clearing and adding keeps the same list object, which onBindViewHolder and every tap
        // listener read.
        storyList.clear()
        storyList.addAll(stories)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rounded_story_item, parent, false)
        return StoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        // The whole list is passed so that a tap opens every story, not only the tapped one.
        holder.bind(this.storyList[position], user, storyList)
    }

    /**
     * Counts the shared list, so the count follows replaceStories without a copy.
     */
    override fun getItemCount(): Int {
        return storyList.size
    }

    class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(storyData: Edge, user: UserXX?, storyList: ArrayList<Edge>) {
            val node = storyData.node

            // Load the thumbnail using Picasso
            Picasso.get()
                .load(node.thumbnail_src)
                .placeholder(R.drawable.progress_animation)
                .into(itemView.findViewById<CircleImageView>(ViewIds.imageViewStory))

            itemView.setOnClickListener {
                val instaPost = InstaPost()
                // Index i of this list is the story at adapter position i, which is what lets
                // tab_position select the tapped story.
                val mediaList: MutableList<MediaItem?> = ArrayList<MediaItem?>()

                // Builds one MediaItem per story in adapter order, so the viewer pages through all
                // stories.
                for (edge in storyList) {
                    // Videos carry the story's title as the third argument. Photos pass an empty
                    // string.
                    if (edge.node.is_video) {
                        mediaList.add(
                            MediaItem(
                                true,
                                edge.node.video_url,
                                edge.node.title
                            )
                        )
                    } else {
                        mediaList.add(
                            MediaItem(
                                false,
                                edge.node.display_url,
                                ""
                            )
                        )
                    }
                }

                instaPost.setMediaList(mediaList)

                // Without a user, the viewer gets no avatar, username, name or caption. videoUrl
                // holds the avatar URL, postId the username and imageUrl the full name.
                if (user != null) {
                    instaPost.videoUrl = user.profile_pic_url
                    instaPost.postId = user.username
                    instaPost.imageUrl = user.full_name

                    try {
                        // The caption comes from the tapped story only. Any exception here leaves
                        // thumbnailUrl unset and is only printed.
                        val caption = storyData.node.edge_media_to_caption.edges
                        // Only the first caption edge is used; later edges are ignored.
                        if (caption.size > 0) {
                            instaPost.thumbnailUrl = caption[0].node.text
                        } else {
                            instaPost.thumbnailUrl = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val intent = Intent(itemView.context, InstagramStoriesActivity::class.java)
                // InstaPost travels as an extra, so it must be a type Intent.putExtra accepts,
                // such as Parcelable or Serializable.
                intent.putExtra("media_data", instaPost)
                // adapterPosition is read at tap time: tapping the third thumbnail sends 2, which
                // indexes that story in mediaList. A row with no position at that moment sends -1.
                intent.putExtra("tab_position", this.adapterPosition)
                itemView.context.startActivity(intent)
            }
        }
    }
}
