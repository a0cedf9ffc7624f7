/*
 * Provides a Boolean callback that accepts any value and does nothing.
 */
package app.article

import kotlin.Unit

object IgnoreBooleanAction : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) { /* no op */ }
}
