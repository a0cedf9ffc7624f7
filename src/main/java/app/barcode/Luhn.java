/*
 * Holds the bar-width tables used for one-dimensional barcode reading and computes a modulo-10
 * check digit. The static block fills DIGIT_AND_REVERSED_PATTERNS once, when the class loads.
 * isValid splits off the last character and compares it with computeCheckDigit over the rest. Both
 * methods raise FormatException for a non-digit through sneakyThrow.
 */
package app.barcode;

public abstract class Luhn extends com.google.zxing.oned.OneDReader {
   public static final int[] GUARD_PATTERN = new int[]{1, 1, 1};
   public static final int[] MIDDLE_PATTERN = new int[]{1, 1, 1, 1, 1};
   public static final int[] END_PATTERN = new int[]{1, 1, 1, 1, 1, 1};
   /**
    * Each entry lists four bar and space widths that add up to seven, one entry for each digit
    * from 0 to 9.
    */
   public static final int[][] DIGIT_PATTERNS = new int[][]{new int[]{3, 2, 1, 1}, new int[]{2, 2, 2, 1}, new int[]{2, 1, 2, 2}, new int[]{1, 4, 1, 1}, new int[]{1, 1, 3, 2}, new int[]{1, 2, 3, 1}, new int[]{1, 1, 1, 4}, new int[]{1, 3, 1, 2}, new int[]{1, 2, 1, 3}, new int[]{3, 1, 1, 2}};
   public static final int[][] DIGIT_AND_REVERSED_PATTERNS = new int[20][];

   static {
      System.arraycopy(DIGIT_PATTERNS, 0, DIGIT_AND_REVERSED_PATTERNS, 0, 10);

      // Entries 10..19 hold the digit patterns in reverse order.
      for (int i = 10; i < 20; i++) {
         int[] pattern = DIGIT_PATTERNS[i - 10];
         int[] reversed = new int[pattern.length];

         for (int j = 0; j < pattern.length; j++) {
            // Example: {3, 2, 1, 1} for digit 0 becomes {1, 1, 2, 3} at index 10.
            reversed[j] = pattern[pattern.length - j - 1];
         }

         DIGIT_AND_REVERSED_PATTERNS[i] = reversed;
      }
   }

   /**
    * Empty input returns false. A single character is valid only when it is "0", because an empty
    * prefix yields 1000 % 10 = 0.
    */
   public static boolean isValid(CharSequence sequence) {
      int length = sequence.length();
      boolean valid = false;
      if (length == 0) {
         return false;
      } else {
         int lastIndex = length - 1;
         int checkDigit = Character.digit(sequence.charAt(lastIndex), 10);
         if (computeCheckDigit(sequence.subSequence(0, lastIndex)) == checkDigit) {
            valid = true;
         }

         return valid;
      }
   }

   /**
    * Weights the rightmost digit, and every second digit to its left, by 3 and the rest by 1, then
    * returns what lifts the total to a multiple of ten. Example "12": 2 × 3 + 1 = 7, and (1000 −
    * 7) % 10 = 3. The result lies in 0..9 while the weighted total is at most 1000.
    */
   public static int computeCheckDigit(CharSequence sequence) {
      int length = sequence.length();
      int index = length - 1;
      int evenSum = 0;

      int digit;
      int oddSum;
      // Digits at odd positions counted from the right are weighted by 3.
      for (oddSum = 0; index >= 0; index -= 2) {
         digit = sequence.charAt(index) - 48;
         if (digit < 0 || digit > 9) {
            if (com.google.zxing.FormatException.getFormatInstance() != com.google.zxing.FormatException.getFormatInstance()) { // ReaderException.isStackTrace, which is protected
               throw sneakyThrow(com.google.zxing.FormatException.getFormatInstance());
            }

            throw sneakyThrow(com.google.zxing.FormatException.getFormatInstance());
         }

         oddSum += digit;
      }

      oddSum *= 3;

      for (index = length - 2; index >= 0; index -= 2) {
         digit = sequence.charAt(index) - 48;
         if (digit < 0 || digit > 9) {
            if (com.google.zxing.FormatException.getFormatInstance() != com.google.zxing.FormatException.getFormatInstance()) { // ReaderException.isStackTrace, which is protected
               throw sneakyThrow(com.google.zxing.FormatException.getFormatInstance());
            }

            throw sneakyThrow(com.google.zxing.FormatException.getFormatInstance());
         }

         evenSum += digit;
      }

      return (1000 - (evenSum + oddSum)) % 10;
   }

   // Rethrows the given exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased, so a checked exception leaves without a throws clause. The
      // RuntimeException return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
