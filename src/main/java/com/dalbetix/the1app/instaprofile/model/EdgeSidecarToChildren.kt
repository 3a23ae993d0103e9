/*
 * Wraps a single list of EdgeXXX entries; it has no count or paging field.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeSidecarToChildren(
    val edges: List<EdgeXXX>
)
