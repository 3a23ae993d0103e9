package com.dalbetix.the1app.home_screen.injection.providers;

import com.dalbetix.the1app.home_screen.StatusView;

public final class StatusViewFactory implements e.a.b_2<StatusView> {

    /**
     * Supplies the module's fragment as the view given to the presenter.
     */
    public static StatusView provideView(StatusModule instance) {
        StatusView provided = instance.provideView();
        e.a.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
