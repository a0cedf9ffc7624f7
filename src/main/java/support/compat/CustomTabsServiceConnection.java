/*
 * Base ServiceConnection that turns a bound Custom Tabs service into a y_2 session and hands it to
 * the subclass. context must be assigned before the bind completes. onServiceConnected resolves
 * the binder to an e.e_2 and builds a y_2 from this connection, that service, the component name
 * and the context. It then calls onCustomTabsSessionReady with that y_2. Subclasses supply
 * onServiceDisconnected.
 */
package support.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import b6.y_2;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    public Context context;

    public abstract void onCustomTabsSessionReady(ComponentName name, y_2 session);

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        e.e_2 customTabsService;
        // Checking before anything is built makes a missing context fail at connect time instead
        // of yielding a session with a null context.
        if (this.context == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
        // forces the stub class to load
        int stubField = e.d_2.a;
        // A null binder is not rejected: the session is still created and passed on, with a null
        // service.
        if (service == null) {
            customTabsService = null;
        } else {
            // A binder in this process that returns an e.e_2 for the descriptor e.e_2.h is used
            // directly. Any other answer, including null, wraps the raw binder in a new e.c_2.
            IInterface queryLocalInterface = service.queryLocalInterface(e.e_2.h);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof e.e_2)) {
                e.c_2 proxy = new e.c_2();
                proxy.a = service;
                customTabsService = proxy;
            } else {
                customTabsService = (e.e_2) queryLocalInterface;
            }
        }
        Context context = this.context;
        y_2 session = new y_2();
        session.d = this;
        session.a = customTabsService;
        session.b = name;
        session.c = context;
        onCustomTabsSessionReady(name, session);
    }
}
