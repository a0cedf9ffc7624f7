package app.barcode;

public abstract class ProductCodeBase extends com.bumptech.glide.d_2 {
   @Override
   public final int A() {
      return 9;
   }
}
