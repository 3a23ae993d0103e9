// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): the status handed to the
// initialization callback; the app reads nothing of it.
package com.google.android.gms.ads.initialization;

/**
 * Gives no adapter statuses, unlike AdMob's.
 */
public class InitializationStatus {
}
