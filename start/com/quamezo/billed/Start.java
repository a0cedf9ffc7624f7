package com.quamezo.billed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import app.storage.BeaconPreferences;

import com.melvinia.beacon.internal.data.remote.BeaconEndpoints;
import com.melvinia.beacon.stub.BeaconServer;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.BeaconMessageCodec;
import unnamed.BeaconPlugin;
import unnamed.ContactMode;
import unnamed.HSBeaconSettings;
import unnamed.HSBeaconUser;
import unnamed.MessagingOption;

/**
 * Starts the app under Robolectric as Android would: MainActivity from the launcher intent, with
 * a running timer, an account and payments stored as the Dart side stores them; then prints the
 * timer notification after a few ticks and the payments widget's rows. Then the example does the
 * Dart side's part of the help desk through the plugin channels (setup, identify, open, clear)
 * against the stand-in help-desk server, and prints what each call left behind.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The Dart side's part: one call on a plugin channel; prints and returns the reply. */
    private static void call(BinaryMessenger messenger, String method, Object message) {
        new BasicMessageChannel(messenger, BeaconMessageCodec.INSTANCE, null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi." + method)
                .send(message, reply -> System.out.println("Help desk " + method + " -> " + reply));
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DartValues.put(app, "timerState", DartValues.RUNNING_TIMER);
        DartValues.put(app, "accountInfo", "{\"name\":\"Jane Doe\"}");
        DartValues.put(app, "invoices", "[{\"id\":\"a\",\"number\":\"INV-7\",\"client\":\"Acme\",\"amount\":\"$1,200.00\"},"
                + "{\"id\":\"b\",\"number\":\"INV-8\",\"client\":\"Globex\",\"amount\":\"$350.00\"}]");
        DartValues.put(app, "payments", "[{\"invoiceId\":\"a\",\"date\":\"2026-12-01\"},{\"invoiceId\":\"b\",\"date\":\"2026-12-09\"}]");

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launcher).create().start().resume();
        Intent service = shadowOf(app).getNextStartedService();
        System.out.println("MainActivity started " + service.getComponent().getShortClassName());
        Robolectric.buildService(WidgetForegroundService.class, service).create().startCommand(0, 1);
        Thread.sleep(3500);
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(5503);
        System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                + " | " + notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT));

        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(new ComponentName(app, PaymentsListWidget.class)));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(PaymentsListWidget.class, R$layout.payments_list_widget);
        System.out.println("Widget: " + text(widgets.getViewFor(id), R$id.accountNameTxt));
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(PaymentsListWidgetService.class).create().get()
                .onGetViewFactory(new Intent(app, PaymentsListWidgetService.class));
        rows.onCreate();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getViewAt(i).apply(app, new FrameLayout(app));
            System.out.println("  " + text(row, R$id.txtInvoiceNumber) + "  " + text(row, R$id.txtInvoiceClient) + "  "
                    + text(row, R$id.txtInvoiceAmount) + "  " + text(row, R$id.txtPaymentDate));
        }

        try (BeaconServer server = new BeaconServer().start()) {
            server.putBeacon("b1", "{\"id\":\"b1\",\"name\":\"Billed help\",\"docsEnabled\":true,\"messagingEnabled\":true}");
            BeaconEndpoints.apiBaseUrl = server.apiBaseUrl();
            BeaconEndpoints.cdnBaseUrl = server.cdnBaseUrl();
            BinaryMessenger messenger = new BinaryMessenger();
            new BeaconPlugin(app).onAttachedToEngine(messenger);
            HSBeaconSettings settings = new HSBeaconSettings("b1", false, "Billed help", true, true, false, true, ContactMode.NEUTRAL);
            call(messenger, "setup", Collections.singletonList(settings));
            BeaconPreferences preferences = new BeaconPreferences(app.getSharedPreferences("com.melvinia.beacon", 0));
            System.out.println("  stored beacon id: " + preferences.getBeaconId());
            call(messenger, "identify", Collections.singletonList(new HSBeaconUser("not-an-email", null, null, null, null, null)));
            System.out.println("  stored email after an invalid one: '" + preferences.getContext().getString("com.melvinia.beacon.EMAIL", "") + "'");
            call(messenger, "identify", Collections.singletonList(new HSBeaconUser("jane@example.com", "Jane Doe", "Acme", null, null, null)));
            System.out.println("  customer on the server: " + server.customer("b1", "jane@example.com"));
            List<Object> open = Arrays.asList(settings, MessagingOption.ASK.getRaw(), null);
            call(messenger, "open", open);
            Intent home = shadowOf(app).getNextStartedActivity();
            System.out.println("  started " + home.getComponent().getShortClassName() + " " + home.getExtras());
            call(messenger, "clear", null);
            System.out.println("  stored email after clear: '" + preferences.getContext().getString("com.melvinia.beacon.EMAIL", "") + "'");
        }
    }
}
