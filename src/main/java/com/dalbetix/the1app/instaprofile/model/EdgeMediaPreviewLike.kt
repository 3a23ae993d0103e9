/*
 * Holds a single integer count and nothing else.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeMediaPreviewLike(
    val count: Int
)
