/*
 * Exposes one shared instance, INSTANCE, created when the class loads; the class holds no state.
 */
package app.coroutines;

import B0.b_2;

public final class DefaultSingleton implements b_2 {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
