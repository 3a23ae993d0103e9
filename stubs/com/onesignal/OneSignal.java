// Stand-in for OneSignal's SDK, the client of a push server: the init builder the app calls; the
// settings are logged and nothing is registered.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    public enum OSInFocusDisplayOption { Notification }

    public static Builder startInit(Context context) {
        // The context is ignored; OneSignal's builder keeps it so that init can register the
        // device.
        return new Builder();
    }

    public static class Builder {
        private OSInFocusDisplayOption displayOption;
        private boolean unsubscribeWhenDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenDisabled = set;
            return this;
        }

        public void init() {
            Log.i("OneSignal", "init " + displayOption + ", unsubscribe when disabled "
                    + unsubscribeWhenDisabled + " (stand-in, no push server)");
        }
    }
}
