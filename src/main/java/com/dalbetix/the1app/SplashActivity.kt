/*
 * Shows a splash screen with the app version, sets up mobile ads with a test-device configuration,
 * starts an ad load when a network is available, and subscribes to the messaging topic all. A
 * delayed post then routes once to a next screen chosen from the launch extras and finishes the
 * splash. The handler and the navigation Runnable are shared between onCreate, which posts the
 * Runnable, and onDestroy, which cancels it.
 */
package com.dalbetix.the1app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.messaging.FirebaseMessaging
import com.dalbetix.the1app.utils.AdUtils
import com.dalbetix.the1app.utils.IntentUtils
import com.dalbetix.the1app.view.insta.model.InstaDownloader
import com.dalbetix.the1app.view.main.HomeActivity
import com.dalbetix.the1app.whatsdelete.ui.ConversationActivity
import com.dalbetix.the1app.whatsdelete.ui.WhatsDeletedActivity
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : AppCompatActivity() {
    // Bound to the looper of the thread that constructs the activity, so the posted navigation
    // runs on that thread.
    private val handler = Handler()
    // Kept as one Runnable instance so that removeCallbacks in onDestroy matches and cancels
    // exactly what onCreate posted.
    private val navigation = Runnable { navigateOnLaunch() }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Lets the window lay out beyond the screen bounds, so the splash layout can draw behind
        // the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setContentView(R.layout.activity_splash)

        tvAppVersion.text = "App Version ${IntentUtils.getAppVersion(this)}"

        MobileAds.initialize(this) {}

        // Inside with, this is the list, which becomes the test device IDs for every ad request
        // built after this configuration is set.
        with(listOf("YOUR_TEST_DEVICE_ID")) {
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(this).build()
            MobileAds.setRequestConfiguration(configuration)
        }

        // The ad load is attempted only when a network is reported; without one, the splash still
        // navigates after the delay.
        if (InstaDownloader.isNetworkAvailable(this)) {
            AdUtils.loadAdFromView(this, findViewById(android.R.id.content))
        }

        // Navigation runs 3000 ms later on this thread's looper, so the splash stays visible and
        // the ad load started above has that long before the activity finishes. onDestroy cancels
        // it, so a splash left or recreated within that time navigates only from its new instance.
        handler.postDelayed(navigation, 3000)

        FirebaseMessaging.getInstance().subscribeToTopic("all")
    }

    override fun onDestroy() {
        handler.removeCallbacks(navigation)
        super.onDestroy()
    }

    private fun navigateOnLaunch() {
        // With no intent the method returns before finish(), so the splash stays open.
        if (intent == null) {
            return
        }

        val bundle = Bundle()
        if (intent.extras != null) {
            // The _user_name_ extra picks the route: default_user opens WhatsDeletedActivity with
            // isMedia true, any other name opens ConversationActivity with that name and
            // PARAM_FROM_NOTI true, and a missing name or missing extras opens HomeActivity.
            if (intent.extras?.getString("_user_name_") != null) {
                val username = intent.extras?.getString("_user_name_")
                if (username == "default_user") {
                    // This local intent shadows the activity's own intent for the rest of this
                    // branch.
                    val intent = Intent(this, WhatsDeletedActivity::class.java)
                    bundle.putBoolean("isMedia", true)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    bundle.putString("_user_name_", username)
                    bundle.putBoolean("PARAM_FROM_NOTI", true)

                    IntentUtils.startActivityWithExtras(
                        this,
                        ConversationActivity::class.java,
                        bundle
                    )
                }
            } else {
                IntentUtils.openActivity(this, HomeActivity::class.java)
            }
        } else {
            IntentUtils.openActivity(this, HomeActivity::class.java)
        }

        // Reached after any of the three routes, so pressing Back from the next screen does not
        // return to the splash.
        finish()
    }
}
