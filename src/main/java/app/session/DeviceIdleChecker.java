/*
 * Reports whether the device is in Doze idle mode through the given PowerManager.
 */
package app.session;

import android.os.PowerManager;

public final class DeviceIdleChecker {
   public static final DeviceIdleChecker INSTANCE = new DeviceIdleChecker();

   public final boolean isDeviceIdle(PowerManager manager) {
      return manager.isDeviceIdleMode();
   }
}
