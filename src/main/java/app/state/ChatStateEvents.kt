/*
 * Two singleton chat state events that carry no data: idle and reset.
 */
package app.state

import chatstate.ChatStateEvent

object ChatIdleEvent : ChatStateEvent
object ChatResetEvent : ChatStateEvent
