/*
 * Screen state carrying an attachment's file name. A null name fails the non-null check in the
 * constructor.
 */
package app.beacon.message;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentNamed extends ScreenEvent {

    public final String attachmentFileName;

    public AttachmentNamed(String fileName) {
        super();
        Intrinsics.checkNotNullParameter(fileName, "attachmentFileName");
        this.attachmentFileName = fileName;
    }
}
