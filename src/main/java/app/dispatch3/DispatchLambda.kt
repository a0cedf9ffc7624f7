/*
 * Wraps one of five value-returning operations in a no-argument function, selected by kind, and
 * casts the three untyped fields to the types that case needs. Kind 1 begins a transition on a
 * container. Kind 2 resolves an instance from the root scope of the started application container.
 * Kind 3 finds the Java generic supertype that matches a declared supertype. Other kinds parse a
 * message from a byte stream using the scope's extensions.
 */
package app.dispatch3

import android.view.ViewGroup
import declarations.ClassDeclaration
import deserialization.DeserializationSettings
import di.ContainerContext
import errors.ReflectionError
import messages.BaseMessageParser
import messages.MessageParser
import qualifiers.LookupKey
import reflection.JavaClassMapper
import reflection.ReflectClass
import reflection.ReflectedType
import scopes.DeserializedScope
import transitions.TransitionEffect
import types.TypeModel
import java.io.ByteArrayInputStream

class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // every path ends in a NullPointerException
            0 -> {
                val callback = first as ((Any?, Any?) -> Unit)?
                val target = second as DispatchTarget
                if (callback == null) {
                    throw NullPointerException()
                }
                // Dispatches with code 200 in default mode before the throw that ends this case.
                target.dispatch(200, DispatchMode.DEFAULT, null, false)
                throw NullPointerException()
            }
            1 -> {
                (first as TransitionEffect).transitionImpl.beginTransition(second as ViewGroup, third)
                Unit
            }
            // resolves an instance of the class from the started container
            2 -> {
                val clazz = first as Class<*>
                val key = second as LookupKey?
                val parameters = third as (() -> Any?)?
                val container = ContainerContext.application?.container
                    ?: error("KoinApplication has not been started")
                container.registry.rootScope.get(parameters, clazz.kotlin, key)
            }
            // Java generic supertype matching the declared supertype
            3 -> {
                val classifier = (first as TypeModel).typeConstructor().declaration()
                if (classifier !is ClassDeclaration) {
                    throw ReflectionError("Supertype not a class: $classifier")
                }
                val superJavaClass = JavaClassMapper.toJavaClass(classifier)
                    ?: throw ReflectionError("Unsupported superclass of ${second as ReflectedType}: $classifier")
                val reflectClass = third as ReflectClass
                // A direct superclass match returns genericSuperclass, which keeps its type
                // arguments. Otherwise the interface's position is used, because interfaces and
                // genericInterfaces list the same types in the same order.
                if (reflectClass.jClass.superclass == superJavaClass) {
                    reflectClass.jClass.genericSuperclass
                } else {
                    val index = reflectClass.jClass.interfaces.indexOf(superJavaClass)
                    // indexOf gives -1 when superJavaClass is not an interface that the class
                    // directly implements.
                    if (index < 0) {
                        throw ReflectionError("No superclass of ${second as ReflectedType} in Java reflection for $classifier")
                    }
                    reflectClass.jClass.genericInterfaces[index]
                }
            }
            else -> {
                val parser = first as MessageParser
                val stream = second as ByteArrayInputStream
                // The scope's deserialization components must be DeserializationSettings, or this
                // cast throws ClassCastException.
                val extensions = ((third as DeserializedScope).context.components as DeserializationSettings).extensions
                (parser as BaseMessageParser).parse(stream, extensions)
            }
        }
    }
}
