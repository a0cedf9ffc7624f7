/*
 * Base one-dimensional barcode writer whose final getDefaultMargin fixes every subclass's margin
 * at 9.
 */
package app.barcode;

public abstract class ProductCodeBase extends com.google.zxing.oned.OneDimensionalCodeWriter {
   @Override
   public final int getDefaultMargin() {
      return 9;
   }
}
