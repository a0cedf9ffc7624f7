/*
 * Singleton reference to the ValueWrapper constructor that wraps each chat state event. An
 * argument that is not a ChatStateEvent fails the cast.
 */
package app.chat4

import kotlin.jvm.internal.FunctionReferenceImpl
import chatstate.ChatStateEvent as ChatUpdate
import wrapper.ValueWrapper

object ConstructorReference : FunctionReferenceImpl(
    1,
    ValueWrapper::class.java,
    "<init>",
    "<init>(Ljava/lang/Object;)V",
    0
), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return ValueWrapper(p1 as ChatUpdate)
    }
}
