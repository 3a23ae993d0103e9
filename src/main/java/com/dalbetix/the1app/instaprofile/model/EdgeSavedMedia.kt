/*
 * Pairs a count and a list of edges typed as Any with PageInfoXX paging data.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeSavedMedia(
    val count: Int,
    val edges: List<Any>,
    val page_info: PageInfoXXX
)
