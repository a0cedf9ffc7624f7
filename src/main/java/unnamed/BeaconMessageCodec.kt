package unnamed

import channel.StandardCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Tags 128 and 129 mark settings and user records; every other type goes to the standard codec.
 */
object BeaconMessageCodec : StandardCodec() {
override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
if (type == 128.toByte()) {
// A payload that is not a list decodes to null instead of throwing.
val hSBeaconSettings = readValue(buffer).let { if (it is List<*>) it else null }
var out: HSBeaconSettings? = null

if (hSBeaconSettings != null) {
// Indices must match the list order in writeValue; focusMode arrives as a raw Int, and an
// unmatched value becomes null.
out = HSBeaconSettings(
hSBeaconSettings[0] as String,
hSBeaconSettings[1] as Boolean,
hSBeaconSettings[2] as String?,
hSBeaconSettings[3] as Boolean?,
hSBeaconSettings[4] as Boolean?,
hSBeaconSettings[5] as Boolean?,
hSBeaconSettings[6] as Boolean,
(hSBeaconSettings[7] as Int?)?.let { raw -> ContactMode.values().firstOrNull { it.raw == raw } }
)
}
return out
} else if (type == 129.toByte()) {
val hSBeaconUser = readValue(buffer).let { if (it is List<*>) it else null }
var out: HSBeaconUser? = null

if (hSBeaconUser != null) {
out = HSBeaconUser(
hSBeaconUser[0] as String,
hSBeaconUser[1] as String?,
hSBeaconUser[2] as String?,
hSBeaconUser[3] as String?,
hSBeaconUser[4] as String?,
hSBeaconUser[5] as Map<String, String>?
)
}
return out
} else {
return super.readValueOfType(type = type, buffer = buffer)
}
}

override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
if (value is HSBeaconSettings) {
stream.write(128)
// Written as the tag byte, then a list whose order defines the indices readValueOfType expects.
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
