package com.dalbetix.the1app.di.module;

import android.app.Application;
import android.content.Context;

/**
 * DI module that provides dependency- Application instance and moves from framework boundary to the @{@link com.dalbetix.the1app.di.AppComponent }.
 *
 * */
public class AppModule {

    /**
     * Holds the Application rather than an Activity, so this Context stays valid for the whole app
     * lifetime.
     */
    private Context context;

    public AppModule(Application application) {
        this.context = application;
    }

    public Context getContext() {
        return context;
    }
}
