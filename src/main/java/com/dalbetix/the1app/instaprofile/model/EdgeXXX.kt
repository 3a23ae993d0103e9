/*
 * Wraps exactly one NodeXXX; equals, hashCode and copy come from the data class.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeXXX(
    val node: NodeXXX
)
