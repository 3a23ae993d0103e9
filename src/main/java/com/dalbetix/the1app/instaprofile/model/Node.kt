/*
 * Holds one media entry as an immutable data class of dimensions, URLs, edge objects, owner and
 * thumbnails, with equality, hashing, copy and toString generated from every constructor field.
 */
package com.dalbetix.the1app.instaprofile.model

/**
 * Only edge_sidecar_to_children may be null; the Any-typed fields still require a non-null object
 * of any type, and taken_at_timestamp is a 32-bit Int.
 */
data class Node(
    val __typename: String,
    val accessibility_caption: String,
    val comments_disabled: Boolean,
    val dimensions: Dimensions,
    val display_url: String,
    val video_url: String,
    val edge_liked_by: EdgeLikedBy,
    val edge_media_preview_like: EdgeMediaPreviewLike,
    val edge_media_to_caption: EdgeMediaToCaption,
    val edge_media_to_comment: EdgeMediaToComment,
    val edge_media_to_tagged_user: EdgeMediaToTaggedUser,
    val edge_sidecar_to_children: EdgeSidecarToChildren?,
    val fact_check_information: Any,
    val fact_check_overall_rating: Any,
    val gating_info: Any,
    val id: String,
    val is_video: Boolean,
    val location: Any,
    val media_overlay_info: Any,
    val media_preview: Any,
    val owner: OwnerX,
    val shortcode: String,
    val taken_at_timestamp: Int,
    val thumbnail_resources: List<ThumbnailResource>,
    val thumbnail_src: String,
    val title: String
)
