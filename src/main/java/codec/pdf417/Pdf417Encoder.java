package codec.pdf417;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Helper functions for the PDF417 compaction modes: the symbol arrays, their
 * lookup tables and the byte, numeric and text compaction routines.
 */
abstract public class Pdf417Encoder {

  public static final byte[] TEXT_SYMBOLS = {};

  public static final byte[] PUNCT_SYMBOLS = {};

  public static final byte[] TEXT_VALUES = new byte[128];

  public static final byte[] PUNCT_VALUES = new byte[128];

  public static final Charset CHARSET = StandardCharsets.ISO_8859_1;

  static {
    Arrays.fill(TEXT_VALUES, (byte) -1);
    for (int i = 0; i < TEXT_SYMBOLS.length; i++) {
      byte val = TEXT_SYMBOLS[i];
      if (val > 0) {
        TEXT_VALUES[val] = (byte) i;
      }
    }
    Arrays.fill(PUNCT_VALUES, (byte) -1);
    for (int i = 0; i < PUNCT_SYMBOLS.length; i++) {
      byte val = PUNCT_SYMBOLS[i];
      if (val > 0) {
        PUNCT_VALUES[val] = (byte) i;
      }
    }
  }

  /**
   * Byte compaction mode.
   *
   * @param bytes    Input bytes
   * @param len      Number of bytes to encode
   * @param typeMode Current compaction mode
   * @param sb       Output string holding data
   */
  public static void appendByteCompaction(byte[] bytes, int len, int typeMode, StringBuilder sb) {
    //append the byte compaction shift or latch codeword
    sb.append(len == 1 && typeMode == 0 ? '\u0391' :
      (len % 6 == 0) ? '\u039c' : '\u0385');

    //append the input to sb in groups of 6 bytes
    //convert 6 bytes into 5 codewords
    int idx = 0;
    if (len >= 6) {
      char[] chars = new char[5];
      while (len - idx >= 6) {
        long t = 0;
        for (int i = 0; i < 6; i++) {
          t <<= 8;
          t += bytes[idx + i] & 0xFF;
        }
        for (int i = 0; i < 5; i++) {
          chars[i] = (char) (t % 900);
          t /= 900;
        }
        for (int i = 4; i >= 0; i--) {
          sb.append(chars[i]);
        }
        idx += 6;
      }
    }

    //encode the rest of the bytes as-is
    for (int i = idx; i < len; i++) {
      sb.append((char) (bytes[i] & 0xFF));
    }
  }

  //Numeric compaction: groups of up to 44 digits, prefixed with 1, are written in base 900
  public static void appendNumericCompaction(int start, int len, String strData, StringBuilder sb) {
    StringBuilder tmp = new StringBuilder(len / 3 + 1);
    BigInteger num900 = BigInteger.valueOf(900);
    BigInteger num0 = BigInteger.valueOf(0);
    int idx = 0;
    while (idx < len) {
      tmp.setLength(0);
      int i = Math.min(44, len - idx);
      BigInteger bigint = new BigInteger("1" + strData.substring(start + idx, start + idx + i));
      do {
        tmp.append((char) bigint.mod(num900).intValue());
        bigint = bigint.divide(num900);
      } while (!bigint.equals(num0));
      for (i = tmp.length() - 1; i >= 0; i--) {
        sb.append(tmp.charAt(i));
      }
      idx += 44;
    }
  }

  /**
   * Encode a sequence of characters that are inside the given range using the
   * text compaction mode.
   *
   * @param s       Input characters
   * @param off     Index of the first character
   * @param len     Number of characters to encode
   * @param sb      Output string holding data
   * @param subMode Initial sub-mode (0 upper, 1 lower, 2 mixed, otherwise punctuation)
   * @return the sub-mode after the last character
   */
  public static int appendTextCompaction(CharSequence s, int off, int len, StringBuilder sb, int subMode) {
    StringBuilder enc = new StringBuilder(len);
    for (int i = 0;;) {
      int ch = s.charAt(off + i);
      switch (subMode) {
      case 0:
        if (isUpperOrSpace((char) ch)) {
          enc.append((char) (ch == 32 ? 26 : ch - 65));
        } else if (isLowerOrSpace((char) ch)) {
          enc.append((char) 27);
          subMode = 1;
          continue;
        } else if (TEXT_VALUES[ch] != -1) {
          enc.append((char) 28);
          subMode = 2;
          continue;
        } else {
          enc.append((char) 29);
          enc.append((char) PUNCT_VALUES[ch]);
        }
        break;
      case 1:
        if (isLowerOrSpace((char) ch)) {
          enc.append((char) (ch == 32 ? 26 : ch - 97));
        } else if (isUpperOrSpace((char) ch)) {
          enc.append((char) 27);
          enc.append((char) (ch - 65));
        } else if (TEXT_VALUES[ch] != -1) {
          enc.append((char) 28);
          subMode = 2;
          continue;
        } else {
          enc.append((char) 29);
          enc.append((char) PUNCT_VALUES[ch]);
        }
        break;
      case 2:
        if (TEXT_VALUES[ch] != -1) {
          enc.append((char) TEXT_VALUES[ch]);
        } else if (isUpperOrSpace((char) ch)) {
          enc.append((char) 28);
          subMode = 0;
          continue;
        } else if (isLowerOrSpace((char) ch)) {
          enc.append((char) 27);
          subMode = 1;
          continue;
        } else if (off + i + 1 < len && PUNCT_VALUES[s.charAt(off + i + 1)] != -1) {
          enc.append((char) 25);
          subMode = 3;
          continue;
        } else {
          enc.append((char) 29);
          enc.append((char) PUNCT_VALUES[ch]);
        }
        break;
      default:
        if (PUNCT_VALUES[ch] != -1) {
          enc.append((char) PUNCT_VALUES[ch]);
        } else {
          enc.append((char) 29);
          subMode = 0;
          continue;
        }
      }
      if (++i >= len) {
        //combine each pair of values into one codeword
        int length = enc.length();
        char letter = 0, prev = 0;
        for (int k = 0; k < length; ++k) {
          if ((k % 2) != 0) {
            letter = (char) (prev * 30 + enc.charAt(k));
            sb.append(letter);
          } else {
            prev = enc.charAt(k);
          }
        }
        if (length % 2 != 0) {
          sb.append((char) (prev * 30 + 29));
        }

        return subMode;
      }
    }
  }

  public static boolean isLowerOrSpace(char ch) {
    return ch == ' ' || ch >= 'a' && ch <= 'z';
  }

  public static boolean isUpperOrSpace(char ch) {
    return ch == ' ' || ch >= 'A' && ch <= 'Z';
  }

}
