/*
 * Immutable glyph key whose hash uses only the symbol, the style name and the family name.
 */
package text.style;

import java.util.Collection;

import java.util.ArrayList;
import java.util.List;

public final class GlyphKey {
   public final List items;
   public final char symbol;
   public final double size;
   public final String familyName;
   public final String styleName;

   public GlyphKey(ArrayList items, char symbol, double size, String familyName, String styleName) {
      this.items = items;
      this.symbol = symbol;
      this.size = size;
      this.familyName = familyName;
      this.styleName = styleName;
   }

   /**
    * Example: symbol 'A' (65) gives (2015 + style.hashCode()) * 31 + family.hashCode(), with int
    * overflow wrapping. A null style or family throws.
    */
   public static int hash(char symbol, String style, String family) {
      return (symbol * 31 + style.hashCode()) * 31 + family.hashCode();
   }

   @Override
   public int hashCode() {
      return hash(this.symbol, this.styleName, this.familyName);
   }
}
