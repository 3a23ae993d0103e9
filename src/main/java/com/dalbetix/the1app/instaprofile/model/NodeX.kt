/*
 * Wraps one text string as an immutable value with generated equality.
 */
package com.dalbetix.the1app.instaprofile.model

data class NodeX(
    val text: String
)
