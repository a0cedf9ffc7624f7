package com.quamezo.billed;

import android.content.Context;

/** Writes a value the way the app's Dart side stores it through its shared_preferences plugin. */
final class DartValues {

    private DartValues() {}

    static void put(Context context, String key, String json) {
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .edit().putString("flutter." + key, json).commit();
    }

    static final String RUNNING_TIMER = "{\"startTime\":0,\"clientName\":\"Acme\",\"projectTitle\":\"Website\"}";
}
