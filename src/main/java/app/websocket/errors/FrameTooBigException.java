/*
 * WebSocket error for an oversized frame, using close code 1009 (message too big) and recording
 * the size limit. The message-only constructor stores Integer.MAX_VALUE as that limit.
 */
package app.websocket.errors;

public final class FrameTooBigException extends WebSocketException {
    public final int maxSize;

    public FrameTooBigException(int maxSize) {
        super(1009);
        this.maxSize = maxSize;
    }

    public FrameTooBigException(String message) {
        this(message, Integer.MAX_VALUE);
    }

    public FrameTooBigException(String message, int maxSize) {
        super(1009, message);
        this.maxSize = maxSize;
    }
}
