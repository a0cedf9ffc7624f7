/*
 * Tests the payments list widget against values stored the way the Dart side writes them.
 * enableWidget sends the enabled broadcast to the widget provider, runs the looper, builds the
 * list service and takes its row factory; the tests store their values before calling it. Each
 * test then creates a widget to read the account name from its layout, and reads the rows from the
 * factory.
 */
package com.quamezo.billed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

@RunWith(RobolectricTestRunner.class)
public class PaymentsListWidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Finds a TextView by id in an inflated view and returns its text.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private RemoteViewsService.RemoteViewsFactory enableWidget() {
        // The broadcast is addressed explicitly to PaymentsListWidget, so only that provider
        // receives it.
        Intent enabled = new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(new ComponentName(app, PaymentsListWidget.class));
        app.sendBroadcast(enabled);
        shadowOf(Looper.getMainLooper()).idle();
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(PaymentsListWidgetService.class).create().get()
                .onGetViewFactory(new Intent(app, PaymentsListWidgetService.class));
        // onCreate is called by hand, as the widget host would call it before asking for rows.
        factory.onCreate();
        return factory;
    }

    @Test
    public void enablingTheFirstWidgetShowsTheAccountAboveTheStoredPayments() {
        DartValues.put(app, "accountInfo", "{\"name\":\"Jane Doe\"}");
        // Stores one invoice and one payment whose invoiceId matches it; the single row shows the
        // payment's date next to the invoice's number, client and amount.
        DartValues.put(app, "invoices", "[{\"id\":\"a\",\"number\":\"INV-7\",\"client\":\"Acme\",\"amount\":\"$1,200.00\"}]");
        DartValues.put(app, "payments", "[{\"invoiceId\":\"a\",\"date\":\"2026-12-01\"}]");
        RemoteViewsService.RemoteViewsFactory factory = enableWidget();

        int id = widgets.createWidget(PaymentsListWidget.class, R$layout.payments_list_widget);
        assertEquals("Jane Doe", text(widgets.getViewFor(id), R$id.accountNameTxt));
        assertEquals(1, factory.getCount());
        // RemoteViews.apply inflates the row into a real view under a FrameLayout parent, so its
        // texts can be read.
        View row = factory.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("INV-7", text(row, R$id.txtInvoiceNumber));
        assertEquals("Acme", text(row, R$id.txtInvoiceClient));
        assertEquals("$1,200.00", text(row, R$id.txtInvoiceAmount));
        assertEquals("2026-12-01", text(row, R$id.txtPaymentDate));
    }

    @Test
    public void noStoredAccountLeavesTheNameEmptyAndNoPaymentsNoRows() {
        RemoteViewsService.RemoteViewsFactory factory = enableWidget();
        int id = widgets.createWidget(PaymentsListWidget.class, R$layout.payments_list_widget);
        // With no account stored, the name view holds an empty string; with no payments stored,
        // the factory has no rows.
        assertEquals("", text(widgets.getViewFor(id), R$id.accountNameTxt));
        assertEquals(0, factory.getCount());
    }
}
