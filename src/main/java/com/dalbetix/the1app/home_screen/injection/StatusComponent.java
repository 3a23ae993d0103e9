/*
 * Component contract with one entry point that supplies the status fragment with its dependencies.
 */
package com.dalbetix.the1app.home_screen.injection;

import com.dalbetix.the1app.home_screen.WhatsAppStatusFragment;

public interface StatusComponent {
  void inject(WhatsAppStatusFragment statusFragment);
}
