package com.dalbetix.the1app.di.module;

import com.dalbetix.the1app.api.InstaApi;

import retrofit2.r;

/**
 * Keeps no state. DaggerAppComponent.Builder always creates a new one, and every factory in this
 * package calls its methods.
 */
public class NetworkModule {

    /**
     * Creates a new instance on each call from the given parts, in this order: base URL, converter
     * factory, call adapter factory.
     */
    public r provideRetrofit(retrofit2.f_2.a converterFactory, com.jakewharton.retrofit2.adapter.rxjava2.f_2 rxJava2CallAdapterFactory, String baseUrl) {
        r.b_2 builder = new r.b_2();
        builder.a(baseUrl);
        builder.a(converterFactory);
        builder.a(rxJava2CallAdapterFactory);
        return builder.a();
    }

    public retrofit2.f_2.a provideGsonConverterFactory() {
        com.google.gson.e_2 builder = new com.google.gson.e_2();
        builder.b();
        return retrofit2.w.a.a.a(builder.a());
    }

    public com.jakewharton.retrofit2.adapter.rxjava2.f_2 provideRxCallAdapterFactory() {
        return com.jakewharton.retrofit2.adapter.rxjava2.f_2.a();
    }

    public InstaApi provideFlickrApi(r retrofit) {
        return retrofit.a(InstaApi.class);
    }

    public String provideBaseUrl() {
        return "https://www.flickr.com/";
    }

}
