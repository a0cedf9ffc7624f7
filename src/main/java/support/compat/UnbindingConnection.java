/*
 * Custom Tabs connection used only to warm up the browser once. As soon as it connects, it asks
 * the client to warm up with flags 0 and then unbinds itself from context. It unbinds whether
 * warmup returned true, returned false or threw.
 */
package support.compat;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsClient;

public final class UnbindingConnection extends androidx.browser.customtabs.CustomTabsServiceConnection {
    public final Context context;

    public UnbindingConnection(Context context) {
        this.context = context;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient client) {
        try {
            // A false result is turned into a RemoteException so that both kinds of failure end in
            // the same catch and flow on to the unbind.
            if (!client.warmup(0L)) throw new RemoteException("warmup failed");
        } catch (RemoteException e) {
        }
        // Unbinding right away means this connection never keeps the service bound after the
        // warmup attempt.
        this.context.unbindService(this);
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName name) {
    }
}
