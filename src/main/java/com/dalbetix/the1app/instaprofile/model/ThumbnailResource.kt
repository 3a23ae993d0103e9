/*
 * Immutable value pairing an image src string with configured width and height.
 */
package com.dalbetix.the1app.instaprofile.model

data class ThumbnailResource(
    val config_height: Int,
    val config_width: Int,
    val src: String
)
