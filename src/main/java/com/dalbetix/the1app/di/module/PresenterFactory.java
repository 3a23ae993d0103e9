package com.dalbetix.the1app.di.module;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PresenterFactory implements e.a.b_2<f.a.p.a> {
    private final PresenterModule module;

    public PresenterFactory(PresenterModule module) {
        this.module = module;
    }

    public static f.a.p.a providePresenter(PresenterModule instance) {
        return e.a.d_2.a(
                instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public f.a.p.a get() {
        return providePresenter(module);
    }
}
