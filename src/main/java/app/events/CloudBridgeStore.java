/*
 * Groups three unrelated static helpers. One returns a Room database builder for a named database
 * and rejects blank names. One looks up, once, the Class reflection methods for sealed types and
 * records and caches them in a static field. One saves Cloud Bridge credentials to private shared
 * preferences, writing only when the dataset ID, URL and access key are all present, and then logs
 * the saved dataset ID and URL.
 */
package app.events;

import sdk.SdkLogging;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.RoomDatabase;

import com.melvinia.beacon.internal.domain.model.BeaconNotification;

import runtime.Intrinsics;

import java.util.HashMap;

import log.Logger;

import reflection.ReflectionCache;

import text.StringsKt;

import facebook.FacebookSdk;

import facebook.LoggingBehavior;

public abstract class CloudBridgeStore implements BeaconNotification {
    public static boolean flag;
    /**
     * Null until the first getReflectionCache call; after that it holds the looked-up methods, or
     * all nulls on runtimes that lack them.
     */
    public static ReflectionCache reflectionCache;

    public static final RoomDatabase.Builder buildDatabase(Context context, Class databaseClass, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A blank name, such as an empty string or only spaces, is refused because a named
        // database needs a real file name.
        if (StringsKt.isBlank(name)) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new RoomDatabase.Builder(context, databaseClass, name);
    }

    public static ReflectionCache getReflectionCache() {
        ReflectionCache cache = reflectionCache;
        if (cache == null) {
            try {
                Class<Class> cls = Class.class;
                // All four methods are looked up in one try block, so if any one of them is
                // missing, none of them is kept.
                cache = new ReflectionCache(cls.getMethod("isSealed"), cls.getMethod("getPermittedSubclasses"), cls.getMethod("isRecord"), cls.getMethod("getRecordComponents"));
            } catch (NoSuchMethodException e) {
                // An all-null cache stands for a runtime without sealed-class or record support;
                // callers have to check each method for null.
                cache = new ReflectionCache(null, null, null, null);
            }
            // The result is stored even when it is the all-null fallback, so the lookup is
            // attempted only once.
            reflectionCache = cache;
        }
        return cache;
    }

    public static void saveCloudBridgeCredentials(HashMap credentials) {
        // The file name must match wherever these credentials are read back.
        SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            Object datasetId = credentials.get(CloudBridgeCredentialKey.DATASETID.getRawValue());
            Object url = credentials.get(CloudBridgeCredentialKey.URL.getRawValue());
            Object accessKey = credentials.get(CloudBridgeCredentialKey.ACCESSKEY.getRawValue());
            // If any of the three values is missing, nothing is written and nothing is logged, so
            // preferences never hold a partial set.
            if (datasetId != null && url != null && accessKey != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(CloudBridgeCredentialKey.DATASETID.getRawValue(), datasetId.toString());
                edit.putString(CloudBridgeCredentialKey.URL.getRawValue(), url.toString());
                edit.putString(CloudBridgeCredentialKey.ACCESSKEY.getRawValue(), accessKey.toString());
                // apply writes asynchronously, so the new values are in the in-memory preferences
                // at once but may not be on disk yet.
                edit.apply();
                Logger logger = SdkLogging.logger;
                // the access key is a secret and is not written to the log
                Logger.log(LoggingBehavior.APP_EVENTS, "w2.f", " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ", datasetId, url, "******");
            }
        }
    }
}
