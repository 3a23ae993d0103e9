/*
 * Builds the app's object graph by hand. The builder requires an AppModule and defaults the other
 * two modules, and the constructor hands all three to initialize. Initialize chains providers so
 * the API service is made from a Retrofit, which is built from a converter factory, a call adapter
 * factory and a base URL. The wrapped network providers create their object on first request and
 * then reuse it, while the disposable container is made anew on each call.
 */
package com.dalbetix.the1app.di;

import com.dalbetix.the1app.api.InstaApi;
import com.dalbetix.the1app.di.module.AppModule;
import com.dalbetix.the1app.di.module.BaseUrlFactory;
import com.dalbetix.the1app.di.module.ContextFactory;
import com.dalbetix.the1app.di.module.FlickrApiFactory;
import com.dalbetix.the1app.di.module.GsonConverterFactoryFactory;
import com.dalbetix.the1app.di.module.NetworkModule;
import com.dalbetix.the1app.di.module.PresenterFactory;
import com.dalbetix.the1app.di.module.PresenterModule;
import com.dalbetix.the1app.di.module.RetrofitFactory;
import com.dalbetix.the1app.di.module.RxCallAdapterFactoryFactory;

import retrofit2.Converter;
import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<Retrofit> retrofitProvider;

  private javax.inject.Provider<Converter.Factory> gsonConverterFactoryProvider;

  private javax.inject.Provider<com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> rxCallAdapterFactoryProvider;

  private javax.inject.Provider<String> baseUrlProvider;

  private javax.inject.Provider<InstaApi> flickrApiProvider;

  private final PresenterModule presenterModule;

  /**
   * Order matters: each provider is built only after the providers it takes as arguments, so the
   * Retrofit provider receives non-null dependencies and the API provider receives the Retrofit
   * one.
   */
  private void initialize(final AppModule appModule,
      final PresenterModule presenterModuleParam,
      final NetworkModule networkModuleParam) {
    this.gsonConverterFactoryProvider = dagger.internal.DoubleCheck.provider(
        GsonConverterFactoryFactory.create(networkModuleParam));
    this.rxCallAdapterFactoryProvider = dagger.internal.DoubleCheck.provider(
        RxCallAdapterFactoryFactory.create(networkModuleParam));
    // Left unwrapped, so the base URL would be read from the module on every Retrofit build; the
    // Retrofit provider is wrapped, so that happens only once.
    this.baseUrlProvider = BaseUrlFactory.create(networkModuleParam);
    this.retrofitProvider = dagger.internal.DoubleCheck.provider(
        RetrofitFactory.create(networkModuleParam, gsonConverterFactoryProvider,
            rxCallAdapterFactoryProvider, baseUrlProvider));
    this.flickrApiProvider =
        dagger.internal.DoubleCheck.provider(FlickrApiFactory.create(networkModuleParam, retrofitProvider));

    dagger.internal.DoubleCheck.provider(ContextFactory.create(appModule));
  }


  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable getPresenter() {
    // Not cached: PresenterModule returns a new CompositeDisposable, so each caller gets its own
    // container to clear.
    return PresenterFactory.providePresenter(presenterModule);
  }

  private DaggerAppComponent(
      AppModule appModuleParam,
      PresenterModule presenterModuleParam,
      NetworkModule networkModuleParam) {
    this.presenterModule = presenterModuleParam;
    initialize(appModuleParam, presenterModuleParam, networkModuleParam);
  }

  @Override
  public InstaApi getFlickrApi() {
    // The first call builds Retrofit and the service; later calls return that same service
    // instance.
    return flickrApiProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;
    private PresenterModule presenterModule;
    private NetworkModule networkModule;

    public Builder setAppModule(AppModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    private Builder() {
    }

    public AppComponent build() {
      // Throws IllegalStateException when setAppModule was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(appModule, presenterModule, networkModule);
    }
  }
}
