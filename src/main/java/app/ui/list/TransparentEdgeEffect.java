/*
 * EdgeEffect that never appears. draw returns false, so RecyclerView is never asked to redraw for
 * it, and getColor reports 0.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

public final class TransparentEdgeEffect extends EdgeEffect {
    public TransparentEdgeEffect(Context context) {
        super(context);
    }

    @Override
    public final boolean draw(Canvas canvas) {
        return false;
    }

    @Override
    public final int getColor() {
        return 0;
    }
}
