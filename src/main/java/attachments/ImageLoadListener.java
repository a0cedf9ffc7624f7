package attachments;

import Z1.D_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageLoadListener implements m2.g_2 {

    public final Function0<Unit> onReady;
    public final Function0<Unit> onError;

    public ImageLoadListener(Function0<Unit> onReady, Function0<Unit> onError, Function0<Unit> onStart) {
        this.onReady = onReady;
        this.onError = onError;
        // onStart runs at construction, before the load begins.
        if (onStart != null) {
            onStart.invoke();
        }
    }

    @Override
    public final void a(D_2 exception) {
        Function0<Unit> error = this.onError;
        if (error != null) {
            error.invoke();
        }
    }

    @Override
    public final void c(Object resource) {
        onReady.invoke();
    }
}
