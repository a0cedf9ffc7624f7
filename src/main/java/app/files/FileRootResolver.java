/*
 * Maps a content URI back to a file under one of the configured root directories, refusing any
 * path that resolves outside that root. The map of root names to directories starts empty, and
 * nothing here adds to it.
 */
package app.files;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileRootResolver {
    public final String authority;
    public final HashMap roots = new HashMap();

    public FileRootResolver(String authority) {
        this.authority = authority;
    }

    public static boolean isChildPath(String filePath, String rootPath) {
        String path = PathStrings.normalize(filePath);
        String root = PathStrings.normalize(rootPath);
        // The added separator keeps "/data/files2" from matching a root of "/data/files".
        return path.equals(root) || path.startsWith(root + "/");
    }

    public final File getFileForUri(Uri uri) {
        File file;
        String encodedPath = uri.getEncodedPath();
        // 47 is '/', so this finds the slash after the first segment: "/images/a%20b.png" gives
        // root "images" and relative path "a b.png". With no second slash, substring throws.
        int slash = encodedPath.indexOf(47, 1);
        String rootName = Uri.decode(encodedPath.substring(1, slash));
        String relativePath = Uri.decode(encodedPath.substring(slash + 1));
        File root = (File) this.roots.get(rootName);
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File unresolved = new File(root, relativePath);
        try {
            // Canonicalizing resolves ".." and symbolic links before the containment check, so
            // "/images/../x" is refused.
            file = unresolved.getCanonicalFile();
        } catch (IOException unused) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + unresolved);
        }
        if (isChildPath(file.getPath(), root.getPath())) {
            return file;
        }
        throw new SecurityException("Resolved path jumped beyond configured root");
    }
}
