/*
 * Stand-in for the Flutter engine's basic message channel (obfuscated b6.y_2): a named channel on
 * a binary messenger whose messages and replies go through a message codec. The host registers a
 * handler with setMessageHandler; the Dart side's part (a test or the start) calls it with send.
 */
package io.flutter.plugin.common;

import callback.ResultCallback;
import channel.MessageHandler;

public final class BasicMessageChannel {

    private final BinaryMessenger messenger;
    private final MessageCodec codec;
    private final String name;

    /** taskQueue is unused: every message is handled on the sender's thread. */
    public BasicMessageChannel(BinaryMessenger messenger, MessageCodec codec, Object taskQueue, String name) {
        this.messenger = messenger;
        this.codec = codec;
        this.name = name;
    }

    /** A null handler unregisters the channel. */
    public void setMessageHandler(MessageHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) ->
                handler.handle(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value))));
    }

    /** Encodes message, sends it, and hands the decoded reply (null without a handler) to reply. */
    public void send(Object message, ResultCallback reply) {
        messenger.send(name, codec.encodeMessage(message), bytes -> {
            if (reply != null) {
                reply.reply(codec.decodeMessage(bytes));
            }
        });
    }
}
