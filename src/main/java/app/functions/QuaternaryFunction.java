/*
 * Kotlin function taking four untyped arguments through apply, returning an Object.
 */
package app.functions;

import kotlin.Function;

public interface QuaternaryFunction extends Function {
    Object apply(Object first, Object second, Object third, Object fourth);
}
