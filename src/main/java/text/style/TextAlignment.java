/*
 * Three alignment choices: left, right or centred.
 */
package text.style;

public enum TextAlignment {
   LEFT_ALIGN,
   RIGHT_ALIGN,
   CENTER;
}
