/*
 * Immutable height and width pair; equality, hashing and copy come from the data class.
 */
package com.dalbetix.the1app.instaprofile.model

data class Dimensions(
    val height: Int,
    val width: Int
)
