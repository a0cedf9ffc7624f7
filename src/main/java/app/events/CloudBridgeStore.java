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
    public static ReflectionCache reflectionCache;

    public static final RoomDatabase.Builder buildDatabase(Context context, Class cls, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Blank names are rejected. In-memory databases need Room.inMemoryDatabaseBuilder instead.
        if (!(!StringsKt.isBlank(str))) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder".toString());
        }
        return new RoomDatabase.Builder(context, cls, str);
    }

    /**
     * Looks up the sealed-class and record reflection methods once, then returns the cached
     * result.
     */
    public static ReflectionCache getReflectionCache() {
        ReflectionCache reflectionCache2 = reflectionCache;
        if (reflectionCache2 == null) {
            try {
                Class<Class> cls = Class.class;
                reflectionCache2 = new ReflectionCache(cls.getMethod("isSealed"), cls.getMethod("getPermittedSubclasses"), cls.getMethod("isRecord"), cls.getMethod("getRecordComponents"));
            } catch (NoSuchMethodException e) {
                // If any one method is missing, all four entries are null. Callers must handle a
                // cache with every method null.
                reflectionCache2 = new ReflectionCache(null, null, null, null);
            }
            reflectionCache = reflectionCache2;
        }
        return reflectionCache2;
    }

    public static void saveCloudBridgeCredentials(HashMap hashMap) {
        // Mode 0 is MODE_PRIVATE. The file name must match wherever these credentials are read
        // back.
        SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0);
        if (sharedPreferences != null) {
            Object datasetId = hashMap.get(CloudBridgeCredentialKey.DATASETID.getRawValue());
            Object url = hashMap.get(CloudBridgeCredentialKey.URL.getRawValue());
            Object accessKey = hashMap.get(CloudBridgeCredentialKey.ACCESSKEY.getRawValue());
            // All three values must be present. Otherwise nothing is written and any previously
            // saved credentials remain unchanged.
            if (datasetId != null && url != null && accessKey != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Values are stored as their toString() form, whatever their original type.
                edit.putString(CloudBridgeCredentialKey.DATASETID.getRawValue(), datasetId.toString());
                edit.putString(CloudBridgeCredentialKey.URL.getRawValue(), url.toString());
                edit.putString(CloudBridgeCredentialKey.ACCESSKEY.getRawValue(), accessKey.toString());
                // apply() writes in the background and reports no failure.
                edit.apply();
                Logger logger = SdkLogging.logger;
                // the access key is a secret and is not written to the log
                Logger.log(LoggingBehavior.APP_EVENTS, "w2.f", " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ", datasetId, url, "******");
            }
        }
    }
}
