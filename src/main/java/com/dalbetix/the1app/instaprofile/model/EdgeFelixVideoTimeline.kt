/*
 * Groups a count, a list of Edge wrappers and a PageInfo; nothing here ties count to the size of
 * the edges list.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeFelixVideoTimeline(
    val count: Int,
    val edges: List<Edge>,
    val page_info: PageInfo
)
