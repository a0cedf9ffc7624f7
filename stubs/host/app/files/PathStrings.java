/*
 * Stand-in for androidx.core FileProvider's private path helper (removeTrailingSlash), which no
 * served version makes public: a path without its one trailing slash.
 */
package app.files;

public final class PathStrings {
    private PathStrings() {
    }

    public static String normalize(String path) {
        return path.length() > 0 && path.charAt(path.length() - 1) == '/' ? path.substring(0, path.length() - 1) : path;
    }
}
