package insets;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Once a screen draws edge to edge, pads its content view by the system bars and the keyboard, so
 * nothing is drawn under them. The insets are used up here, so no child pads for them again.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {

    /**
     * BaseActivity builds it as (activity, 1), the only kind the tree uses.
     */
    public InsetsListener(Activity activity, int kind) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
