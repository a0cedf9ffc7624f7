/*
 * Wraps KoinHelper.typeToString as a one-argument function value that carries its owner, name and
 * JVM signature for reflection.
 */
package app.reflect

import java.lang.reflect.Type
import kotlin.jvm.internal.FunctionReferenceImpl

object TypeToStringRef : FunctionReferenceImpl(1, KoinHelper::class.java, "typeToString", "typeToString(Ljava/lang/reflect/Type;)Ljava/lang/String;", 1), (Type) -> String {
    override fun invoke(type: Type): String =
        KoinHelper.typeToString(type)
}
