/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served only from JitPack): an ImageView
 * that fits its image to the view and zooms it with a pinch or a double tap, from 1x to 3x.
 */
package external.com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Keeps a fitted base matrix and a shown matrix, refits whenever the drawable or size changes, and
 * zooms between 1x and 3x by pinch or double tap. Unlike PhotoView, a double tap jumps straight to
 * 3x or back to 1x with no medium step, and dragging never pans.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private final Matrix base = new Matrix();
    private final Matrix shown = new Matrix();
    private float scale = 1f;

    private final ScaleGestureDetector pinch;
    private final GestureDetector taps;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : MAX_SCALE, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        taps.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** The zoom, 1 when the image just fits the view. */
    public float getScale() {
        return scale;
    }

    private void fit() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        shown.set(base);
        setImageMatrix(shown);
    }

    private void zoomTo(float target, float x, float y) {
        float next = Math.max(1f, Math.min(MAX_SCALE, target));
        shown.postScale(next / scale, next / scale, x, y);
        scale = next;
        if (scale == 1f) {
            shown.set(base);
        }
        setImageMatrix(shown);
    }
}
