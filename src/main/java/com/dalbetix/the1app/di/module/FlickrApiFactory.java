package com.dalbetix.the1app.di.module;

import com.dalbetix.the1app.api.InstaApi;

import retrofit2.r;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class FlickrApiFactory implements e.a.b_2<InstaApi> {
    private final NetworkModule module;

    private final g.a.a<r> retrofitProvider;

    public FlickrApiFactory(NetworkModule module, g.a.a<r> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public InstaApi get() {
        return provideFlickrApi(module, retrofitProvider.get());
    }

    public static FlickrApiFactory create(NetworkModule module, g.a.a<r> retrofitProvider) {
        return new FlickrApiFactory(module, retrofitProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideFlickrApi}.
     */
    public static InstaApi provideFlickrApi(NetworkModule instance, r retrofit) {
        // Static form for callers that already hold the retrofit instance; it does no provider
        // lookup.
        return e.a.d_2.a(
                instance.provideFlickrApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
