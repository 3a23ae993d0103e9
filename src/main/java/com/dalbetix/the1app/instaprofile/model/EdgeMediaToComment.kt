/*
 * Holds a single integer count and nothing else.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeMediaToComment(
    val count: Int
)
