/*
 * Thin pass-through from repository calls to the InstaApi service: each suspend method forwards
 * the caller's headers and argument unchanged, and searchUser also fixes the search kind to
 * "user".
 */
package com.dalbetix.the1app.instaprofile.data

import com.dalbetix.the1app.api.InstaApi
import com.dalbetix.the1app.instaprofile.model.InstaSearchModel
import com.dalbetix.the1app.instaprofile.model.InstaUserDetailModel

class ApiHelper(private val apiService: InstaApi) {

    suspend fun getUserDetail(headers: HashMap<String, String>, username: String): InstaUserDetailModel =
        apiService.getUserDetail(headers, username)


    suspend fun searchUser(headers: HashMap<String, String>, term: String): InstaSearchModel =
        apiService.searchTopics(headers, term, "user")

}
