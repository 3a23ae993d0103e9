/*
 * Holds an owner's id and username; NodeXXX uses it for its owner.
 */
package com.dalbetix.the1app.instaprofile.model

data class Owner(
    val id: String,
    val username: String
)
