/*
 * Extends kotlin.Function and adds no method of its own.
 */
package app.functions;

import kotlin.Function;

public interface Callback extends Function {}
