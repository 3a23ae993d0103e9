package com.dalbetix.the1app.home_screen.injection.providers;

import com.dalbetix.the1app.api.InstaApi;
import com.dalbetix.the1app.home_screen.StatusLoader;

/**
 * Static helper that DaggerStatusComponent calls to get the loader from StatusModule.
 */
public final class StatusLoaderFactory implements e.a.b_2<StatusLoader> {

  /** Calls {@link StatusModule#provideLoader(InstaApi, f.a.p.a)} and rejects a null result. */
  public static StatusLoader provideLoader(
      StatusModule instance, InstaApi api, f.a.p.a disposable) {
    StatusLoader provided = instance.provideLoader(api, disposable);
    e.a.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
