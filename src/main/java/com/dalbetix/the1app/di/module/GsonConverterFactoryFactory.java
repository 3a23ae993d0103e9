package com.dalbetix.the1app.di.module;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GsonConverterFactoryFactory implements e.a.b_2<retrofit2.f_2.a> {
    private final NetworkModule module;

    public GsonConverterFactoryFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public retrofit2.f_2.a get() {
        return provideGsonConverterFactory(module);
    }

    public static GsonConverterFactoryFactory create(NetworkModule module) {
        return new GsonConverterFactoryFactory(module);
    }

    /**
     * Proxies {@link NetworkModule#provideGsonConverterFactory()}.
     */
    public static retrofit2.f_2.a provideGsonConverterFactory(NetworkModule instance) {
        return e.a.d_2.a(
                instance.provideGsonConverterFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
