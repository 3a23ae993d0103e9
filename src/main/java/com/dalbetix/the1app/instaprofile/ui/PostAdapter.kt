/*
 * Feeds post thumbnails to a RecyclerView grid. When a row is tapped, it packs that post's media
 * into an InstaPost and opens InstaPostPreviewActivity with it under the "media_data" extra. The
 * adapter keeps the caller's edge list and an optional profile user. Bind passes each row the user
 * that is current at bind time, so a tap uses that user. Every bind resets the thumbnail, the
 * collection badge and the click listener, so a recycled row keeps nothing from its previous post.
 */
package com.dalbetix.the1app.instaprofile.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalbetix.the1app.R
import com.dalbetix.the1app.ViewIds
import com.dalbetix.the1app.instaprofile.model.Edge
import com.dalbetix.the1app.instaprofile.model.UserXX
import com.dalbetix.the1app.view.insta.InstaPost
import com.dalbetix.the1app.view.insta.model.InstaPostPreviewActivity
import com.dalbetix.the1app.view.insta.model.MediaItem
import com.squareup.picasso.Picasso

/**
 * The list passed in is kept as is, not copied, so replacePosts changes the caller's list as well.
 */
class PostAdapter(private val posts: ArrayList<Edge>) :
    RecyclerView.Adapter<PostAdapter.PostViewHolder>() {
    private var user: UserXX? = null

    /**
     * A null argument is ignored, so once a user is set it can be replaced but never cleared.
     */
    fun setUser(user: UserXX?) {
        if (user != null) {
            this.user = user
        }
    }

    /**
     * Clears and refills the list in place; no change notification is sent from here.
     */
    fun replacePosts(users: List<Edge>) {
        posts.clear()
        posts.addAll(users)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.insta_user_post_grid_item, parent, false)
        return PostViewHolder(view)
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        holder.bind(this.posts[position], user)
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(postData: Edge, user: UserXX?) {
            val node = postData.node

            // Load the thumbnail using Picasso
            Picasso.get()
                .load(node.thumbnail_src)
                .placeholder(R.drawable.progress_animation)
                .into(itemView.findViewById<ImageView>(ViewIds.imageViewPost))


            // The badge shows only for sidecar posts, which hold several media. Both branches set
            // visibility so that a recycled row drops a badge left from an earlier post.
            if (node.edge_sidecar_to_children != null) {
                itemView.findViewById<View?>(ViewIds.ivCollection).visibility = View.VISIBLE
            } else {
                itemView.findViewById<View?>(ViewIds.ivCollection).visibility = View.GONE
            }

            itemView.setOnClickListener {
                val instaPost = InstaPost()
                val mediaList: MutableList<MediaItem?> = ArrayList<MediaItem?>()

                // A single post gives one MediaItem: video_url when is_video is true, display_url
                // otherwise.
                if (postData.node.edge_sidecar_to_children == null) {
                    if (postData.node.is_video) {
                        mediaList.add(
                            MediaItem(
                                true,
                                postData.node.video_url,
                                ""
                            )
                        )
                    } else {
                        mediaList.add(
                            MediaItem(
                                false,
                                postData.node.display_url,
                                ""
                            )
                        )
                    }

                    // Record whether the post is a video
                    instaPost.isVideo = postData.node.is_video
                } else {
                    //it is collection of media (image or video)
                    for (childrenEdge in postData.node.edge_sidecar_to_children.edges) {
                        // Each child becomes one MediaItem in edge order. For example, children
                        // video, image, image give the flags true, false, false with video_url,
                        // display_url, display_url. isVideo is not set on this path.
                        if (childrenEdge.node.is_video) {
                            mediaList.add(
                                MediaItem(
                                    true,
                                    childrenEdge.node.video_url,
                                    ""
                                )
                            )
                        } else {
                            mediaList.add(
                                MediaItem(
                                    false,
                                    childrenEdge.node.display_url,
                                    ""
                                )
                            )
                        }
                    }
                }
                instaPost.setMediaList(mediaList)

                // With a user, profile_pic_url goes into videoUrl, username into postId and
                // full_name into imageUrl. Without one, these fields and thumbnailUrl are left
                // unset.
                if (user != null) {
                    instaPost.videoUrl = user.profile_pic_url
                    instaPost.postId = user.username
                    instaPost.imageUrl = user.full_name

                    // The first caption's text becomes thumbnailUrl, or an empty string when there
                    // are no captions. If reading it throws, the stack trace is printed and the
                    // preview still opens.
                    try {
                        val caption = postData.node.edge_media_to_caption.edges
                        if (caption.size > 0) {
                            instaPost.thumbnailUrl = caption[0].node.text
                        } else {
                            instaPost.thumbnailUrl = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val intent = Intent(itemView.context, InstaPostPreviewActivity::class.java)
                intent.putExtra("media_data", instaPost)
                itemView.context.startActivity(intent)
            }
        }
    }
}
