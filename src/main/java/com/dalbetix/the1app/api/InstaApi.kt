/*
 * Declares the two Retrofit GET calls used to look up accounts: a top search by query and context,
 * and a user-detail request whose username fills the path. Both are suspend functions, and each
 * takes headers that the caller builds.
 */
package com.dalbetix.the1app.api

import com.dalbetix.the1app.instaprofile.model.InstaSearchModel
import com.dalbetix.the1app.instaprofile.model.InstaUserDetailModel
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

interface InstaApi {

    @GET("web/search/topsearch")
    suspend fun searchTopics(
        @HeaderMap headers: Map<String, String>,
        @Query("query") query: String, @Query("context") context: String
    ): InstaSearchModel

    @GET("{username}/?__a=1")
    suspend fun getUserDetail(
        @HeaderMap headers: Map<String, String>,
        @Path("username") username: String
    ): InstaUserDetailModel
}
