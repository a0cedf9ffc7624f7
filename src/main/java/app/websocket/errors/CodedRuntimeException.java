/*
 * Unchecked exception carrying an integer code; the no-argument form sets it to 0.
 */
package app.websocket.errors;

public final class CodedRuntimeException extends RuntimeException {
    public final int code;

    public CodedRuntimeException() {
        this.code = 0;
    }

    public CodedRuntimeException(int code) {
        this.code = code;
    }
}
