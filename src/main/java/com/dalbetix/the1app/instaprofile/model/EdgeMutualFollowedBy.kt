/*
 * Pairs a count with an untyped list of Any; the count is not checked against the list size.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeMutualFollowedBy(
    val count: Int,
    val edges: List<Any>
)
