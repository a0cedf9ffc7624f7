/*
 * Activity base that, after either setContentView overload, lets the window draw behind the system
 * bars on API 29 and later and routes the root content view's window insets to an InsetsListener.
 */
package attachments;

import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import insets.InsetsListener;

public abstract class BaseActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        applyEdgeToEdge();
    }

    public final void applyEdgeToEdge() {
        // Below API 29 the window keeps its default fitting of system windows, and no insets
        // listener is installed.
        if (Build.VERSION.SDK_INT < 29) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            InsetsListener listener = new InsetsListener(this, 1);
            ViewCompat.setOnApplyWindowInsetsListener(contentView, listener);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyEdgeToEdge();
    }
}
