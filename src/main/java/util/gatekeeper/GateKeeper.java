/*
 * Immutable named on/off flag, compared by name and enabled state, with a hash and a string form
 * built from the same two fields. A null name is rejected at construction.
 */
package util.gatekeeper;

import kotlin.jvm.internal.Intrinsics;

public final class GateKeeper {
   public final String name;
   public final boolean enabled;

   public GateKeeper(String name, boolean enabled) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.name = name;
      this.enabled = enabled;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof GateKeeper)) {
         return false;
      } else {
         GateKeeper that = (GateKeeper)other;
         if (!Intrinsics.areEqual(this.name, that.name)) {
            result = false;
         } else if (this.enabled != that.enabled) {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      int nameHash = this.name.hashCode();
      boolean enabled = this.enabled;
      int enabledHash = enabled ? 1 : 0;

      // Example: name "a" (hash 97) with enabled true gives 97 * 31 + 1 = 3008.
      return nameHash * 31 + enabledHash;
   }

   @Override
   public String toString() {
      String name = this.name;
      boolean enabled = this.enabled;
      StringBuilder builder = new StringBuilder();
      builder.append("GateKeeper(name=");
      builder.append(name);
      // The enabled field is printed under the label value, as in GateKeeper(name=a, value=true).
      builder.append(", value=");
      builder.append(enabled);
      builder.append(")");
      return builder.toString();
   }
}
