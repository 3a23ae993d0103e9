/*
 * Wraps a single UserXX value under one field named user.
 */
package com.dalbetix.the1app.instaprofile.model

data class Graphql(
    val user: UserXX
)
