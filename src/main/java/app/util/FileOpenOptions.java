/*
 * Exposes OPEN_OPTIONS, a shared zero-length OpenOption array set once during class
 * initialization.
 */
package app.util;

import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;

public abstract class FileOpenOptions {
    /**
     * Because the array has no elements, one shared instance gives callers nothing to change in
     * each other's view.
     */
    public static final OpenOption[] OPEN_OPTIONS;

    static {
        // The options are read but not used; the array stays empty.
        StandardOpenOption create = StandardOpenOption.CREATE;
        StandardOpenOption truncateExisting = StandardOpenOption.TRUNCATE_EXISTING;
        StandardOpenOption createAgain = StandardOpenOption.CREATE;
        StandardOpenOption append = StandardOpenOption.APPEND;
        LinkOption noFollowLinks = LinkOption.NOFOLLOW_LINKS;
        OPEN_OPTIONS = new OpenOption[0];
    }
}
