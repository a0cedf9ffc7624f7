/*
 * WebSocket protocol error: the message constructor fixes close code 1002, while the int
 * constructor takes any close code from the caller.
 */
package app.websocket.errors;

public final class ProtocolViolationException extends WebSocketException {
    public ProtocolViolationException(String message) {
        super(1002, message);
    }

    public ProtocolViolationException(int closeCode) {
        super(closeCode);
    }
}
