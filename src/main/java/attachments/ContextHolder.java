/*
 * Keeps one Context for other code to read and has no behaviour.
 */
package attachments;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
