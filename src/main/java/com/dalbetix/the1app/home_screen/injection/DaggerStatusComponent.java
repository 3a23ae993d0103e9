/*
 * Wires the status screen. The builder takes a StatusModule and an AppComponent, and inject builds
 * a loader and a presenter from them, then attaches the presenter to the fragment. Nothing is
 * cached, so every inject call creates a new loader and presenter. The module supplies the view,
 * which is the fragment it was made with.
 */
package com.dalbetix.the1app.home_screen.injection;

import com.dalbetix.the1app.base.FragmentPresenterAttacher;
import com.dalbetix.the1app.di.AppComponent;
import com.dalbetix.the1app.home_screen.StatusLoader;
import com.dalbetix.the1app.home_screen.StatusPresenter;
import com.dalbetix.the1app.home_screen.WhatsAppStatusFragment;
import com.dalbetix.the1app.home_screen.injection.providers.StatusLoaderFactory;
import com.dalbetix.the1app.home_screen.injection.providers.StatusModule;
import com.dalbetix.the1app.home_screen.injection.providers.StatusPresenterFactory;
import com.dalbetix.the1app.home_screen.injection.providers.StatusViewFactory;

import dagger.internal.Preconditions;

public final class DaggerStatusComponent implements StatusComponent {
  private final StatusModule statusModule;

  private final AppComponent appComponent;

  private StatusLoader provideStatusLoader() {
    // The loader's two arguments come from appComponent.getFlickrApi() and
    // appComponent.getPresenter(); a null from either throws NullPointerException before the
    // loader is made.
    return StatusLoaderFactory.provideLoader(statusModule, Preconditions.checkNotNull(appComponent.getFlickrApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPresenter(), "Cannot return null from a non-@Nullable component method"));
  }

  private StatusPresenter provideStatusPresenter() {
    // Arguments are evaluated left to right, so the view is fetched and checked before a loader is
    // built.
    return StatusPresenterFactory.providePresenter(statusModule, StatusViewFactory.provideView(statusModule), provideStatusLoader());
  }

  private WhatsAppStatusFragment injectFragment(WhatsAppStatusFragment statusFragment) {
    // The fragment's casts to StatusPresenter hold because the presenter attached here is one.
    FragmentPresenterAttacher.attachPresenter(statusFragment, provideStatusPresenter());
    return statusFragment;
  }

  private DaggerStatusComponent(StatusModule statusModuleParam, AppComponent appComponentParam) {
    this.statusModule = statusModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WhatsAppStatusFragment statusFragment) {
    injectFragment(statusFragment);
  }

  public static final class Builder {
    private StatusModule statusModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public StatusComponent build() {
      // build throws unless both setStatusModule and setAppComponent were called; the order of the
      // setters does not matter.
      Preconditions.checkBuilderRequirement(statusModule, StatusModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStatusComponent(statusModule, appComponent);
    }

    public Builder setStatusModule(StatusModule statusModuleParam) {
      // Null is rejected when set, so build only has to detect a setter that was never called.
      this.statusModule = Preconditions.checkNotNull(statusModuleParam);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }
  }
}
