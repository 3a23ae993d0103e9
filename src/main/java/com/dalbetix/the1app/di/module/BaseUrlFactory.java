/*
 * Supplies the base URL string from a NetworkModule on each get call and caches nothing itself;
 * the static helper throws a NullPointerException if the module returns null.
 */
package com.dalbetix.the1app.di.module;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BaseUrlFactory implements dagger.internal.Factory<String> {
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
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
