/*
 * Creates uniquely named files in the beacon/ folder under the app's files directory and returns
 * each with its file URI.
 */
package attachments;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public final class FileStore {
    public final Context context;

    public FileStore(Context context) {
        this.context = context;
    }

    /** A new, empty file under filesDir/beacon/ whose name ends with the given one, and its Uri. */
    public final CachedFile getCacheFileAndUri(String name) throws IOException {
        File dir = new File(context.getFilesDir(), "beacon/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A name of a.pdf gives hs_<digits>_a.pdf; an empty name adds no suffix, giving just
        // hs_<digits>.
        File file = File.createTempFile("hs_", name.isEmpty() ? "" : "_" + name, dir);
        return new CachedFile(file, Uri.fromFile(file));
    }

    /**
     * Pairs a created file with the URI built from it.
     */
    public static final class CachedFile {
        public final File file;
        public final Uri uri;

        public CachedFile(File file, Uri uri) {
            this.file = file;
            this.uri = uri;
        }
    }
}
