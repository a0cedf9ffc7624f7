/*
 * Queries the given PowerManager for whether power saving is on, through a shared singleton.
 */
package app.session;

import android.os.PowerManager;

public final class PowerSaveChecker {
   public static final PowerSaveChecker INSTANCE = new PowerSaveChecker();

   public final boolean isPowerSaveMode(PowerManager manager) {
      // The battery saver's state.
      return manager.isPowerSaveMode();
   }
}
