/*
 * Sends named analytics events through the object returned by AppApplication.getAnalytics(). Each
 * method packs its string arguments into a new Bundle under fixed keys and logs it under one fixed
 * event name. The instance field and the @JvmStatic methods let Java callers reach these without
 * writing INSTANCE.
 */
package com.dalbetix.the1app

import android.os.Bundle

object AnalyticsEvents {

    /** The object itself, for callers that reach it as AnalyticsEvents.instance. */
    @JvmField
    val instance = this

    @JvmStatic
    fun logDeleteMedia(from: String) {
        val bundle = Bundle()
        bundle.putString("from", from)
        AppApplication.getAnalytics().logEvent("DELETE_MEDIA", bundle)
    }

    @JvmStatic
    fun logOpenMedia(from: String) {
        val bundle = Bundle()
        bundle.putString("from", from)
        AppApplication.getAnalytics().logEvent("OPEN_MEDIA", bundle)
    }

    @JvmStatic
    fun logSaveMedia(from: String) {
        val bundle = Bundle()
        bundle.putString("from", from)
        AppApplication.getAnalytics().logEvent("SAVE_MEDIA", bundle)
    }

    fun logFeatureCard(from: String) {
        val bundle = Bundle()
        // Unlike the other events, this one stores its argument under card_name rather than from.
        bundle.putString("card_name", from)
        AppApplication.getAnalytics().logEvent("FEATURE_CARD", bundle)
    }

    @JvmStatic
    fun logShareMedia(from: String) {
        val bundle = Bundle()
        bundle.putString("from", from)
        AppApplication.getAnalytics().logEvent("SHARE_MEDIA", bundle)
    }

    /**
     * The only event with two parameters, action and from, both logged in one bundle.
     */
    fun logInstaLoginDialog(action: String, from: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        bundle.putString("from", from)
        AppApplication.getAnalytics().logEvent("INSTA_LOGIN_DIALOG", bundle)
    }
}
