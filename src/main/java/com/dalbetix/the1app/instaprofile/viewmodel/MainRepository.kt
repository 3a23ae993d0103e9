/*
 * Forwards user-detail and user-search requests, headers unchanged, to ApiHelper; return types are
 * inferred from those calls.
 */
package com.dalbetix.the1app.instaprofile.viewmodel

import com.dalbetix.the1app.instaprofile.data.ApiHelper

class MainRepository(
    private val apiHelper: ApiHelper
) {

    suspend fun getUserDetail(headers: HashMap<String, String>, username: String) = apiHelper.getUserDetail(headers,username)

    suspend fun searchUser(headers: HashMap<String, String>, term: String) =
        apiHelper.searchUser(headers,term)



}
