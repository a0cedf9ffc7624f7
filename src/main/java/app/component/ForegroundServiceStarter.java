/*
 * Singleton wrapper that starts a service in the foreground by handing the given intent straight
 * to Context.startForegroundService.
 */
package app.component;

import android.content.Context;
import android.content.Intent;

public final class ForegroundServiceStarter {
    public static final ForegroundServiceStarter INSTANCE = new ForegroundServiceStarter();

    public final void startForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
