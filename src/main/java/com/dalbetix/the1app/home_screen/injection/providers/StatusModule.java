/*
 * Holds the fragment being injected and supplies the three pieces of the status screen: the
 * fragment itself as view, a StatusPresenterImpl joining view and loader, and a StatusFileLoader.
 * The factory classes call these methods and reject null results.
 */
package com.dalbetix.the1app.home_screen.injection.providers;

import com.dalbetix.the1app.api.InstaApi;
import com.dalbetix.the1app.home_screen.StatusFileLoader;
import com.dalbetix.the1app.home_screen.StatusLoader;
import com.dalbetix.the1app.home_screen.StatusPresenter;
import com.dalbetix.the1app.home_screen.StatusPresenterImpl;
import com.dalbetix.the1app.home_screen.StatusView;
import com.dalbetix.the1app.home_screen.WhatsAppStatusFragment;

public class StatusModule {

    /**
     * One module serves one fragment, and provideView returns this same instance.
     */
    private WhatsAppStatusFragment fragment;

    public StatusModule(WhatsAppStatusFragment fragment) {
        this.fragment = fragment;
    }

    public StatusPresenter providePresenter(StatusView view, StatusLoader loader) {
        return new StatusPresenterImpl(view, loader);
    }

    public StatusView provideView() {
        return fragment;
    }

    /**
     * The api and the disposable container are both handed to the StatusFileLoader constructor.
     */
    public StatusLoader provideLoader(InstaApi api, io.reactivex.disposables.CompositeDisposable disposable) {
        return new StatusFileLoader(api, disposable);
    }
}
