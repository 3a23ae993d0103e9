/*
 * Holds a list of EdgeX entries, which may be empty.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeMediaToCaption(
    val edges: List<EdgeX>
)
