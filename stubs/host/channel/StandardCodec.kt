/*
 * Stand-in for the Flutter engine's standard message codec. Each value is a tag byte, then its
 * data in little-endian order; strings, byte arrays, lists and maps carry a 4-byte size first.
 * Handles null, booleans, ints, longs, doubles, strings, byte arrays, lists and maps; a subclass
 * adds its own types by overriding writeValue and readValueOfType.
 */
package channel

import io.flutter.plugin.common.MessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

open class StandardCodec : MessageCodec {

    override fun encodeMessage(message: Any?): ByteBuffer {
        val stream = ByteArrayOutputStream()
        writeValue(stream, message)
        return ByteBuffer.wrap(stream.toByteArray())
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        val value = readValue(message.order(ByteOrder.LITTLE_ENDIAN))
        require(!message.hasRemaining()) { "Message corrupted" }
        return value
    }

    protected open fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            null -> stream.write(NULL)
            true -> stream.write(TRUE)
            false -> stream.write(FALSE)
            is Int -> stream.fixed(INT, 4) { putInt(value) }
            is Long -> stream.fixed(LONG, 8) { putLong(value) }
            is Double -> stream.fixed(DOUBLE, 8) { putDouble(value) }
            is String -> value.toByteArray().let { stream.sized(STRING, it.size); stream.write(it) }
            is ByteArray -> { stream.sized(BYTES, value.size); stream.write(value) }
            is List<*> -> { stream.sized(LIST, value.size); value.forEach { writeValue(stream, it) } }
            is Map<*, *> -> {
                stream.sized(MAP, value.size)
                value.forEach { (k, v) -> writeValue(stream, k); writeValue(stream, v) }
            }
            else -> throw IllegalArgumentException("Unsupported value: $value")
        }
    }

    protected open fun readValue(buffer: ByteBuffer): Any? = readValueOfType(buffer.get(), buffer)

    protected open fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type.toInt()) {
        NULL -> null
        TRUE -> true
        FALSE -> false
        INT -> buffer.getInt()
        LONG -> buffer.getLong()
        // No padding is skipped before a double, unlike Flutter's codec, which aligns doubles to 8
        // bytes.
        DOUBLE -> buffer.getDouble()
        STRING -> String(ByteArray(buffer.getInt()).also { buffer.get(it) })
        BYTES -> ByteArray(buffer.getInt()).also { buffer.get(it) }
        LIST -> List(buffer.getInt()) { readValue(buffer) }
        MAP -> (1..buffer.getInt()).associate { readValue(buffer) to readValue(buffer) }
        else -> throw IllegalArgumentException("Message corrupted")
    }

    private fun ByteArrayOutputStream.fixed(tag: Int, size: Int, put: ByteBuffer.() -> Unit) {
        write(tag)
        write(ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN).apply(put).array())
    }

    /**
     * Every size takes 4 bytes here, unlike Flutter's codec, which writes sizes under 254 in one
     * byte and larger ones after a 254 or 255 marker.
     */
    private fun ByteArrayOutputStream.sized(tag: Int, size: Int) = fixed(tag, 4) { putInt(size) }

    private companion object {
        const val NULL = 0
        const val TRUE = 1
        const val FALSE = 2
        const val INT = 3
        const val LONG = 4
        const val DOUBLE = 6
        const val STRING = 7
        const val BYTES = 8
        const val LIST = 12
        const val MAP = 13
    }
}
