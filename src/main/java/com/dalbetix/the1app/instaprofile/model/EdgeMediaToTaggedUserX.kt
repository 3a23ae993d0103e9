/*
 * Holds a list of EdgeXXXX, an element type distinct from the one in EdgeMediaToTaggedUser.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeMediaToTaggedUserX(
    val edges: List<EdgeXXXX>
)
