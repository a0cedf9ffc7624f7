package layout.core;

import measure.MeasureRequest;

/**
 * Base for groups that measure children through measureParent and can mark every child slot dirty.
 */
public abstract class ConstraintWidgetGroup extends ChatEndRequestEvent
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
   public final MeasureRequest measureRequest = new MeasureRequest();
   public androidx.constraintlayout.widget.h_2 measureParent = null;

   public abstract void layout(int left, int top, int right, int bottom);

   public final void measure(ConstraintWidget widget, MeasureListener listener, int widthSpec, MeasureListener otherListener, int heightSpec) {
      // Borrow the measurer from the parent container while none is set.
      while(this.measureParent == null && this.parent != null) {
         this.measureParent = ((ControllerAction)this.parent).measureParent;
      }

      // One request object is reused for every call, so its fields hold only the latest inputs and
      // results.
      MeasureRequest request = this.measureRequest;
      request.listener = listener;
      request.otherListener = otherListener;
      request.widthSpec = widthSpec;
      request.heightSpec = heightSpec;
      // With no measurer on this group or its parent, this call throws NullPointerException.
      this.measureParent.b(widget, request);
      // Results are read back only after the call above has filled the request.
      widget.setWidth(request.width);
      widget.setHeight(request.height);
      widget.baseline = request.baseline;
      widget.setFlag(request.flag);
   }

   @Override
   public final void markChildrenDirty() {
      // Only the first childCount slots are scanned, and null slots are skipped.
      for(int i = 0; i < this.childCount; ++i) {
         ConstraintWidget child = this.childWidgets[i];
         if (child != null) {
            child.dirty = true;
         }
      }

   }
}
