package codec.pdf417;

/**
 * The mode used to encode the message.
 *
 */
public enum EncodingMode {

  AUTO,

  /**
   * Uses text compaction mode.
   */
  TEXT,

  /**
   * Uses byte compaction mode.
   */
  BYTE,

  /**
   * Uses numeric compaction mode.
   */
  NUMERIC
}
