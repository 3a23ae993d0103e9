/*
 * Immutable value grouping an eligibility flag, a quality count and a manifest string.
 */
package com.dalbetix.the1app.instaprofile.model

data class DashInfo(
    val is_dash_eligible: Boolean,
    val number_of_qualities: Int,
    val video_dash_manifest: String
)
