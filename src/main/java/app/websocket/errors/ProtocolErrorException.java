/*
 * WebSocket error that always uses close code 1002, the protocol error code, with a message.
 */
package app.websocket.errors;

public final class ProtocolErrorException extends WebSocketException {
    public ProtocolErrorException(String message) {
        super(1002, message);
    }
}
