/*
 * Navigation action carrying one file name, with equals, hashCode and toString based on that name
 * alone.
 */
package app.conversation3;

import app.article.NavigationAction;
import text.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadAttachmentError extends NavigationAction {
    public final String fileName;

    public DownloadAttachmentError(String fileName) {
        super();
        // A null file name is rejected here, so hashCode can call fileName.hashCode() without its
        // own null check.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.fileName = fileName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Two errors are equal when both are DownloadAttachmentError and their file names are
        // equal; identity is checked first as a shortcut.
        if (!(other instanceof DownloadAttachmentError)) return false;
        if (!Intrinsics.areEqual(fileName, ((DownloadAttachmentError) other).fileName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return fileName.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilders.appendToString(
            new StringBuilder("DownloadAttachmentError(fileName="), fileName, ")");
    }
}
