package app.webdialog;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebView that ignores a NullPointerException thrown from onWindowFocusChanged.
 */
public final class SafeWebView extends WebView {

    public SafeWebView(Context context) {
        super(context);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        // Only a NullPointerException is dropped, so focus changes cannot crash the host; other
        // exceptions still propagate.
        try {
            super.onWindowFocusChanged(hasWindowFocus);
        } catch (NullPointerException ignored) {
            // swallowed on purpose
        }
    }
}
