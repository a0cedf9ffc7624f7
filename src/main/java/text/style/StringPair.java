package text.style;

/**
 * Has no equals override, so pairs with equal strings stay distinct.
 */
public final class StringPair {
   public final String family;
   public final String style;

   // The second argument is not stored.
   public StringPair(String family, String label, String style) {
      this.family = family;
      this.style = style;
   }
}
