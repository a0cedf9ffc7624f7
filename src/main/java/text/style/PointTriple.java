/*
 * Holds three PointF values. The no-argument constructor makes three fresh points at the origin,
 * while the other stores the given points as they are.
 */
package text.style;

import android.graphics.PointF;

public final class PointTriple {
   public final PointF anchor;
   public final PointF control;
   public final PointF end;

   public PointTriple() {
      this.anchor = new PointF();
      this.control = new PointF();
      this.end = new PointF();
   }

   public PointTriple(PointF anchor, PointF control, PointF end) {
      this.anchor = anchor;
      this.control = control;
      this.end = end;
   }
}
