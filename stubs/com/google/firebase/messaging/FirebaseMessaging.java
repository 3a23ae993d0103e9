// Stand-in for Firebase Cloud Messaging, whose client starts only with the app ids its Gradle
// plugin generates and talks only to Google's servers: topic subscriptions are logged.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns nothing, where Firebase's version returns a Task for the subscription.
     */
    public void subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribe to topic " + topic + " (stand-in, no push server)");
    }
}
