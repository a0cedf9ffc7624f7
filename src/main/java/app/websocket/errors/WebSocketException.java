/*
 * Checked base for WebSocket errors, keeping the close code to report. Two constructors take the
 * code from the caller; the one wrapping a CharacterCodingException fixes it at 1007, the code for
 * data inconsistent with its message type, and keeps that exception as the cause.
 */
package app.websocket.errors;

import java.nio.charset.CharacterCodingException;

public class WebSocketException extends Exception {
    public final int code;

    public WebSocketException(int closeCode) {
        this.code = closeCode;
    }

    public WebSocketException(int closeCode, String message) {
        super(message);
        this.code = closeCode;
    }

    public WebSocketException(CharacterCodingException characterCodingException) {
        super(characterCodingException);
        this.code = 1007;
    }
}
