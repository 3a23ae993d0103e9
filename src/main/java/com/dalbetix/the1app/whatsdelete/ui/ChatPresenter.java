/*
 * Contract for loading a named chat's messages, with the inherited context hook.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import com.dalbetix.the1app.whatsdelete.fragment.ContextListener;

public interface ChatPresenter extends ContextListener {

    void loadMessages(String name);
}
