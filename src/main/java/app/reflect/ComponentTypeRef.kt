package app.reflect

import kotlin.jvm.internal.FunctionReferenceImpl

object ComponentTypeRef : FunctionReferenceImpl(1, Class::class.java, "getComponentType", "getComponentType()Ljava/lang/Class;", 0), (Class<*>) -> Class<*>? {
    /**
     * Returns null when p1 is not an array class.
     */
    override fun invoke(p1: Class<*>): Class<*>? =
        p1.componentType
}
