package support.compat;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Uses the session once on connection, then unbinds itself.
 */
public final class UnbindingConnection extends androidx.browser.customtabs.CustomTabsServiceConnection {
    public final Context context2;

    public UnbindingConnection(Context context) {
        this.context2 = context;
    }

    /**
     * RemoteException is ignored so that unbindService still runs and the binding is released
     * after this single call.
     */
    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient session) {
        try {
            if (!session.warmup(0L)) throw new RemoteException("warmup failed");
        } catch (RemoteException e) {
        }
        this.context2.unbindService(this);
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName name) {
    }
}
