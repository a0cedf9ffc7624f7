package support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.component.ForegroundServiceStarter;

/**
 * Starts the timer service in the foreground and makes the channel of its notification (API 26 and up).
 */
public final class ForegroundServiceHelper {

    private ForegroundServiceHelper() {}

    public static void startForegroundService(Context context, Intent intent) {
        ForegroundServiceStarter.INSTANCE.startForeground(context, intent);
    }

    public static void startForegroundServiceFromReceiver(Context context, Intent intent) {
        ForegroundServiceStarter.INSTANCE.startForeground(context, intent);
    }

    public static NotificationChannel createNotificationChannel() {
        return new NotificationChannel("com.quamezo.billed", "Timer", NotificationManager.IMPORTANCE_LOW);
    }
}
