package com.dalbetix.the1app.instaprofile.model

/**
 * The profile user Graphql carries; its counts come through the edge objects.
 */
data class UserXX(
    val biography: String,
    val edge_felix_video_timeline: EdgeFelixVideoTimeline,
    val edge_follow: EdgeFollow,
    val edge_followed_by: EdgeFollowedBy,
    val edge_owner_to_timeline_media: EdgeOwnerToTimelineMedia,
    val followed_by_viewer: Boolean,
    val full_name: String,
    val profile_pic_url: String,
    val profile_pic_url_hd: String,
    val username: String
)
