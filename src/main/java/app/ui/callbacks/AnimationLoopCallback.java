package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/** Starts the typing dots again each time a round ends, while the view still shows them. */
public final class AnimationLoopCallback extends Animatable2Compat.AnimationCallback {
    public final ImageView view;
    public final AnimatedVectorDrawableCompat drawable;

    public AnimationLoopCallback(ImageView view, AnimatedVectorDrawableCompat drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationEnd(Drawable ended) {
        view.post(() -> {
            if (view.getDrawable() == drawable) {
                drawable.start();
            }
        });
    }
}
