/*
 * Holds user detail data: a Graphql block that reaches UserXX, a page id, two display flags and a
 * toast field typed Any.
 */
package com.dalbetix.the1app.instaprofile.model

data class InstaUserDetailModel(
    val graphql: Graphql,
    val logging_page_id: String,
    val show_follow_dialog: Boolean,
    val show_suggested_profiles: Boolean,
    val toast_content_on_load: Any
)
