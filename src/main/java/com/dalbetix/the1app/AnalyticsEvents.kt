package com.dalbetix.the1app

import android.os.Bundle

/**
 * Each logger sends one named event with the caller's string under "from". logFeatureCard uses
 * "card_name" instead, and logInstaLoginDialog also adds "action".
 */
object AnalyticsEvents {

    fun logDeleteMedia(from: String) {
        val bundle = Bundle()
        bundle.putString("from", from)
        AppApplication.getAnalytics().a("DELETE_MEDIA", bundle)
    }

    fun logOpenMedia(from: String) {
        val bundle = Bundle()
        bundle.putString("from", from)
        AppApplication.getAnalytics().a("OPEN_MEDIA", bundle)
    }

    fun logSaveMedia(from: String) {
        val bundle = Bundle()
        bundle.putString("from", from)
        AppApplication.getAnalytics().a("SAVE_MEDIA", bundle)
    }

    fun logFeatureCard(from: String) {
        val bundle = Bundle()
        bundle.putString("card_name", from)
        AppApplication.getAnalytics().a("FEATURE_CARD", bundle)
    }

    fun logShareMedia(from: String) {
        val bundle = Bundle()
        bundle.putString("from", from)
        AppApplication.getAnalytics().a("SHARE_MEDIA", bundle)
    }

    fun logInstaLoginDialog(action: String, from: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        bundle.putString("from", from)
        AppApplication.getAnalytics().a("INSTA_LOGIN_DIALOG", bundle)
    }
}
