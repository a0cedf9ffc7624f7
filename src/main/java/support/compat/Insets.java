/*
 * Holds four boxed edge values, any of which may be null. The constructor takes them left, top,
 * right, bottom, which differs from the order the fields are declared in.
 */
package support.compat;

public final class Insets {
    public final Integer bottom;
    public final Integer left;
    public final Integer right;
    public final Integer top;

    public Insets(Integer left, Integer top, Integer right, Integer bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
