/*
 * Pairs a tagged user with an x and y position as doubles.
 */
package com.dalbetix.the1app.instaprofile.model

data class NodeXXXX(
    val user: UserXXXX,
    val x: Double,
    val y: Double
)
