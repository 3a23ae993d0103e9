/*
 * Exposes PresenterModule's disposable container through the Factory interface. Both get and the
 * static helper ask the module each time, so every call returns a fresh CompositeDisposable, and a
 * null from the module raises a NullPointerException.
 */
package com.dalbetix.the1app.di.module;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PresenterFactory implements dagger.internal.Factory<io.reactivex.disposables.CompositeDisposable> {
    private final PresenterModule module;

    public PresenterFactory(PresenterModule module) {
        this.module = module;
    }

    public static io.reactivex.disposables.CompositeDisposable providePresenter(PresenterModule instance) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable get() {
        return providePresenter(module);
    }
}
