/*
 * Handles one incoming channel message by calling the HostApi method chosen by index: 0 is
 * updateSettings, 1 is updateUser, 2 is startConversation, and any other value is reset. Arguments
 * arrive as a list and are read by position. Success replies with a one-element list holding null,
 * and failure replies with wrapError of the caught exception.
 */
package unnamed

import callback.ResultCallback
import channel.MessageHandler
import errors.wrapError
import unnamed.MelviNiaBeaconApi as HostApi

class HostApiHandler(val api: HostApi, val index: Int) : MessageHandler { override fun handle(message: Any?, reply: ResultCallback) {
if (index == 0) {
val args = message as List<Any?>
val settings = args[0] as HSBeaconSettings
val out = runCatching { api.updateSettings(settings) }
when {
out.isSuccess -> reply.reply(listOf<Any?>(null))
else -> reply.reply(wrapError(out.exceptionOrNull()!!))
}
} else if (index == 1) {
val args = message as List<Any?>
val user = args[0] as HSBeaconUser
val out = runCatching { api.updateUser(user) }
when {
out.isSuccess -> reply.reply(listOf<Any?>(null))
else -> reply.reply(wrapError(out.exceptionOrNull()!!))
}
} else if (index == 2) {
val args = message as List<Any?>
val settings = args[0] as HSBeaconSettings
val raw = args[1] as Int
// The raw value must match a MessagingOption; otherwise the !! throws here, outside runCatching,
// before any reply is sent.
val option = MessagingOption.values().firstOrNull { it.raw == raw }!!
val extra = args[2] as String?
val out = runCatching { api.startConversation(settings, option, extra) }
when {
out.isSuccess -> reply.reply(listOf<Any?>(null))
else -> reply.reply(wrapError(out.exceptionOrNull()!!))
}
} else {
val out = runCatching { api.reset() }
when {
out.isSuccess -> reply.reply(listOf<Any?>(null))
else -> reply.reply(wrapError(out.exceptionOrNull()!!))
}
}
} }
