/*
 * Holds an id and a username as strings, with the same fields as Owner.
 */
package com.dalbetix.the1app.instaprofile.model

data class OwnerX(
    val id: String,
    val username: String
)
