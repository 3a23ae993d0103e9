/*
 * Static bridge the component uses to get a loader from a module instance, so the module's method
 * stays an ordinary instance call.
 */
package com.dalbetix.the1app.home_screen.injection.providers;

import com.dalbetix.the1app.api.InstaApi;
import com.dalbetix.the1app.home_screen.StatusLoader;

public final class StatusLoaderFactory {

  /** Calls {@link StatusModule#provideLoader(InstaApi, io.reactivex.disposables.CompositeDisposable)} and rejects a null result. */
  public static StatusLoader provideLoader(
      StatusModule instance, InstaApi api, io.reactivex.disposables.CompositeDisposable disposable) {
    StatusLoader provided = instance.provideLoader(api, disposable);
    // A null result throws NullPointerException with this message, which stops injection before
    // the presenter is built.
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
