package com.dalbetix.the1app.whatsdelete.callback;

import com.dalbetix.the1app.whatsdelete.fragment.ContextListener;

/**
 * View contract: accept a context, load one media type or all, and clear.
 */
public interface MediaView extends ContextListener {

    void loadByType(MediaType type);

    void loadAll();

    void clear();

}
