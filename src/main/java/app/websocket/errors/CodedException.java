/*
 * Checked exception that carries only an integer code.
 */
package app.websocket.errors;

public final class CodedException extends Exception {
    public final int code;

    public CodedException(int code) {
        this.code = code;
    }
}
