/*
 * Provides a String callback that accepts any value and does nothing.
 */
package app.article

import kotlin.Unit

object IgnoreStringAction : Function1<String, Unit> {
    override fun invoke(it: String) { /* no op */ }
}
