/*
 * Kotlin function taking one untyped argument through invoke, returning an Object.
 */
package app.functions;

import kotlin.Function;

public interface UnaryFunction extends Function {
    Object invoke(Object first);
}
