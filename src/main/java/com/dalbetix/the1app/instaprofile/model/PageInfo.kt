/*
 * Holds a paging cursor of any non-null type and whether another page exists.
 */
package com.dalbetix.the1app.instaprofile.model

data class PageInfo(
    val end_cursor: Any,
    val has_next_page: Boolean
)
