package app.conversation;

/**
 * Field-less singleton; any two CloseArticle objects compare equal.
 */
public final class CloseArticle extends com.bumptech.glide.d_2 {
    public static final CloseArticle INSTANCE = new CloseArticle();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseArticle)) {
            return false;
        }
        return true;
    }

    /**
     * Every instance is equal, so a fixed hash keeps hashCode consistent with equals.
     */
    public final int hashCode() {
        return -941789923;
    }

    public final String toString() {
        return "CloseArticle";
    }
}
