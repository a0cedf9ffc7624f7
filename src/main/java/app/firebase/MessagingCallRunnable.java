/*
 * Performs one of seven calls chosen by taskId, with inputs from a Flutter argument map, and
 * completes taskSource with null on success or with the thrown exception. Branches 0 to 2 pass an
 * identifier, a key and value, or a timed message to core.p.a.b on the object from h5.e_2.a().
 * Branches 3 to 6 go through FirebaseMessaging.d(). Branch 3 passes M_2.o of the map to j, and
 * branches 4 and default await a J_2 continuation on task i. Branch 5 stores a preference before
 * calling f_2.s.
 */
package app.firebase;

import U4.h_2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.J_2;
import com.google.firebase.messaging.FirebaseMessaging;

import j$.util.Objects;

import j7.M_2;

import java.util.Map;

import k3.f_2;

import l5.n_2;
import l5.o_2;
import l5.q_2;

import r.w_2;

public final class MessagingCallRunnable implements Runnable {
    public final int taskId;
    public final Map arguments;
    public final TaskCompletionSource taskSource;

    public MessagingCallRunnable(Map arguments, TaskCompletionSource taskCompletionSource, int taskId) {
        this.taskId = taskId;
        this.arguments = arguments;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        Map map = this.arguments;
        switch (taskId) {
            case 0:
                try {
                    // A missing identifier throws NullPointerException, which fails the task
                    // instead of escaping run.
                    Object identifierArg = map.get("identifier");
                    Objects.requireNonNull(identifierArg);
                    String identifier = (String) identifierArg;
                    q_2 core = h5.e_2.a().a;
                    core.p.a.b(new a5.d_2(9, core, identifier));
                    taskCompletionSource.setResult(null);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            case 1:
                try {
                    // Both key and value must be present, or requireNonNull fails the task.
                    Object keyArg = map.get("key");
                    Objects.requireNonNull(keyArg);
                    String key = (String) keyArg;
                    Object valueArg = map.get("value");
                    Objects.requireNonNull(valueArg);
                    String value = (String) valueArg;
                    q_2 core = h5.e_2.a().a;
                    core.p.a.b(new n_2(core, key, value, 0));
                    taskCompletionSource.setResult(null);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            case 2:
                try {
                    Object messageArg = map.get("message");
                    Objects.requireNonNull(messageArg);
                    String message = (String) messageArg;
                    q_2 core = h5.e_2.a().a;
                    core.getClass();
                    // If core.d is 2000 and the clock reads 7500, the message is passed with an
                    // elapsed value of 5500.
                    long elapsed = System.currentTimeMillis() - core.d;
                    core.p.a.b(new o_2(core, elapsed, message, 0));
                    taskCompletionSource.setResult(null);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            case 3:
                try {
                    // The whole argument map, not a single entry, goes through M_2.o.
                    FirebaseMessaging.d().j(M_2.o(map));
                    taskCompletionSource.setResult(null);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            case 4:
                try {
                    FirebaseMessaging firebaseMessaging = FirebaseMessaging.d();
                    Object topicArg = map.get("topic");
                    Objects.requireNonNull(topicArg);
                    String topic = (String) topicArg;
                    firebaseMessaging.getClass();
                    // The continuation runs only if the task in firebaseMessaging.i succeeds.
                    // Tasks.await blocks until the chained task settles, and a failure arrives as
                    // ExecutionException and fails taskSource.
                    J_2 continuation = new J_2(topic, 2);
                    Tasks.await(firebaseMessaging.i.onSuccessTask(continuation));
                    taskCompletionSource.setResult(null);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            case 5:
                try {
                    FirebaseMessaging firebaseMessaging = FirebaseMessaging.d();
                    Object enabledArg = map.get("enabled");
                    Objects.requireNonNull(enabledArg);
                    boolean enabled = (Boolean) enabledArg;
                    firebaseMessaging.getClass();
                    h_2 firebaseApp = h_2.e();
                    firebaseApp.a();
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background. f_2.s then receives c, the rpc object and the result of m().
                    firebaseApp.a.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                            .putBoolean("export_to_big_query", enabled).apply();
                    w_2 rpc = firebaseMessaging.d;
                    boolean proxyEnabled = firebaseMessaging.m();
                    f_2.s(firebaseMessaging.c, rpc, proxyEnabled);
                    taskCompletionSource.setResult(null);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            default:
                try {
                    FirebaseMessaging firebaseMessaging = FirebaseMessaging.d();
                    Object topicArg = map.get("topic");
                    Objects.requireNonNull(topicArg);
                    String topic = (String) topicArg;
                    firebaseMessaging.getClass();
                    // Same flow as branch 4, but the J_2 is built with 1 instead of 2.
                    J_2 continuation = new J_2(topic, 1);
                    Tasks.await(firebaseMessaging.i.onSuccessTask(continuation));
                    taskCompletionSource.setResult(null);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
        }
    }
}
