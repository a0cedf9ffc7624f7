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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Starts the app under Robolectric as Android would: MainActivity from the launcher intent, with
 * a running timer, an account and payments stored as the Dart side stores them; then prints the
 * timer notification after a few ticks and the payments widget's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws InterruptedException {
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
    }
}
