/*
 * Carries out one of two calls from a Flutter argument map, chosen by taskId, and completes
 * taskSource with the outcome. A taskId of 0 records a Dart error. It stores the build ids, builds
 * a FlutterError with a rebuilt stack trace and passes reason, exception and information through
 * core.p.a.b. It then hands the error to Q2.b_2.C when fatal, or otherwise wraps it in an n0.n_2.
 * Any other taskId passes the required enabled flag to h5.e_2.a().b. Exceptions inside either
 * branch go to setException.
 */
package app.firebase;

import app.plugin.PluginResult;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.plugins.firebase.crashlytics.FlutterError;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import l5.n_2;
import l5.o_2;
import l5.q_2;

public final class CrashlyticsTaskRunnable implements Runnable {
    public final int taskId;
    public final FlutterFirebaseCrashlyticsPlugin plugin;
    public final Map arguments;
    public final TaskCompletionSource taskSource;

    public CrashlyticsTaskRunnable(FlutterFirebaseCrashlyticsPlugin plugin, Map arguments, TaskCompletionSource taskCompletionSource, int taskId) {
        this.taskId = taskId;
        this.plugin = plugin;
        this.arguments = arguments;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        FlutterFirebaseCrashlyticsPlugin plugin = this.plugin;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        Map map = this.arguments;
        plugin.getClass();
        switch (taskId) {
            case 0: {
                h5.e_2 crashlytics;
                String exception;
                String reason;
                String information;
                boolean fatal;
                Exception error;
                // exception, information, fatal, buildId, loadingUnits and stackTraceElements are
                // required. A missing one throws NullPointerException from requireNonNull, and a
                // wrong type throws ClassCastException; both end in setException. Only reason may
                // be absent.
                try {
                    crashlytics = h5.e_2.a();
                    Object exceptionArg = map.get("exception");
                    Objects.requireNonNull(exceptionArg);
                    exception = (String) exceptionArg;
                    reason = (String) map.get("reason");
                    Object informationArg = map.get("information");
                    Objects.requireNonNull(informationArg);
                    information = (String) informationArg;
                    Object fatalArg = map.get("fatal");
                    Objects.requireNonNull(fatalArg);
                    fatal = (Boolean) fatalArg;
                    Object buildIdArg = map.get("buildId");
                    Objects.requireNonNull(buildIdArg);
                    String buildId = (String) buildIdArg;
                    Object loadingUnitsArg = map.get("loadingUnits");
                    Objects.requireNonNull(loadingUnitsArg);
                    List loadingUnits = (List) loadingUnitsArg;
                    // An empty buildId stores nothing under the .0 key, but the loading units are
                    // still stored.
                    if (buildId.length() > 0) {
                        q_2 core = h5.e_2.a().a;
                        core.p.a.b(new n_2(core, "com.crashlytics.flutter.build-id.0", buildId, 1));
                    }
                    // index is raised before its first use, so loading units start at suffix 1
                    // after the build id at 0. For units ["u1", "u2"] the keys are build-id.1 and
                    // build-id.2.
                    Iterator iterator = loadingUnits.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        String loadingUnit = (String) iterator.next();
                        index++;
                        h5.e_2 instance = h5.e_2.a();
                        String key = "com.crashlytics.flutter.build-id." + index;
                        q_2 core = instance.a;
                        core.p.a.b(new n_2(core, key, loadingUnit, 1));
                    }
                } catch (Exception e) {
                    // A failure while reading arguments or storing build ids completes the task
                    // and returns before any error is built or reported.
                    error = e;
                    taskCompletionSource.setException(error);
                    return;
                }
                q_2 core = crashlytics.a;
                try {
                    FlutterError flutterError;
                    // With exception "StateError" and reason "in build", the key
                    // flutter_error_reason gets "thrown in build" and the message reads
                    // "StateError. Error thrown in build.". Without a reason, the message is just
                    // the exception string and no reason key is set.
                    if (reason != null) {
                        String thrownReason = "thrown " + reason;
                        core.p.a.b(new n_2(core, "flutter_error_reason", thrownReason, 0));
                        flutterError = new FlutterError(exception + ". Error thrown " + reason + ".");
                    } else {
                        flutterError = new FlutterError(exception);
                    }
                    core.p.a.b(new n_2(core, "flutter_error_exception", exception, 0));
                    ArrayList stackTrace = new ArrayList<>();
                    Object stackTraceArg = map.get("stackTraceElements");
                    Objects.requireNonNull(stackTraceArg);
                    // Entries that toStackTraceElement turns into null are dropped, so the trace
                    // may be shorter than the list sent.
                    for (Map elementMap : (List<Map>) stackTraceArg) {
                        StackTraceElement element = FlutterFirebaseCrashlyticsPlugin.toStackTraceElement(elementMap);
                        if (element != null) {
                            stackTrace.add(element);
                        }
                    }
                    flutterError.setStackTrace((StackTraceElement[]) stackTrace.toArray(new StackTraceElement[0]));
                    // An empty information string adds nothing. Otherwise it is passed with the
                    // milliseconds since core.d; a clock of 9000 and a core.d of 4000 give 5000.
                    if (!information.isEmpty()) {
                        core.getClass();
                        long elapsed = System.currentTimeMillis() - core.d;
                        core.p.a.b(new o_2(core, elapsed, information, 0));
                    }
                    if (fatal) {
                        Q2.b_2.C(flutterError);
                    } else {
                        Map emptyMap = Collections.emptyMap();
                        core.p.a.b(new n0.n_2(core, flutterError, emptyMap, 7));
                    }
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    error = e;
                }
                taskCompletionSource.setException(error);
                return;
            }
            default:
                try {
                    Object enabledArg = map.get("enabled");
                    Objects.requireNonNull(enabledArg);
                    Boolean enabled = (Boolean) enabledArg;
                    // enabled must be present and Boolean. The result is a PluginResult wrapping
                    // plugin.
                    h5.e_2.a().b(enabled);
                    taskCompletionSource.setResult(new PluginResult(plugin));
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
        }
    }
}
