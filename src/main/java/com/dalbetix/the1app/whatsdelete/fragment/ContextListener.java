/*
 * Single-method contract through which an implementer is handed an Android Context.
 */
package com.dalbetix.the1app.whatsdelete.fragment;

import android.content.Context;

public interface ContextListener {

    void attachContext(Context context);

}
