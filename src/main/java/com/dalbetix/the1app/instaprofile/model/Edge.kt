/*
 * Wraps exactly one non-null Node and carries no data of its own.
 */
package com.dalbetix.the1app.instaprofile.model

data class Edge(
    val node: Node
)
