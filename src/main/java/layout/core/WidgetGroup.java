/*
 * Abstract ConstraintWidget that owns a list of child widgets. reset clears that list, and
 * resetSolverVariables resets this widget and then each child with the same cache; children must
 * be set before either runs.
 */
package layout.core;

import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public abstract class WidgetGroup extends ConstraintWidget {
   public ArrayList children;

   public abstract void layoutChildren();

   @Override
   public void reset() {
      this.children.clear();
      super.reset();
   }

   @Override
   public final void resetSolverVariables(Cache cache) {
      super.resetSolverVariables(cache);
      int size = this.children.size();

      for(int i = 0; i < size; ++i) {
         ((ConstraintWidget)this.children.get(i)).resetSolverVariables(cache);
      }

   }
}
