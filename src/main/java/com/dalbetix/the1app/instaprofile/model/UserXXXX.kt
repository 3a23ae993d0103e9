/*
 * Same five fields as UserXXX, but a distinct type, so instances never compare equal.
 */
package com.dalbetix.the1app.instaprofile.model

data class UserXXXX(
    val full_name: String,
    val id: String,
    val is_verified: Boolean,
    val profile_pic_url: String,
    val username: String
)
