/*
 * Immutable holder pairing a count with a list of Edge entries and PageInfoXX paging data.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeOwnerToTimelineMedia(
    val count: Int,
    val edges: List<Edge>,
    val page_info: PageInfoXX
)
