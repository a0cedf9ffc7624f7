/*
 * Kotlin function taking two untyped arguments through invoke, returning an Object.
 */
package app.functions;

import kotlin.Function;

public interface BinaryFunction extends Function {
    Object invoke(Object first, Object second);
}
