/*
 * Holds a label with ascent and descent values. The constructor takes descent before ascent, the
 * reverse of the field order.
 */
package text.style;

public final class TextMetric {
   public final String label;
   public final float ascent;
   public final float descent;

   public TextMetric(String label, float descent, float ascent) {
      this.label = label;
      this.ascent = ascent;
      this.descent = descent;
   }
}
