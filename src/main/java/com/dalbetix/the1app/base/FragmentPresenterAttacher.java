/*
 * Sets a fragment's presenter from outside the fragment, typed to the fragment's own presenter
 * parameter.
 */
package com.dalbetix.the1app.base;

public final class FragmentPresenterAttacher {

    public static <T extends Presenter> void attachPresenter(BaseFragment<T> fragment,
                                                             T presenter) {
        fragment.presenter = presenter;
    }

}
