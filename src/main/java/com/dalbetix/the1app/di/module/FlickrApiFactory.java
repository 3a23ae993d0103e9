/*
 * Produces the API service: get pulls a Retrofit from the supplied provider and asks the
 * NetworkModule to turn it into an InstaApi implementation. It keeps no instance itself, so reuse
 * depends on the wrapping the caller applies.
 */
package com.dalbetix.the1app.di.module;

import com.dalbetix.the1app.api.InstaApi;

import retrofit2.Retrofit;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class FlickrApiFactory implements dagger.internal.Factory<InstaApi> {
    private final NetworkModule module;

    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public FlickrApiFactory(NetworkModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public InstaApi get() {
        // The Retrofit provider is called on every get, so an unwrapped provider would build a new
        // Retrofit for each service.
        return provideFlickrApi(module, retrofitProvider.get());
    }

    public static FlickrApiFactory create(NetworkModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new FlickrApiFactory(module, retrofitProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideFlickrApi}.
     */
    public static InstaApi provideFlickrApi(NetworkModule instance, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideFlickrApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
