/*
 * Supplies a new ServiceSession on every call, typed only as Any.
 */
package app.di

import app.session.ServiceSession

object ServiceFactory : Function0<Any> {
    override fun invoke(): Any = ServiceSession()
}
