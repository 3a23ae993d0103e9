package com.dalbetix.the1app.instaprofile.data

/**
 * Status of a resource that is provided to the UI.
 */


enum class Status {
    /**
     * Observers see LOADING first, then exactly one of SUCCESS or ERROR per request.
     */
    SUCCESS,
    ERROR,
    LOADING
}
