/*
 * Stand-in for Glance's ActionParameters (androidx.glance is not served): only its typed key, which
 * names one parameter of a widget action.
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
