package com.dalbetix.the1app.di.module;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BaseUrlFactory implements e.a.b_2<String> {
    private final NetworkModule module;

    public BaseUrlFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideBaseUrl(module);
    }

    public static BaseUrlFactory create(NetworkModule module) {
        return new BaseUrlFactory(module);
    }

    /**
     * Proxies {@link NetworkModule#provideBaseUrl()}.
     */
    public static String provideBaseUrl(NetworkModule instance) {
        return e.a.d_2.a(
                instance.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
