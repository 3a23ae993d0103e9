/*
 * Holds the same two integer fields as Dimensions, but as a separate type, so values of one cannot
 * be passed where the other is expected.
 */
package com.dalbetix.the1app.instaprofile.model

data class DimensionsX(
    val height: Int,
    val width: Int
)
