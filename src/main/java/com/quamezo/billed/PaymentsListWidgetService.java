/*
 * Supplies the RemoteViews factory for the widget's payments list, which PaymentsListWidget binds
 * through an intent to this service. Each call builds a fresh PaymentsListFactory and gives it the
 * application context.
 */
package com.quamezo.billed;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import support.PaymentsListFactory;

public class PaymentsListWidgetService extends RemoteViewsService {

    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context applicationContext = getApplicationContext();
        PaymentsListFactory factory = new PaymentsListFactory();
        factory.context = applicationContext;
        return factory;
    }
}
