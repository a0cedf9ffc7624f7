package com.quamezo.billed;

import account.AccountInfo;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import storage.AppStorage;

/**
 * Home screen widget that shows the account name above a list of payments.
 */
public class PaymentsListWidget extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R$layout.payments_list_widget);

            // Account info is loaded once for each widget ID; when none is stored, the name text
            // is left as laid out.
            AccountInfo currentUser = AppStorage.loadAccountInfo(context);
            if (currentUser != null) {
                views.setTextViewText(R$id.accountNameTxt, currentUser.name);
            }

            // Specify a separate remote view that we want to populate into the list
            Intent svcIntent = new Intent(context, PaymentsListWidgetService.class);
            // List rows come from PaymentsListWidgetService, bound through a remote adapter.
            views.setRemoteAdapter(R$id.paymentsList, svcIntent);

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public final void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        AppStorage.loadAccountInfo(context);
        // Payments and invoices are refreshed when the first instance of the widget is added.
        AppStorage.refreshPayments(context);
        AppStorage.refreshInvoices(context);
    }

    @Override
    public final void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
