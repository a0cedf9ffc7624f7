/*
 * Stand-in for the Flutter engine's message codec interface (obfuscated R7.m_2): turns a
 * channel's message values into bytes and back.
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec {

    ByteBuffer encodeMessage(Object message);

    /** A null buffer decodes to null. */
    Object decodeMessage(ByteBuffer message);
}
