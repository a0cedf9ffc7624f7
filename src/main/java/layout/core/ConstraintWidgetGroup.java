/*
 * Abstract base for helper widgets that lay out their own children. measure fills the shared
 * measureRequest with the given behaviours and specs, hands it to a measurer borrowed from the
 * parent container, then copies the measured width, height and baseline onto the widget.
 * markChildrenDirty flags each non-null entry of mWidgets as inside a virtual layout. Subclasses
 * supply layout.
 */
package layout.core;

import androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.solver.widgets.HelperWidget;

public abstract class ConstraintWidgetGroup extends HelperWidget
{
   public int posX = 0;
   public int posY = 0;
   public int width = 0;
   public int height = 0;
   public int minWidth = 0;
   public int minHeight = 0;
   public boolean needsLayout = false;
   public int horizontalMargin = 0;
   public int verticalMargin = 0;
   /**
    * One request object is reused for every measure call, so each call overwrites the previous
    * results before reading them back.
    */
   public final BasicMeasure.Measure measureRequest = new BasicMeasure.Measure();
   public BasicMeasure.Measurer measureParent = null;

   public abstract void layout(int left, int top, int right, int bottom);

   /**
    * Needs either a measurer already in measureParent or an mParent that is a
    * ConstraintWidgetContainer, as the cast requires. Once borrowed, the measurer stays cached for
    * later calls.
    */
   public final void measure(ConstraintWidget widget, ConstraintWidget.DimensionBehaviour horizontalBehavior, int widthSpec, ConstraintWidget.DimensionBehaviour verticalBehavior, int heightSpec) {
      // Borrow the measurer from the parent container while none is set.
      if (this.measureParent == null && this.mParent != null) {
         this.measureParent = ((ConstraintWidgetContainer)this.mParent).getMeasurer();
      }

      BasicMeasure.Measure request = this.measureRequest;
      request.horizontalBehavior = horizontalBehavior;
      request.verticalBehavior = verticalBehavior;
      request.horizontalDimension = widthSpec;
      request.verticalDimension = heightSpec;
      this.measureParent.measure(widget, request);
      // The measurer writes its results into the same request, so these reads must follow the
      // measure call.
      widget.setWidth(request.measuredWidth);
      widget.setHeight(request.measuredHeight);
      widget.setBaselineDistance(request.measuredBaseline);
      widget.setHasBaseline(request.measuredHasBaseline);
   }

   // VirtualLayout.captureWidgets in the library; HelperWidget declares none to override.
   public final void markChildrenDirty() {
      for(int i = 0; i < this.mWidgetsCount; ++i) {
         ConstraintWidget child = this.mWidgets[i];
         if (child != null) {
            child.setInVirtualLayout(true);
         }
      }

   }
}
