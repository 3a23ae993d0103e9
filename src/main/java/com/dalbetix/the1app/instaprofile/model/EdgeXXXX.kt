/*
 * Wraps exactly one NodeXXXX; equals, hashCode and copy come from the data class.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeXXXX(
    val node: NodeXXXX
)
