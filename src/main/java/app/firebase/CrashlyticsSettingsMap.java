/*
 * Builds small result maps, with each constructor filling different keys:
 * isCrashlyticsCollectionEnabled, userCallbackHandle with message, token, or isAutoInitEnabled.
 */
package app.firebase;

import T8.H_2;

import U4.h_2;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

public final class CrashlyticsSettingsMap extends HashMap {
    public Object payload;

    public CrashlyticsSettingsMap(FlutterFirebaseCrashlyticsPlugin flutterFirebaseCrashlyticsPlugin, h_2 firebaseApp) {
        firebaseApp.a();
        // The key is added only when b on the given h_2 equals "[DEFAULT]"; for any other value
        // the map stays empty.
        if (firebaseApp.b.equals("[DEFAULT]")) {
            put("isCrashlyticsCollectionEnabled", FlutterFirebaseCrashlyticsPlugin.isCollectionEnabled(flutterFirebaseCrashlyticsPlugin, h_2.e()));
        }
    }

    public CrashlyticsSettingsMap(c8.b_2 messagingCallbackInfo, HashMap message) {
        messagingCallbackInfo.getClass();
        // getLong returns 0 when nothing is stored under user_callback_handle.
        put("userCallbackHandle", H_2.e.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).getLong("user_callback_handle", 0L));
        put("message", message);
    }

    public CrashlyticsSettingsMap(c8.e_2 messagingPlugin, String token) {
        put("token", token);
    }

    public CrashlyticsSettingsMap(c8.e_2 messagingPlugin, FirebaseMessaging firebaseMessaging) {
        put("isAutoInitEnabled", firebaseMessaging.f.h());
    }
}
