/*
 * Adapts Glide request callbacks to Kotlin callbacks: the start callback runs once when the
 * listener is constructed, and the ready or error callback runs when the request finishes.
 */
package attachments;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageLoadListener implements RequestListener {

    public final Function0<Unit> onReady;
    public final Function0<Unit> onError;

    public ImageLoadListener(Function0<Unit> onReady, Function0<Unit> onError, Function0<Unit> onStart) {
        this.onReady = onReady;
        this.onError = onError;
        if (onStart != null) {
            onStart.invoke();
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // The error callback is optional and skipped when null.
        Function0<Unit> error = this.onError;
        if (error != null) {
            error.invoke();
        }
        // Both callbacks return false so that Glide still updates the target itself.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        onReady.invoke();
        return false;
    }
}
