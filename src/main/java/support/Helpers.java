/*
 * Java wrappers over the Kotlin runtime: both null checks hand off to Intrinsics, and lazy wraps a
 * Kotlin Lazy in LazyValue.
 */
package support;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import lazy.LazyMode;
import lazy.LazyValue;

/** The Kotlin runtime's checks and lazy values, for Java callers. */
public final class Helpers {
    private Helpers() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    @SuppressWarnings("unchecked")
    public static LazyValue lazy(LazyMode mode, Function0<?> initializer) {
        // The cast gives LazyKt.lazy the Function0<Object> type it expects, and mode.mode supplies
        // the lazy value's thread-safety mode.
        return new LazyValue(LazyKt.lazy(mode.mode, (Function0<Object>) initializer));
    }
}
