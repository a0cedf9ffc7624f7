package app.session;

import android.os.PowerManager;

public final class PowerSaveChecker {
   public static final PowerSaveChecker INSTANCE = new PowerSaveChecker();

   public final boolean isPowerSaveMode(PowerManager manager) {
      // Either low power standby or light idle counts as power saving.
      return manager.isLowPowerStandbyEnabled() || manager.isDeviceLightIdleMode();
   }
}
