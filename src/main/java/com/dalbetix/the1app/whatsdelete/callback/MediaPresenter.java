/*
 * A caller picks loadByType or loadAll per request; the interface holds no state, so the
 * implementer decides what clear resets.
 */
package com.dalbetix.the1app.whatsdelete.callback;

import com.dalbetix.the1app.whatsdelete.fragment.ContextListener;

/**
 * Presenter contract: accept a context, load one media type or all, and clear.
 */
public interface MediaPresenter extends ContextListener {

    void loadByType(MediaType type);

    void loadAll();

    void clear();

}
