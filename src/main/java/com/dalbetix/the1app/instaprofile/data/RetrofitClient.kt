package com.dalbetix.the1app.instaprofile.data

import com.google.gson.GsonBuilder
import com.dalbetix.the1app.api.InstaApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    // The system property "instagram.url" points the app at another Instagram (e.g. the
    // stand-in of stubs/instagram); without it the app talks to Instagram itself.
    @JvmField
    val BASE_INSTA: String = System.getProperty("instagram.url", "https://www.instagram.com/")

    // Created but never attached to the client
    private val loggingInterceptor = HttpLoggingInterceptor()

    /**
     * Built once, on first access to this object, so every caller shares one Retrofit instance.
     */
    val apiService : InstaApi = getRetrofit().create(InstaApi::class.java)


    private fun getRetrofit(): Retrofit{

        val client: OkHttpClient.Builder = OkHttpClient.Builder()

        // create a new gson
        val gson = GsonBuilder()
            .serializeNulls()
            .create()


        val retrofitBuilder= Retrofit.Builder()
        // Relative endpoint paths resolve against this base URL.
        retrofitBuilder.baseUrl(BASE_INSTA)
        // This Gson writes nulls rather than omitting them.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.client(client.build())


        return retrofitBuilder.build()
    }


}
