package lazy;

import kotlin.Lazy;

/** A value computed on first use (Kotlin's Lazy). */
public final class LazyValue {
    private final Lazy<Object> lazy;

    public LazyValue(Lazy<Object> lazy) {
        this.lazy = lazy;
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
