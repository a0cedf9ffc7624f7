/*
 * One Runnable for two separate jobs, chosen by kind, which each constructor fixes. Kind 1 puts a
 * SystemForegroundService into the foreground with a stored notification. Any other kind steps an
 * OverScroller fling for a PhotoViewAttacher, one frame at a time. primary and secondary change
 * meaning with kind: notification id and service type, or the scroll x and y last applied.
 */
package support.compat;

import external.com.github.chrisbanes.photoview.PhotoViewAttacher;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;
    public int primary;
    public int secondary;

    public ForegroundRunner(PhotoViewAttacher target, Context context) {
        super();
        this.kind = 2;
        this.target = target;
        this.data = new OverScroller(context);
    }

    @Override // java.lang.Runnable
    public void run() {
        int kind = this.kind;
        Object data = this.data;
        Object target = this.target;
        switch (kind) {
            case 1:
                int sdkInt = Build.VERSION.SDK_INT;
                Service service = (SystemForegroundService) target;
                // The startForeground overload taking a foreground service type exists from
                // Android Q. Older releases use the two-argument call, and secondary is ignored
                // there.
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    service.startForeground(this.primary, (Notification) data, this.secondary);
                } else {
                    service.startForeground(this.primary, (Notification) data);
                }
                return;
            default:
                OverScroller scroller = (OverScroller) data;
                // computeScrollOffset advances the scroller to the current time and returns false
                // once the motion is done, which ends the loop.
                if (!scroller.isFinished() && scroller.computeScrollOffset()) {
                    int currX = scroller.getCurrX();
                    int currY = scroller.getCurrY();
                    PhotoViewAttacher owner = (PhotoViewAttacher) target;
                    // Shifts by how far the scroller moved since the last frame. With primary 120
                    // and currX 100 the image moves +20 in x, then 100 becomes the new primary.
                    owner.mSuppMatrix.postTranslate(this.primary - currX, this.secondary - currY);
                    owner.checkAndDisplayMatrix();
                    this.primary = currX;
                    this.secondary = currY;
                    // Re-posts itself for the next animation frame, so the fling keeps going until
                    // the scroller reports no more movement.
                    owner.mImageView.postOnAnimation(this);
                }
        }
    }

    public ForegroundRunner(SystemForegroundService service, int notificationId, Notification notification, int foregroundServiceType) {
        super();
        this.kind = 1;
        this.target = service;
        this.primary = notificationId;
        this.data = notification;
        this.secondary = foregroundServiceType;
    }
}
