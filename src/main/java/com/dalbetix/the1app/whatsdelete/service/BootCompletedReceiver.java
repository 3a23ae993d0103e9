/*
 * Starts MediaDetectorService and then WhatsAppChatService for each broadcast it receives,
 * whatever its action. An exception from either start is caught so the receiver returns normally;
 * if the first start throws, the second is skipped.
 */
package com.dalbetix.the1app.whatsdelete.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(context != null) try {
                context.startService(new Intent(context, MediaDetectorService.class));
                context.startService(new Intent(context, WhatsAppChatService.class));
            }
            catch (Exception e)
            {

                new StringBuilder().append("Hello onReceive  ").append(e.getMessage());
            }
    }
}
