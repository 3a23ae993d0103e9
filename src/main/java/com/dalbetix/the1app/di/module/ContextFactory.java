/*
 * Supplies the Context held by an AppModule, read afresh on each get. The static helper throws a
 * NullPointerException with a fixed message when the module holds no context, for example one
 * built with a null Application.
 */
package com.dalbetix.the1app.di.module;

import android.content.Context;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ContextFactory implements dagger.internal.Factory<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    /**
     * Proxies {@link AppModule#getContext()}.
     */
    public static Context provideContext(AppModule instance) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
