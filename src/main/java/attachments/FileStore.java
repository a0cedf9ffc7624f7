package attachments;

import android.content.Context;

/**
 * Holds the Context whose ContentResolver CopyUriToFile uses to persist URI permissions.
 */
public final class FileStore {
    public final Context context;

    public FileStore(Context context) {
        this.context = context;
    }
}
