/*
 * Reads JSON strings from one shared preferences file under prefixed keys and parses them into
 * timer and account objects, or into the static payments and invoices snapshots. The snapshots
 * change only when the matching refresh method runs, and readers such as the widget's row factory
 * see whatever was last published.
 */
package storage;

import account.AccountInfo;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.TimerState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads what the app's Dart side stored through its shared_preferences plugin: the running timer,
 * the account, and the payments and invoices that the payments widget lists. Each value is a JSON
 * string; a missing or unreadable one counts as none.
 */
public final class AppStorage {

    /**
     * The Dart plugin's preference file and its key prefix, so a key such as timerState is read as
     * flutter.timerState.
     */
    private static final String PREFERENCES = "FlutterSharedPreferences";
    private static final String PREFIX = "flutter.";

    /** The payments as last refreshed. */
    public static volatile List<JSONObject> payments = Collections.emptyList();

    /** The invoices as last refreshed, by id. */
    public static volatile Map<String, JSONObject> invoices = Collections.emptyMap();

    private AppStorage() {}

    /**
     * Null when the key is missing or its value does not parse; a stored object that lacks a field
     * gets optLong's or optString's default instead of failing.
     */
    public static TimerState loadTimerState(Context context) {
        JSONObject json = readObject(context, "timerState");
        if (json == null) {
            return null;
        }
        return new TimerState(json.optLong("startTime"), json.optString("clientName"), json.optString("projectTitle"));
    }

    public static AccountInfo loadAccountInfo(Context context) {
        JSONObject json = readObject(context, "accountInfo");
        return json == null ? null : new AccountInfo(json.optString("name"));
    }

    public static void refreshPayments(Context context) {
        JSONArray array = readArray(context, "payments");
        List<JSONObject> list = new ArrayList<>();
        // optJSONObject gives null for an element that is not an object, so such an element
        // becomes a null entry in the list.
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        // The list is built in full before it is assigned, so a reader of the volatile field sees
        // the old snapshot or the new one, never a half-filled list.
        payments = list;
    }

    public static void refreshInvoices(Context context) {
        JSONArray array = readArray(context, "invoices");
        Map<String, JSONObject> map = new HashMap<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject invoice = array.optJSONObject(i);
            // When two invoices share an id, the later one replaces the earlier.
            map.put(invoice.optString("id"), invoice);
        }
        invoices = map;
    }

    private static String read(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PREFIX + key, null);
    }

    private static JSONObject readObject(Context context, String key) {
        String value = read(context, key);
        try {
            return value == null ? null : new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONArray readArray(Context context, String key) {
        String value = read(context, key);
        try {
            // A missing or malformed array reads as empty, so a refresh then publishes an empty
            // snapshot rather than keeping the previous one.
            return value == null ? new JSONArray() : new JSONArray(value);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
