/*
 * Extends StandardCodec with two custom tags: 128 for HSBeaconSettings and 129 for HSBeaconUser.
 * Each object is written as its tag byte followed by a list of its fields through the base writer.
 * It is read back by reading that list and casting each position in the same order. Every other
 * tag or value goes to the base codec.
 */
package unnamed

import channel.StandardCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object BeaconMessageCodec : StandardCodec() {
override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
if (type == 128.toByte()) {
// A value that is not a list yields null rather than an object.
val settingsFields = readValue(buffer).let { if (it is List<*>) it else null }
var out: HSBeaconSettings? = null

if (settingsFields != null) {
// Positions must match the list order in writeValue; index 7 maps back to the ContactMode with
// that raw value, or null when none matches.
out = HSBeaconSettings(
settingsFields[0] as String,
settingsFields[1] as Boolean,
settingsFields[2] as String?,
settingsFields[3] as Boolean?,
settingsFields[4] as Boolean?,
settingsFields[5] as Boolean?,
settingsFields[6] as Boolean,
(settingsFields[7] as Int?)?.let { raw -> ContactMode.values().firstOrNull { it.raw == raw } }
)
}
return out
} else if (type == 129.toByte()) {
val userFields = readValue(buffer).let { if (it is List<*>) it else null }
var out: HSBeaconUser? = null

if (userFields != null) {
out = HSBeaconUser(
userFields[0] as String,
userFields[1] as String?,
userFields[2] as String?,
userFields[3] as String?,
userFields[4] as String?,
userFields[5] as Map<String, String>?
)
}
return out
} else {
return super.readValueOfType(type = type, buffer = buffer)
}
}

override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
if (value is HSBeaconSettings) {
// The tag goes first so that readValueOfType can pick the decoder before reading the field list.
stream.write(128)
writeValue(
stream = stream, value = listOf<Any?>(
value.beaconId,
value.debugLogging,
value.beaconTitle,
value.docsEnabled,
value.messagingEnabled,
value.chatEnabled,
value.enablePreviousMessages,
value.focusMode?.raw
)
)
} else if (value is HSBeaconUser) {
stream.write(129)
writeValue(
stream = stream, value = listOf<Any?>(
value.email,
value.name,
value.company,
value.jobTitle,
value.avatar,
value.attributes
)
)
} else {
super.writeValue(stream = stream, value = value)
}
} }
