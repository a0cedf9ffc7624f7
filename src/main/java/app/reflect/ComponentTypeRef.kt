package app.reflect

import kotlin.jvm.internal.FunctionReferenceImpl

object ComponentTypeRef : FunctionReferenceImpl(1, Class::class.java, "getComponentType", "getComponentType()Ljava/lang/Class;", 0), (Class<*>) -> Class<*>? {
    /**
     * Returns null when clazz is not an array class.
     */
    override fun invoke(clazz: Class<*>): Class<*>? =
        clazz.componentType
}
