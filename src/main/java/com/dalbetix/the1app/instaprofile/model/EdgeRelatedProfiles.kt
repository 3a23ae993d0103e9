/*
 * Wraps one list of edges typed as Any, so its elements have no fixed shape.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeRelatedProfiles(
    val edges: List<Any>
)
