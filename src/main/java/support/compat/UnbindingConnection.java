package support.compat;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

import b6.y_2;

/**
 * Uses the session once on connection, then unbinds itself.
 */
public final class UnbindingConnection extends CustomTabsServiceConnection {
    public final Context context2;

    public UnbindingConnection(Context context) {
        this.context2 = context;
    }

    /**
     * RemoteException is ignored so that unbindService still runs and the binding is released
     * after this single call.
     */
    @Override
    public void onCustomTabsSessionReady(ComponentName componentName, y_2 session) {
        try {
            ((e.c_2) (e.e_2) session.a).l();
        } catch (RemoteException e) {
        }
        this.context2.unbindService(this);
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName name) {
    }
}
