/*
 * Stand-in for the Flutter engine's binary messenger (obfuscated R7.f_2), which carries the bytes
 * of platform-channel messages between the Dart side and the host. The engine can't be had here, so
 * this one is in-process: a handler registry per channel name; send() hands the bytes to the
 * registered handler and its encoded reply back to the caller, on the caller's thread.
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {

    public interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    public interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    /** A null handler removes the channel's handler. */
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A channel without a handler replies null. */
    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        BinaryReply callback = reply != null ? reply : bytes -> { };
        if (handler == null) {
            callback.reply(null);
        } else {
            handler.onMessage(message, callback);
        }
    }
}
