/*
 * Pairs a UserXXX with x and y Double values in one immutable value.
 */
package com.dalbetix.the1app.instaprofile.model

data class NodeXX(
    val user: UserXXX,
    val x: Double,
    val y: Double
)
