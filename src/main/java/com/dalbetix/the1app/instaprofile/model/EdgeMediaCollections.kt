/*
 * Groups a count, an untyped list of Any and a PageInfoX; list elements must be cast before their
 * fields can be read.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeMediaCollections(
    val count: Int,
    val edges: List<Any>,
    val page_info: PageInfoX
)
