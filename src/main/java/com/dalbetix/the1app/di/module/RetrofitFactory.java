/*
 * Builds a Retrofit instance from three provided pieces: get asks each provider in turn for the
 * converter factory, the call adapter factory and the base URL, then passes them to
 * NetworkModule.provideRetrofit. The static helper holds the actual call, so it can be used
 * without a factory object, and it turns a null result into a NullPointerException.
 */
package com.dalbetix.the1app.di.module;

import retrofit2.Retrofit;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RetrofitFactory implements dagger.internal.Factory<Retrofit> {
    private final NetworkModule module;

    // These are providers rather than values, so nothing is built until get is called; whether the
    // pieces are shared depends on how these providers cache.
    private final javax.inject.Provider<retrofit2.Converter.Factory> converterFactoryProvider;

    private final javax.inject.Provider<com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

    private final javax.inject.Provider<String> baseUrlProvider;

    public RetrofitFactory(
            NetworkModule module,
            javax.inject.Provider<retrofit2.Converter.Factory> converterFactoryProvider,
            javax.inject.Provider<com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider,
            javax.inject.Provider<String> baseUrlProvider) {
        this.module = module;
        this.converterFactoryProvider = converterFactoryProvider;
        this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public Retrofit get() {
        // The argument order must match provideRetrofit's parameters: converter, then call
        // adapter, then URL. A base URL that Retrofit rejects, such as one not ending in a slash,
        // makes the builder throw here.
        return provideRetrofit(
                module,
                converterFactoryProvider.get(),
                rxJava2CallAdapterFactoryProvider.get(),
                baseUrlProvider.get());
    }

    public static RetrofitFactory create(
            NetworkModule module,
            javax.inject.Provider<retrofit2.Converter.Factory> converterFactoryProvider,
            javax.inject.Provider<com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider,
            javax.inject.Provider<String> baseUrlProvider) {
        return new RetrofitFactory(
                module, converterFactoryProvider, rxJava2CallAdapterFactoryProvider, baseUrlProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideRetrofit}.
     */
    public static Retrofit provideRetrofit(
            NetworkModule instance,
            retrofit2.Converter.Factory converterFactory,
            com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory rxJava2CallAdapterFactory,
            String baseUrl) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideRetrofit(converterFactory, rxJava2CallAdapterFactory, baseUrl),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
