/*
 * Holds one search result: typed User entries, hashtags and places as lists typed Any, a status
 * string, rank_token and flags.
 */
package com.dalbetix.the1app.instaprofile.model

data class InstaSearchModel(
    val clear_client_cache: Boolean,
    val has_more: Boolean,
    val hashtags: List<Any>,
    val places: List<Any>,
    val rank_token: String,
    val status: String,
    val users: List<User>
)
