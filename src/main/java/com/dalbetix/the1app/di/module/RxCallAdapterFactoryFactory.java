/*
 * Supplies the RxJava 2 call adapter factory that lets Retrofit service methods return Rx types.
 * Both get and the static helper ask the NetworkModule, which creates a new adapter factory per
 * call, and a null result becomes a NullPointerException.
 */
package com.dalbetix.the1app.di.module;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RxCallAdapterFactoryFactory implements dagger.internal.Factory<com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> {
    private final NetworkModule module;

    public RxCallAdapterFactoryFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory get() {
        return provideRxCallAdapterFactory(module);
    }

    public static RxCallAdapterFactoryFactory create(NetworkModule module) {
        return new RxCallAdapterFactoryFactory(module);
    }

    /**
     * Proxies {@link NetworkModule#provideRxCallAdapterFactory()}.
     */
    public static com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory provideRxCallAdapterFactory(NetworkModule instance) {
        // The adapter from create() runs calls synchronously on the subscribing thread, so callers
        // pick threads with subscribeOn.
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideRxCallAdapterFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
