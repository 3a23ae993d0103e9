package com.dalbetix.the1app.whatsdelete.callback;

import com.dalbetix.the1app.whatsdelete.fragment.ContextListener;

/**
 * Adds clear() to ContextListener, so implementers both receive a context and can be reset.
 */
public interface ClearableCallback extends ContextListener {

    void clear();
}
