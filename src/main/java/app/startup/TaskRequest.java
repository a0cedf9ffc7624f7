/*
 * Immutable pair of a MotionTransitionController owner and an arbitrary value, both fixed at
 * construction.
 */
package app.startup;

import app.motion.MotionTransitionController;

public final class TaskRequest {
   public final MotionTransitionController owner;
   public final Object value;

   public TaskRequest(MotionTransitionController owner, Object value) {
      this.owner = owner;
      this.value = value;
   }
}
