/*
 * Restarts WidgetForegroundService whenever it receives a broadcast; MainActivity and the service
 * itself send one from onDestroy. From Android O on, the start goes through the receiver variant
 * of ForegroundServiceHelper, and otherwise through startService.
 */
package com.quamezo.billed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import support.ForegroundServiceHelper;

public class ServiceReceiverTrigger extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ForegroundServiceHelper.startForegroundServiceFromReceiver(context, new Intent(context, WidgetForegroundService.class));
        } else {
            context.startService(new Intent(context, WidgetForegroundService.class));
        }
    }
}
