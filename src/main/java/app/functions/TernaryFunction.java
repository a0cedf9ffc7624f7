/*
 * Kotlin function taking three untyped arguments through apply, returning an Object.
 */
package app.functions;

import kotlin.Function;

public interface TernaryFunction extends Function {
    Object apply(Object first, Object second, Object third);
}
