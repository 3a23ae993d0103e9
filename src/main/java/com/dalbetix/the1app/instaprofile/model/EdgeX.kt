/*
 * Wraps exactly one NodeX; equals, hashCode and copy come from the data class.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeX(
    val node: NodeX
)
