/*
 * Holds a list of EdgeXX entries, which may be empty.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeMediaToTaggedUser(
    val edges: List<EdgeXX>
)
