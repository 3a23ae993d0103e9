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

import retrofit2.f_2;
import retrofit2.r;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private g.a.a<r> retrofitProvider;

  private g.a.a<f_2.a> gsonConverterFactoryProvider;

  private g.a.a<com.jakewharton.retrofit2.adapter.rxjava2.f_2> rxCallAdapterFactoryProvider;

  private g.a.a<String> baseUrlProvider;

  private g.a.a<InstaApi> flickrApiProvider;

  private final PresenterModule presenterModule;

  /**
   * Order matters: each provider field is read when the next factory is created. Moving the
   * retrofit or flickr step above its inputs would hand null providers to that factory.
   */
  private void initialize(final AppModule appModule,
      final PresenterModule presenterModuleParam,
      final NetworkModule networkModuleParam) {
    this.gsonConverterFactoryProvider = e.a.a.a(
        GsonConverterFactoryFactory.create(networkModuleParam));
    this.rxCallAdapterFactoryProvider = e.a.a.a(
        RxCallAdapterFactoryFactory.create(networkModuleParam));
    this.baseUrlProvider = BaseUrlFactory.create(networkModuleParam);
    this.retrofitProvider = e.a.a.a(
        RetrofitFactory.create(networkModuleParam, gsonConverterFactoryProvider,
            rxCallAdapterFactoryProvider, baseUrlProvider));
    this.flickrApiProvider =
        e.a.a.a(FlickrApiFactory.create(networkModuleParam, retrofitProvider));

    e.a.a.a(ContextFactory.create(appModule));
  }


  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public f.a.p.a getPresenter() {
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
    return flickrApiProvider.get();
  }

  /**
   * Only appModule has a setter, so presenterModule and networkModule are always the defaults
   * created in build().
   */
  public static final class Builder {
    private AppModule appModule;
    private PresenterModule presenterModule;
    private NetworkModule networkModule;

    public Builder setAppModule(AppModule appModule) {
      this.appModule = e.a.d_2.a(appModule);
      return this;
    }

    private Builder() {
    }

    /**
     * appModule has no default and comes only from setAppModule. The other two modules are created
     * here on every build, so separate components never share them.
     */
    public AppComponent build() {
      e.a.d_2.a(appModule, AppModule.class);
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
