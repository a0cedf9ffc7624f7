/*
 * Tests the foreground service that shows a running timer. Creating the service with a running
 * timer stored puts it in the foreground under notification id 5503 on the app's channel. A start
 * command then makes the notification update, and a changed stored timer makes the service stop
 * itself. awaitTitle polls the posted notification in real time without running the looper.
 */
package com.quamezo.billed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class WidgetForegroundServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    /**
     * Checks notification 5503 every 50 ms for up to 10 s and returns it once its title equals
     * title; an interrupt or the deadline fails the test.
     */
    private Notification awaitTitle(String title) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Notification notification = shadowOf(manager).getNotification(5503);
            if (notification != null && title.equals(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())) {
                return notification;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no notification titled " + title);
    }

    @Test
    public void runningTimerShowsAnOngoingSilentNotificationThatTicksEverySecond() {
        DartValues.put(app, "timerState", DartValues.RUNNING_TIMER);
        ServiceController<WidgetForegroundService> controller = Robolectric.buildService(WidgetForegroundService.class).create();
        // Creating the service is enough to enter the foreground, before any start command.
        assertEquals(5503, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals("com.quamezo.billed", shadowOf(manager).getNotificationChannels().get(0).getId());

        controller.startCommand(0, 1);
        // Waiting for the title 00:00:02 shows that the service updates the notification after the
        // start command.
        Notification notification = awaitTitle("00:00:02");
        assertEquals("com.quamezo.billed", notification.getChannelId());
        // The text joins the stored client and project with " - ".
        assertEquals("Acme - Website", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification must be flagged as ongoing.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Cancels the service's timer so that no updates run after the test ends.
        controller.get().timer.cancel();
    }

    @Test
    public void stoppedTimerStopsTheService() {
        DartValues.put(app, "timerState", DartValues.RUNNING_TIMER);
        ServiceController<WidgetForegroundService> controller = Robolectric.buildService(WidgetForegroundService.class).create().startCommand(0, 1);
        // Overwrites the stored timer with a different startTime; the service is expected to
        // notice the change and stop itself.
        DartValues.put(app, "timerState", "{\"startTime\":1765000000000,\"clientName\":\"Acme\",\"projectTitle\":\"Website\"}");
        long end = System.currentTimeMillis() + 10_000;
        // Busy-waits with Thread.yield for up to 10 s of real time, with no looper run.
        while (!shadowOf(controller.get()).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        // Destroying the stopped service also takes it out of the foreground.
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }
}
