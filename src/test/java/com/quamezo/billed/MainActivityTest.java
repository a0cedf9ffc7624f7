/*
 * Checks that launching the app's launcher activity starts the widget foreground service when a
 * running timer is stored. Destroying the activity starts the service again once the looper runs,
 * and with nothing stored no service starts at all. launch resolves the launcher intent, asserts
 * that it names MainActivity, and only creates the activity.
 */
package com.quamezo.billed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    private ActivityController<MainActivity> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launcher entry must be MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).create();
    }

    @Test
    public void runningTimerStartsTheServiceAndDestroyRestartsItThroughTheReceiver() {
        DartValues.put(app, "timerState", DartValues.RUNNING_TIMER);
        ActivityController<MainActivity> controller = launch();
        assertEquals(WidgetForegroundService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        // The second start comes only after the looper runs the work posted on destroy.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WidgetForegroundService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void noStoredTimerStartsNothing() {
        launch().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither create nor destroy started a service.
        assertNull(shadowApp.getNextStartedService());
    }
}
