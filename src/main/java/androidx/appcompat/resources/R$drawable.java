package androidx.appcompat.resources;

public final class R$drawable {
    private R$drawable() {  // this prevents the class from being instantiated
        }

    /**
     * Not final, so reads are not inlined as compile-time constants.
     */
    public static int abc_vector_test = 2131165308;
}
