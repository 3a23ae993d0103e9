/*
 * Lets a caller hold one reference that serves both as ContextListener and as the presenter it
 * clears.
 */
package com.dalbetix.the1app.whatsdelete.callback;

import com.dalbetix.the1app.whatsdelete.fragment.ContextListener;

/**
 * Adds clear() to ContextListener, so implementers both receive a context and can be reset.
 */
public interface ChatListPresenter extends ContextListener {

    void clear();
}
