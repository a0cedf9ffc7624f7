package layout.core;

import update.UpdateContext;

import java.util.ArrayList;

public abstract class WidgetGroup extends ConstraintWidget {
   public ArrayList children;

   public abstract void layoutChildren();

   @Override
   public void reset() {
      // Children are cleared before the base reset runs.
      this.children.clear();
      super.reset();
   }

   @Override
   public final void updateChildren(UpdateContext context) {
      super.updateChildren(context);
      // Size is read once, so children added during the loop are not updated.
      int size = this.children.size();

      for(int i = 0; i < size; ++i) {
         ((ConstraintWidget)this.children.get(i)).updateChildren(context);
      }

   }
}
