/*
 * Carries one integer code as a DialogResultListener implementation.
 */
package app.webdialog;

public final class ErrorCodeHolder implements DialogResultListener {
    public final int code;

    public ErrorCodeHolder(int code) {
        this.code = code;
    }
}
