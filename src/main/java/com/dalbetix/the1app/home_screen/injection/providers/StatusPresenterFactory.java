/*
 * Static bridge that asks a module for a presenter built from the given view and loader and
 * refuses a null result.
 */
package com.dalbetix.the1app.home_screen.injection.providers;

import com.dalbetix.the1app.home_screen.StatusLoader;
import com.dalbetix.the1app.home_screen.StatusPresenter;
import com.dalbetix.the1app.home_screen.StatusView;

public final class StatusPresenterFactory {

    public static StatusPresenter providePresenter(
            StatusModule instance, StatusView view, StatusLoader loader) {
        StatusPresenter provided = instance.providePresenter(view, loader);
        // Throws NullPointerException with this message if the module returned null.
        dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
