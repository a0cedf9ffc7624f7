/*
 * Stand-in for Glance's ActionParameters (glance 1.1.1 is served, but its res name API 31 colours that
 * Debian's aapt cannot link): only its typed key, which names one parameter of a widget action.
 */
package androidx.glance.action;

public abstract class ActionParameters {
    public static final class Key<T> {
        public final String name;

        public Key(String name) {
            this.name = name;
        }
    }
}
