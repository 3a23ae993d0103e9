/*
 * Holds one media item as immutable values: display and video URLs, dimensions, tagged users,
 * owner, audio and video flags, and view count, with nested types for structured parts.
 */
package com.dalbetix.the1app.instaprofile.model

/**
 * Fields typed Any take any non-null value but carry no further structure.
 */
data class NodeXXX(
    val __typename: String,
    val accessibility_caption: String,
    val dash_info: DashInfo,
    val dimensions: DimensionsX,
    val display_url: String,
    val edge_media_to_tagged_user: EdgeMediaToTaggedUserX,
    val fact_check_information: Any,
    val fact_check_overall_rating: Any,
    val gating_info: Any,
    val has_audio: Boolean,
    val id: String,
    val is_video: Boolean,
    val media_overlay_info: Any,
    val media_preview: String,
    val owner: Owner,
    val shortcode: String,
    val tracking_token: String,
    val video_url: String,
    val video_view_count: Int
)
