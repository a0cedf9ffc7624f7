/*
 * Supplies a new ClientSession on every call, typed only as Any.
 */
package app.di

import app.session.ClientSession

object ClientFactory : Function0<Any> {
    override fun invoke(): Any = ClientSession()
}
