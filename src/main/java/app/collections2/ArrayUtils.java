package app.collections2;

public abstract class ArrayUtils {
    public static final long[] EMPTY_LONGS = new long[0];
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

   // Searches the first size elements; returns the index of value or the complement of its insertion point.
   public static final int binarySearchInt(int size, int value, int[] array) {
      // The first size elements must be sorted ascending; size 0 returns -1.
      int high = size - 1;
      int low = 0;

      while (low <= high) {
         // Parsed as (low + high) >>> 1; the unsigned shift halves correctly even if the sum
         // overflows int.
         int mid = low + high >>> 1;
         int midValue = array[mid];
         if (midValue < value) {
            low = mid + 1;
            continue;
         }

         if (midValue <= value) {
            return mid;
         }

         high = mid - 1;
      }

      // Always negative here; ~result recovers the insertion point, e.g. insertion at 2 returns
      // -3.
      return ~low;
   }

   // Searches the first size elements; returns the index of value or the complement of its insertion point.
   public static final int binarySearchLong(long[] array, int size, long value) {
      int high = size - 1;
      int low = 0;

      while (low <= high) {
         int mid = low + high >>> 1;
         long midValue = array[mid];
         if (midValue < value) {
            low = mid + 1;
            continue;
         }

         if (midValue <= value) {
            return mid;
         }

         high = mid - 1;
      }

      return ~low;
   }
}
