/*
 * Starts the timer foreground service when the activity is created, unless that service is already
 * running, and asks for it to be restarted when the activity is destroyed. Both paths depend on a
 * stored TimerState whose startTime is 0L. On destroy, the request goes as an explicit broadcast
 * to ServiceReceiverTrigger, which starts the service.
 */
package com.quamezo.billed;

import base.BaseActivity;

import model.TimerState;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;

import storage.AppStorage;

import support.ActivityHelper;
import support.ForegroundServiceHelper;

/**
 * Main activity.
 */

public class MainActivity extends BaseActivity {

    public static final int defaultFlags = 0;

    public final ActivityHelper activityHelper = new ActivityHelper(this);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean alreadyRunning = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Scans every running service and matches WidgetForegroundService by its fully qualified
        // class name. A match makes onCreate return without starting a second copy.
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (WidgetForegroundService.class.getName().equals(serviceInfo.service.getClassName())) {
                alreadyRunning = true;
            }
        }
        if (alreadyRunning) {
            return;
        }
        TimerState currentState = AppStorage.loadTimerState(this);

        if (currentState != null && currentState.startTime == 0L) {
            // From Android O on, the start goes through ForegroundServiceHelper; older releases
            // use plain startService.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                ForegroundServiceHelper.startForegroundService(this, new Intent(getApplicationContext(), WidgetForegroundService.class));
            } else {
                startService(new Intent(getApplicationContext(), WidgetForegroundService.class));
            }
        }

    }

    @Override
    public final void onDestroy() {
        TimerState currentState = AppStorage.loadTimerState(this);
        if (currentState != null && currentState.startTime == 0L) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("triggerTimerService");
            // Naming the receiver class makes the broadcast reach ServiceReceiverTrigger whatever
            // the action string is.
            broadcastIntent.setClass(this, ServiceReceiverTrigger.class);
            sendBroadcast(broadcastIntent);
        }
        super.onDestroy();
    }

}
