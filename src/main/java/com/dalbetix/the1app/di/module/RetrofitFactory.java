package com.dalbetix.the1app.di.module;

import retrofit2.r;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RetrofitFactory implements e.a.b_2<r> {
    private final NetworkModule module;

    private final g.a.a<retrofit2.f_2.a> converterFactoryProvider;

    private final g.a.a<com.jakewharton.retrofit2.adapter.rxjava2.f_2> rxJava2CallAdapterFactoryProvider;

    private final g.a.a<String> baseUrlProvider;

    public RetrofitFactory(
            NetworkModule module,
            g.a.a<retrofit2.f_2.a> converterFactoryProvider,
            g.a.a<com.jakewharton.retrofit2.adapter.rxjava2.f_2> rxJava2CallAdapterFactoryProvider,
            g.a.a<String> baseUrlProvider) {
        this.module = module;
        this.converterFactoryProvider = converterFactoryProvider;
        this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public r get() {
        // Each get() resolves the converter, call adapter and base URL providers in that order and
        // builds a new instance from them. If any provider fails, the whole call fails.
        return provideRetrofit(
                module,
                converterFactoryProvider.get(),
                rxJava2CallAdapterFactoryProvider.get(),
                baseUrlProvider.get());
    }

    public static RetrofitFactory create(
            NetworkModule module,
            g.a.a<retrofit2.f_2.a> converterFactoryProvider,
            g.a.a<com.jakewharton.retrofit2.adapter.rxjava2.f_2> rxJava2CallAdapterFactoryProvider,
            g.a.a<String> baseUrlProvider) {
        return new RetrofitFactory(
                module, converterFactoryProvider, rxJava2CallAdapterFactoryProvider, baseUrlProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideRetrofit}.
     */
    public static r provideRetrofit(
            NetworkModule instance,
            retrofit2.f_2.a converterFactory,
            com.jakewharton.retrofit2.adapter.rxjava2.f_2 rxJava2CallAdapterFactory,
            String baseUrl) {
        // Static form for callers that already hold the three values; they reach the module
        // unchanged.
        return e.a.d_2.a(
                instance.provideRetrofit(converterFactory, rxJava2CallAdapterFactory, baseUrl),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
