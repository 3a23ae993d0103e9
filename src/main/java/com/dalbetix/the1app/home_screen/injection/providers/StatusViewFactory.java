/*
 * Static helper that fetches the view from the module and throws if it is null.
 */
package com.dalbetix.the1app.home_screen.injection.providers;

import com.dalbetix.the1app.home_screen.StatusView;

public final class StatusViewFactory {

    public static StatusView provideView(StatusModule instance) {
        // StatusModule returns the fragment passed to its constructor, so this is null only when
        // null was passed there.
        StatusView provided = instance.provideView();
        dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
