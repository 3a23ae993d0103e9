/*
 * Same shape as PageInfo: an untyped non-null cursor and a next-page flag.
 */
package com.dalbetix.the1app.instaprofile.model

data class PageInfoX(
    val end_cursor: Any,
    val has_next_page: Boolean
)
