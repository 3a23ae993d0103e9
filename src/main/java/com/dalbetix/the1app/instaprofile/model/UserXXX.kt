/*
 * Same five fields as UserXXXX, but a distinct type, so instances never compare equal.
 */
package com.dalbetix.the1app.instaprofile.model

data class UserXXX(
    val full_name: String,
    val id: String,
    val is_verified: Boolean,
    val profile_pic_url: String,
    val username: String
)
