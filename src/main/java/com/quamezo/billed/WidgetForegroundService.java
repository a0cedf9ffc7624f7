/*
 * Runs a foreground service that shows an ongoing, silent timer notification and schedules
 * TickTask work on a java.util.Timer. onCreate registers the notification channel and goes
 * foreground with a zero elapsed time. onStartCommand reloads the stored TimerState, which
 * buildNotification reads for the content text. When destroyed, the service either asks
 * ServiceReceiverTrigger to start it again or leaves the foreground state, and then it cancels the
 * timer.
 */
package com.quamezo.billed;

import androidx.core.app.NotificationCompat;

import model.TimerState;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

import storage.AppStorage;

import support.ForegroundServiceHelper;

import tasks.TickTask;

public class WidgetForegroundService extends Service {

    public Timer timer = new Timer();
    public TimerState timerState;

    public final Notification buildNotification(String elapsedTimeString) {
        // Set up pending intent
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity; request code 1 and flags 0 are passed
        // unchanged to PendingIntent.getActivity.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 1, notificationIntent, 0);

        String title = "";

        // The title stays empty until onStartCommand has loaded a state; for clientName Client and
        // projectTitle Website, the text becomes "Client - Website".
        if (timerState != null) {
            title = timerState.clientName + " - " + timerState.projectTitle;
        }

        // From Android O on, the notification is posted only if this channel id names a channel
        // registered with the system.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.quamezo.billed");
        builder.setContentTitle(elapsedTimeString);
        builder.setContentText(title);
        builder.setSubText("Timer Running");
        builder.setSmallIcon(R$mipmap.launcher_icon);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(true);
        builder.setSilent(true);
        return builder.build();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = ForegroundServiceHelper.createNotificationChannel();

            // Register the channel with the system
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = buildNotification("00:00:00");
        // A service started with startForegroundService must call startForeground soon afterwards,
        // so this call runs in onCreate with id 5503 and a zero elapsed time.
        startForeground(5503, notification);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        timerState = AppStorage.loadTimerState(this);
        // Each start command schedules a single TickTask run 1000 ms later; START_STICKY lets the
        // system recreate the service after killing it.
        timer.schedule(new TickTask(this, 1), 1000);
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        TimerState currentState = AppStorage.loadTimerState(this);
        // This is the same startTime check that MainActivity uses; when it holds, a broadcast
        // restarts the service instead of stopping it.
        if (currentState != null && currentState.startTime == 0L) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("triggerTimerService");
            broadcastIntent.setClass(this, ServiceReceiverTrigger.class);
            sendBroadcast(broadcastIntent);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                stopForeground(true);
            } else {
                stopSelf();
            }
        }
        // Cancelling the timer discards any TickTask still pending, so none runs after the service
        // is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }
}
