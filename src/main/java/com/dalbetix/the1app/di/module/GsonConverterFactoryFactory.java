/*
 * Wraps NetworkModule's converter factory method so the graph can request a Retrofit converter
 * factory through the Factory interface. Each get asks the module again, and the static helper
 * turns a null result into a NullPointerException.
 */
package com.dalbetix.the1app.di.module;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GsonConverterFactoryFactory implements dagger.internal.Factory<retrofit2.Converter.Factory> {
    private final NetworkModule module;

    public GsonConverterFactoryFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public retrofit2.Converter.Factory get() {
        return provideGsonConverterFactory(module);
    }

    public static GsonConverterFactoryFactory create(NetworkModule module) {
        return new GsonConverterFactoryFactory(module);
    }

    /**
     * Proxies {@link NetworkModule#provideGsonConverterFactory()}.
     */
    public static retrofit2.Converter.Factory provideGsonConverterFactory(NetworkModule instance) {
        // Callers can use this static form without creating a factory object.
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideGsonConverterFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
