/*
 * Completes taskSource with a boolean chosen by taskId. A taskId of 0 awaits a Play Services Task
 * and wraps its Boolean in a BooleanResult. Any other taskId wraps the field g read through
 * h5.e_2.a().a. Exceptions raised inside either branch are passed to setException, so the caller's
 * task fails instead of hanging.
 */
package app.firebase;

import android.util.Log;

import app.result.BooleanResult;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import l5.l_2;

public final class CrashlyticsReportRunnable implements Runnable {
    public final int taskId;
    public final FlutterFirebaseCrashlyticsPlugin plugin;
    public final TaskCompletionSource taskSource;

    public CrashlyticsReportRunnable(FlutterFirebaseCrashlyticsPlugin plugin, TaskCompletionSource taskCompletionSource, int taskId) {
        this.taskId = taskId;
        this.plugin = plugin;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        // The fields are copied to locals first. plugin.getClass() throws NullPointerException
        // when plugin is null, before either branch touches taskSource.
        int taskId = this.taskId;
        FlutterFirebaseCrashlyticsPlugin plugin = this.plugin;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        plugin.getClass();
        switch (taskId) {
            case 0:
                try {
                    l_2 controller = h5.e_2.a().a.h;
                    Task task;
                    // Only the run that wins compareAndSet(false, true) on controller.s awaits
                    // controller.p's task. Once the flag is set, every later run logs a warning
                    // and yields FALSE at once.
                    if (!controller.s.compareAndSet(false, true)) {
                        Log.w("FirebaseCrashlytics", "checkForUnsentReports should only be called once per execution.", null);
                        task = Tasks.forResult(Boolean.FALSE);
                    } else {
                        task = controller.p.getTask();
                    }
                    // Tasks.await blocks until the task settles, so this must not run on the main
                    // thread. A failed task surfaces here as an ExecutionException.
                    boolean unsentReports = (Boolean) Tasks.await(task);
                    taskCompletionSource.setResult(new BooleanResult(unsentReports, 0));
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            default:
                try {
                    boolean collectionEnabled = h5.e_2.a().a.g;
                    taskCompletionSource.setResult(new BooleanResult(collectionEnabled, 1));
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
        }
    }
}
