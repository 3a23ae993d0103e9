package com.dalbetix.the1app.di.module;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RxCallAdapterFactoryFactory implements e.a.b_2<com.jakewharton.retrofit2.adapter.rxjava2.f_2> {
    private final NetworkModule module;

    public RxCallAdapterFactoryFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public com.jakewharton.retrofit2.adapter.rxjava2.f_2 get() {
        return provideRxCallAdapterFactory(module);
    }

    public static RxCallAdapterFactoryFactory create(NetworkModule module) {
        return new RxCallAdapterFactoryFactory(module);
    }

    /**
     * Proxies {@link NetworkModule#provideRxCallAdapterFactory()}.
     */
    public static com.jakewharton.retrofit2.adapter.rxjava2.f_2 provideRxCallAdapterFactory(NetworkModule instance) {
        return e.a.d_2.a(
                instance.provideRxCallAdapterFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
