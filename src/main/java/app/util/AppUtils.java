/*
 * Thin static wrappers around platform and java.nio calls, so callers invoke them through one
 * helper class. They cover a job engine's binder, path resolution, temp-file creation and marking
 * a view as important for autofill.
 */
package app.util;

import android.app.job.JobServiceEngine;

// R8 outlines of API 26 calls: JobServiceEngine.getBinder, View.setImportantForAutofill, java.nio.file.

import android.os.IBinder;
import android.view.View;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class AppUtils {
    public static IBinder extractBinder(JobServiceEngine engine) {
        return engine.getBinder();
    }

    /**
     * The argument order is swapped: the result is first resolved against other.
     */
    public static Path resolvePath(String first, Path other) {
        return other.resolve(first);
    }

    public static Path createTempFile(FileAttribute<?>[] attrs)
        throws IOException {
        // The file is created in the default temporary directory, with this fixed prefix and the
        // given attributes.
        return Files.createTempFile("tika-external2-", "", attrs);
    }

    public static void markImportantForAutofill(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
