/*
 * Immutable holder pairing an untyped end_cursor with a has_next_page flag.
 */
package com.dalbetix.the1app.instaprofile.model

data class PageInfoXXX(
    val end_cursor: Any,
    val has_next_page: Boolean
)
