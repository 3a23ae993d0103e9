/*
 * Holds the recipes for the networking objects: a Gson converter factory, an RxJava 2 call adapter
 * factory and a fixed base URL go into a Retrofit instance, from which the service interface is
 * created. Each method builds a new object per call, and reuse is left to the caller.
 */
package com.dalbetix.the1app.di.module;

import com.dalbetix.the1app.api.InstaApi;

import retrofit2.Retrofit;

public class NetworkModule {

    public Retrofit provideRetrofit(retrofit2.Converter.Factory converterFactory, com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory rxJava2CallAdapterFactory, String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(converterFactory);
        builder.addCallAdapterFactory(rxJava2CallAdapterFactory);
        return builder.build();
    }

    public retrofit2.Converter.Factory provideGsonConverterFactory() {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        // Lenient parsing lets Gson accept JSON that breaks strict syntax, such as unquoted names,
        // instead of failing the response.
        builder.setLenient();
        return retrofit2.converter.gson.GsonConverterFactory.create(builder.create());
    }

    public com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory provideRxCallAdapterFactory() {
        return com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();
    }

    public InstaApi provideFlickrApi(Retrofit retrofit) {
        return retrofit.create(InstaApi.class);
    }

    public String provideBaseUrl() {
        return "https://www.flickr.com/";
    }

}
