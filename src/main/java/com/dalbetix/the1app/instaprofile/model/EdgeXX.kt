/*
 * Wraps exactly one NodeXX; equals, hashCode and copy come from the data class.
 */
package com.dalbetix.the1app.instaprofile.model

data class EdgeXX(
    val node: NodeXX
)
