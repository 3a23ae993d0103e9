/*
 * Immutable account record of names, picture fields, privacy and verification flags, and integer
 * counters; account_badges stays untyped as List<Any>.
 */
package com.dalbetix.the1app.instaprofile.model

data class UserX(
    val account_badges: List<Any>,
    val full_name: String,
    val has_anonymous_profile_picture: Boolean,
    val is_private: Boolean,
    val is_verified: Boolean,
    val latest_reel_media: Int,
    val mutual_followers_count: Int,
    val pk: String,
    val profile_pic_id: String,
    val profile_pic_url: String,
    val username: String
)
