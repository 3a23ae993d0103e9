package com.dalbetix.the1app.di;

import com.dalbetix.the1app.api.InstaApi;

/**
 * Component responsible  for object's instantiation /provision
 * */
public interface AppComponent {

    /**
     * Each call returns a new presenter; see DaggerAppComponent.getPresenter.
     */
    io.reactivex.disposables.CompositeDisposable getPresenter();

    InstaApi getFlickrApi();
}
