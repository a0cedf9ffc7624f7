/*
 * Stand-in for PhotoView's PhotoViewAttacher (com.github.chrisbanes:PhotoView, served only from
 * JitPack): the image view it drives and its extra (pan and zoom) matrix, which it shows on the view.
 * Only what ForegroundRunner's fling step moves.
 */
package external.com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.widget.ImageView;

public class PhotoViewAttacher {
    public final ImageView mImageView;
    public final Matrix mSuppMatrix = new Matrix();

    public PhotoViewAttacher(ImageView imageView) {
        this.mImageView = imageView;
    }

    /** Shows the matrix as it now stands on the image view. */
    public void checkAndDisplayMatrix() {
        this.mImageView.setImageMatrix(this.mSuppMatrix);
    }
}
