package app.files;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileRootResolver {
    public final String authority;
    public final HashMap roots = new HashMap();

    public FileRootResolver(String str) {
        this.authority = str;
    }

    public static boolean isChildPath(String str, String str2) {
        String path = PathStrings.normalize(str);
        String root = PathStrings.normalize(str2);
        // The added "/" stops a sibling such as /data/rootX from counting as inside /data/root.
        return path.equals(root) || path.startsWith(root + "/");
    }

    /**
     * Expects a path of the form /<root name>/<relative path>, with each part percent-decoded
     * separately.
     */
    public final File getFileForUri(Uri uri) {
        File file;
        String encodedPath = uri.getEncodedPath();
        // 47 is '/', and the search starts after the leading slash. With no second slash this
        // returns -1 and substring throws.
        int indexOf = encodedPath.indexOf(47, 1);
        String decode = Uri.decode(encodedPath.substring(1, indexOf));
        String decode2 = Uri.decode(encodedPath.substring(indexOf + 1));
        File file2 = (File) this.roots.get(decode);
        if (file2 == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file3 = new File(file2, decode2);
        try {
            // Resolves ".." and symlinks before the containment check below.
            file = file3.getCanonicalFile();
        } catch (IOException unused) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file3);
        }
        if (isChildPath(file.getPath(), file2.getPath())) {
            return file;
        }
        throw new SecurityException("Resolved path jumped beyond configured root");
    }
}
