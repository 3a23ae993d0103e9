/*
 * Wraps one UserX with an integer position; data-class equality compares both.
 */
package com.dalbetix.the1app.instaprofile.model

data class User(
    val position: Int,
    val user: UserX
)
