/*
 * Stand-in for Glance's SessionWorker (androidx.glance:glance 1.0.0 is not served; 1.1.1 is, but its
 * res name API 31 colours, @android:color/system_*, that Debian's aapt cannot link against API 29):
 * only the session timeouts and the two suspending steps that app/session's frames resume. No widget
 * session runs here, so a step ends at once.
 */
package androidx.glance.session;

import app.session.TimeoutOptions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class SessionWorker {
    public final TimeoutOptions timeouts = new TimeoutOptions();

    public Object doWork(Continuation continuation) {
        return work(this, continuation);
    }

    public static Object work(SessionWorker worker, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
