package tasks;

import android.app.NotificationManager;

import com.quamezo.billed.WidgetForegroundService;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import model.TimerState;

import storage.AppStorage;

/**
 * One tick of the timer notification: shows the seconds elapsed since the service started as
 * HH:MM:SS and schedules the next tick a second later, while the stored timer runs; once it has
 * stopped, the service stops.
 */
public final class TickTask extends TimerTask {

    private final WidgetForegroundService service;
    private final int seconds;

    public TickTask(WidgetForegroundService service, int seconds) {
        this.service = service;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        TimerState state = AppStorage.loadTimerState(service);
        if (state == null || state.startTime != 0L) {
            service.stopSelf();
            return;
        }
        service.timerState = state;
        String elapsed = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        service.getSystemService(NotificationManager.class).notify(5503, service.buildNotification(elapsed));
        Timer timer = service.timer;
        if (timer != null) {
            timer.schedule(new TickTask(service, seconds + 1), 1000);
        }
    }
}
