/*
 * Like PageInfo, but the cursor is typed String rather than Any.
 */
package com.dalbetix.the1app.instaprofile.model

data class PageInfoXX(
    val end_cursor: String,
    val has_next_page: Boolean
)
